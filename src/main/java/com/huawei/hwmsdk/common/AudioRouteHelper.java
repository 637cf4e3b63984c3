/*
 * Picks the audio output for calls and conferences by comparing the current speaker state with the
 * wanted one, and flips it through HWAudioManager when the two differ. resetAudioRoute is the
 * entry point. It reads the call or conference media type from a result object, or else from live
 * SDK state, and passes isVideo and isCall to initAudioRoute. initAudioRoute then applies the
 * tablet rules, the audio-call rule or the default rules. setInCall and setOutCall mark the start
 * and end of a session, and setOutCall also clears the stored speaker-off preference that
 * initAudioRoute reads.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import unnamed.AppContextHolder;
import unnamed.PrivateSdkApi;
import unnamed.TupConfig;

public class AudioRouteHelper {
    public static final String TAG = "AudioRouteHelper";

    /**
     * Reads the route from HWAudioManager, whereas initAudioRoute takes its speaker check from the
     * device manager API.
     */
    public static AudioRouteType getAudioRoute() {
        return AudioRouteType.enumOf(HWAudioManager.getInstance().getAudioRouter());
    }

    /**
     * Each branch calls changeAudioRouter only when the current speaker state differs from the
     * wanted one, so it relies on that call switching away from the current route; calling it when
     * the states already match would move audio the wrong way.
     */
    public static void initAudioRoute(boolean isVideo, boolean isCall) {
        HCLog.i(TAG, " initAudioRoute isVideo: " + isVideo + " isCall: " + isCall);
        boolean isSpeakOn = NativeSDK.getDeviceMgrApi().getAudioRoute() == AudioRouteType.AUDIO_ROUTE_SPEAK;
        boolean hasBlue = HWAudioManager.getInstance().isBluetoothHeadSetConnected();
        boolean hasOtherOutput = hasBlue || HWAudioManager.getInstance().isWireHeadSetConnected();
        boolean isSpeakOff = TupConfig.isSpeakerOff();
        // 判断是否为平板，是的话根据外接设备重新设置音频路由,注意，需要排除华为平板，华为平板不需要智能切换音频通道
        if (LayoutUtil.isTabletDevice(AppContextHolder.getAppContext()) && !LayoutUtil.isHuaweiTablet()) {
            // The wanted state on these tablets is speaker on exactly when no headset is attached;
            // for example, a wired headset plugged in with the speaker on gives true || false, so
            // the route changes.
            if ((hasOtherOutput && isSpeakOn) || (!hasOtherOutput && !isSpeakOn)) {
                changeAudioRouter();
                HCLog.i(TAG, "is tablet need change audio router");
            }
            return;
        }

        // 判断是否是音频，音频会议电话需要切换到听筒
        if (!isVideo && isCall) {
            // Only calls reach this rule, so an audio-only conference (isCall false) and every
            // video call fall through to the default rules below.
            if (isSpeakOn) {
                changeAudioRouter();
                HCLog.i(TAG, "is audio call need switch to handset");
            }
            return;
        }

        // Default rules, used for video calls and all conferences: an attached Bluetooth or wired
        // headset takes priority over the stored speaker preference.
        if (hasOtherOutput) {
            HCLog.i(TAG, "start call check router："
                    + "HasOtherOutput， getAudioRouter() == " + HWAudioManager.getInstance().getAudioRouter());
            //有其它外接设备,且扬声器是打开状态，则关闭，否则保持不变
            if (isSpeakOn) {
                changeAudioRouter();
            }
        } else {
            // True when the stored preference disagrees with the route, so the wanted speaker
            // state is !isSpeakOff; for example, isSpeakOff false with the speaker off gives false
            // || true, so the route is switched.
            boolean isChanged = (isSpeakOff && isSpeakOn) || (!isSpeakOff && !isSpeakOn);
            HCLog.i(TAG, " initAudioRoute isSpeakOff: " + isSpeakOff + ", isSpeaker: " + isSpeakOn);
            if (isChanged) {
                changeAudioRouter();
            }
        }
    }


    /**
     * Typed result objects are tried first, calls before conferences; only for any other object
     * does it query live state, and an active call wins over a conference.
     */
    public static void resetAudioRoute(Object data) {
        if (resetAudioRouteInCall(data)) {
            HCLog.i(TAG, " resetAudioRoute in call");
            return;
        }

        if (resetAudioRouteInConf(data)) {
            HCLog.i(TAG, " resetAudioRoute in conf");
            return;
        }

        // Callback中的对象无法确定所属哪一种对象，需做特殊处理
        boolean bIsInCall = PrivateSdkApi.getCallApi().isInCall();
        boolean bIsVideo = PrivateSdkApi.getCallApi().isVideoCall();

        HCLog.i(TAG, " resetAudioRoute isInCall: " + bIsInCall + " isVideo: " + bIsVideo);

        if (bIsInCall) {
            initAudioRoute(bIsVideo, true);
            return;
        }

        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // This value only reaches the log in effect, because initAudioRoute is called with isCall
        // false here and then never reads isVideo.
        boolean isVideo = true;
        if (baseInfo != null) {
            isVideo = baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }

        HCLog.i(TAG, " resetAudioRoute isInConf: " + isInConf + " isVideoConf: " + isVideo);

        // When neither a call nor a conference is active, the route is left as it is.
        if (isInConf) {
            initAudioRoute(isVideo, false);
        }

    }

    /**
     * Returns true once it has handled one of the three call result types; any other object,
     * including null, gives false so the caller tries the conference types next.
     */
    public static boolean resetAudioRouteInCall(Object data) {
        if (data instanceof StartCallResult) {
            StartCallResult callInfo = (StartCallResult) data;
            boolean isVideo = callInfo.getCallType() == CallType.VIDEO;
            initAudioRoute(isVideo, true);
            return true;
        }

        if (data instanceof AcceptCallResultInfo) {
            AcceptCallResultInfo callInfo = (AcceptCallResultInfo) data;
            boolean isVideo = callInfo.getCallType() == CallType.VIDEO;
            initAudioRoute(isVideo, true);
            return true;
        }

        if (data instanceof CallRecordInfo) {
            CallRecordInfo callInfo = (CallRecordInfo) data;
            boolean isVideo = callInfo.getCallType() == CallType.VIDEO;
            initAudioRoute(isVideo, true);
            return true;
        }

        return false;
    }

    /**
     * Same contract for the conference result types; isVideo reaches initAudioRoute with isCall
     * false, where it affects only the log.
     */
    public static boolean resetAudioRouteInConf(Object data) {
        if (data instanceof CreateConfResult) {
            CreateConfResult confBaseInfo = (CreateConfResult) data;
            boolean isVideo = confBaseInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            initAudioRoute(isVideo, false);
            return true;
        }

        if (data instanceof JoinConfResultInfo) {
            JoinConfResultInfo confBaseInfo = (JoinConfResultInfo) data;
            boolean isVideo = confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            initAudioRoute(isVideo, false);
            return true;
        }

        if (data instanceof AcceptConfResultInfo) {
            AcceptConfResultInfo confBaseInfo = (AcceptConfResultInfo) data;
            boolean isVideo = confBaseInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            initAudioRoute(isVideo, false);
            return true;
        }

        return false;
    }

    public static void setInCall() {
        HCLog.i(TAG, " setInCall ");
        HWAudioManager.getInstance().setInCall(0, true);
    }

    public static void setOutCall() {
        HCLog.i(TAG, " setOutCall ");
        // Clearing the preference means the next initAudioRoute without a headset wants the
        // speaker on.
        TupConfig.setSpeakerOff(false);
        HWAudioManager.getInstance().setInCall(0, false);
    }

    /**
     * Always reports success; the outcome of the HWAudioManager call is not checked.
     */
    public static SDKERR changeAudioRouter() {
        HWAudioManager.getInstance().changeAudioRouter();
        return SDKERR.SDKERR_SUCCESS;
    }
}
