package standin;

import com.huawei.hwmsdk.callback.IConfMgrResultCallback;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmConfMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmConfMgr.class)
public class ShadowIHwmConfMgr {
    @Implementation
    protected int setConfMgrResultCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    @Implementation
    protected int setConfMgrNotifyCallback(long notifyCallback) {
        Engine.keep(notifyCallback);
        return 0;
    }

    @Implementation
    protected String getConfListInfo() {
        return "{}";
    }

    @Implementation
    protected String getWaitingRoomDynamicInfo() {
        return "{}";
    }

    @Implementation
    protected String getWaitingRoomManagerList() {
        return "{}";
    }

    /** Joins the meeting of that ID: the stand-in is its server, so any ID names a meeting. */
    @Implementation
    protected int joinConfById(JoinConfByIdParam param) {
        return joined(param);
    }

    @Implementation
    protected int joinConfAnonymouslyById(AnonymousJoinConfParam param) {
        return joined(param);
    }

    private static int joined(Object param) {
        String result = Engine.result(0, "joinConfResultInfo", Engine.join(param, "ROLE_ATTENDEE"));
        Engine.answer(() -> {
            Engine.callback(IConfMgrResultCallback.class).onJoinConfSuccess(result);
            Engine.meetingChanged();
        });
        return 0;
    }
}
