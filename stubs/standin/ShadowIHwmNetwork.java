package standin;

import com.huawei.hwmsdk.jni.IHwmNetwork;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmNetwork's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmNetwork.class)
public class ShadowIHwmNetwork {
    @Implementation
    protected String getNetworkModeInfo(AccessAddrType accessAddrType) {
        return "{}";
    }

    @Implementation
    protected int setServerAddress(ServerInfo serverInfo) {
        Engine.serverAddress = serverInfo.serverAddr;
        Engine.serverPort = serverInfo.serverPort;
        return 0;
    }
}
