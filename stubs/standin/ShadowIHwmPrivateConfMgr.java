package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.model.result.ConfDetail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateConfMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateConfMgr.class)
public class ShadowIHwmPrivateConfMgr {
    @Implementation
    protected int setPrivateConfMgrNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfMgrResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getConfBaseInfo(String confID) {
        ConfDetail meeting = Engine.MEETINGS.get(confID);
        return meeting == null ? "{}" : Engine.result(null, "confBaseInfo", meeting);
    }
}
