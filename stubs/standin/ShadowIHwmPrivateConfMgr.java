package standin;

import com.huawei.hwmsdk.callback.IPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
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

    /**
     * Joins the meeting that a link names by its conference ID. The stand-in has no server to resolve a link's
     * random token alone, so a link without the ID is refused as an invalid random.
     */
    @Implementation
    protected int joinConfByLink(ConfJoinByLinkParam param) {
        IPrivateConfMgrResultCallback callback = Engine.callback(IPrivateConfMgrResultCallback.class);
        if (Engine.json(param).optString("confId").isEmpty()) {
            String failed = Engine.result(SDKERR.CMS_AUTH_INVALID_RANDOM.getValue(), "joinConfFailedInfo", Engine.json(param));
            Engine.answer(() -> callback.onJoinConfFailed(failed));
            return 0;
        }
        return Engine.joinAsAttendee(param, callback::onJoinConfSuccess);
    }
}
