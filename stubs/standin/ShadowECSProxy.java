package standin;

import com.huawei.imsdk.ECSProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The engine's stand-in for the IM client's connection natives (README: Stand-ins): the connection to the IM
 * server opens at once, and the server's part is Engine's: it keeps each message sent and acknowledges it.
 * Natives without an implementation here accept the call and report nothing.
 */
@Implements(ECSProxy.class)
public class ShadowECSProxy {
    @RealObject
    private ECSProxy proxy;

    @Implementation
    protected int createHandle() {
        return 1;
    }

    @Implementation
    protected boolean start(int handle, String tlsServerIP, String tlsAppId, String tlsSdkVersion, String metaInfo,
            String hmsToken, long hmsSendTime) {
        Engine.imConnected = true;
        Engine.answer(proxy::onConnectSuccess);
        return true;
    }

    /** The connection opens again (relogin). */
    @Implementation
    protected void reconnect(int handle) {
        Engine.imConnected = true;
        Engine.answer(proxy::onConnectSuccess);
    }

    @Implementation
    protected void stop(int handle) {
        Engine.imConnected = false;
    }

    @Implementation
    protected boolean isConnected(int handle) {
        return Engine.imConnected;
    }

    @Implementation
    protected long sendMsgWithCallBack(int handle, String message, int cmdCode, long timeout) {
        return Engine.imSend(proxy, message, cmdCode);
    }
}
