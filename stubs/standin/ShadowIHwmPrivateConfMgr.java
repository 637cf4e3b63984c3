package standin;

import com.huawei.hwmsdk.callback.IPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.result.ConfDetail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.AppContextHolder;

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
        if (meeting == null && Engine.meeting != null && confID.equals(Engine.meeting.optString("confId"))) {
            return "{\"confBaseInfo\":" + Engine.meeting + "}"; // the meeting joined
        }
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
            String failed = Engine.result(SDKERR.CMS_AUTH_INVALID_RANDOM, "joinConfFailedInfo", Engine.json(param));
            Engine.answer(() -> callback.onJoinConfFailed(failed));
            return 0;
        }
        return Engine.joinAsAttendee(param, callback::onJoinConfSuccess);
    }

    /** The open API's join by link: the local user enters the meeting of the link's ID. */
    @Implementation
    protected int joinConfByRandom(com.huawei.hwmsdk.model.param.ConfJoinByRandomParam param) {
        return Engine.joinAsAttendee(param, Engine.callback(IPrivateConfMgrResultCallback.class)::onJoinConfSuccess);
    }

    // Phone verification: the captcha, the code texted to the phone, and the guest's join with that code

    /** A captcha for the phone (its number after its country code); its pictures written as the engine downloads them. */
    @Implementation
    protected int checkNeedSliderAuth(String phone, String countryCode) {
        Engine.smsPhone = phone;
        String answer = Engine.result(null, "sliderInfo", Engine.newSlider(AppContextHolder.getAppContext().getCacheDir()));
        Engine.answer(() -> Engine.callback(IPrivateConfMgrResultCallback.class).onCheckNeedSliderAuthResult(answer));
        return 0;
    }

    @Implementation
    protected int refreshSlider() {
        String answer = Engine.result(null, "sliderInfo", Engine.newSlider(AppContextHolder.getAppContext().getCacheDir()));
        Engine.answer(() -> Engine.callback(IPrivateConfMgrResultCallback.class).onRefreshSliderResult(answer));
        return 0;
    }

    /** The piece slid to x: where it fits the gap (within 5 pixels) a new code is texted to the phone, else none is. */
    @Implementation
    protected int requestVerifycode(int x, int slideTime) {
        boolean fits = Math.abs(x - Engine.sliderGapX) <= 5;
        if (fits) {
            Engine.smsCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        }
        String answer = Engine.result(fits ? null : SDKERR.CMS_SEND_VERIFY_CODE_FAIL);
        Engine.answer(() -> Engine.callback(IPrivateConfMgrResultCallback.class).onRequestVerifycodeResult(answer));
        return 0;
    }

    /** The code texted last admits the guest's waiting join into its meeting; any other code is refused. */
    @Implementation
    protected int joinConfByVerifyCode(String verifyCode, AutoRegisterMode mode) {
        IPrivateConfMgrResultCallback callback = Engine.callback(IPrivateConfMgrResultCallback.class);
        if (Engine.pendingGuestJoin == null || verifyCode == null || !verifyCode.equals(Engine.smsCode)) {
            String failed = Engine.result(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL);
            Engine.answer(() -> callback.onJoinConfFailed(failed));
            return 0;
        }
        Object join = Engine.pendingGuestJoin;
        Engine.pendingGuestJoin = null;
        return Engine.joinAsAttendee(join, callback::onJoinConfSuccess);
    }

    /** The paired join: the local user enters the meeting of that number as an attendee. */
    @Implementation
    protected int joinPairConf(String meetingNumber) {
        return Engine.joinAsAttendee(java.util.Map.of("confId", meetingNumber),
            Engine.callback(IPrivateConfMgrResultCallback.class)::onJoinPairConfResult);
    }
}
