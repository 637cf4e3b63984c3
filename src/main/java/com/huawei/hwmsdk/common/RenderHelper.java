/*
 * Sets up, tears down and refreshes video and data-sharing rendering, and turns watch requests
 * into render parameters. init(Object) tries the conference result types first, then the call
 * result types, and each match goes to init(boolean, ConfServerType). That method sets the audio
 * device JNI type (MCU gives 1, anything else gives 0). When the type changes it tears down the
 * renders before initializing them again. processHandle builds the render list, works out the aux
 * sharer from it, and passes both on to the data conference API and VideoRenderManager.
 */
package com.huawei.hwmsdk.common;

import android.view.SurfaceView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.media.audio.AudioDeviceAndroid;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrivateSdkApi;
import unnamed.VideoRenderManager;

public class RenderHelper {
    public static final String TAG = "RenderHelper";

    /**
     * 刷新远端视频窗口
     */
    public static void refreshRemoteVideo() {
        // Nothing is refreshed unless the call API reports an active call.
        if (PrivateSdkApi.getCallApi().isInCall()) {
            int remoteLargeIndex = VideoRenderManager.getInstance().getRemoteLargeIndex();
            // Redraws the current large remote window in auto-adapt mode, using the surface view
            // registered at that same index.
            VideoRenderManager.getInstance().updateVideoWindow(0, remoteLargeIndex,
                    VideoRenderManager.getInstance().getSurfaceView(remoteLargeIndex),
                    VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
        }
    }

    /**
     * render初始化
     *
     * @param objToken obj
     */
    public static void init(Object objToken) {
        HCLog.info(TAG, " init ");
        // Conference types are checked before call types. If neither matches, for example on null
        // or an unknown object, nothing is initialized and no error is raised.
        if (initRenderInConf(objToken)) {
            return;
        }

        initRenderInCall(objToken);
    }

    /**
     * render反初始化
     */
    public static void unInit() {
        HCLog.info(TAG, " unInit ");
        VideoRenderManager.getInstance().unInitRender();
    }

    /**
     * Every call result is initialized as MCU, and as video only when its call type is VIDEO. The
     * method returns false, without side effects, for null or any other type, because instanceof
     * is false for both.
     */
    public static boolean initRenderInCall(Object objToken) {
        if (objToken instanceof StartCallResult) {
            StartCallResult result = (StartCallResult) objToken;
            init(result.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        } else if (objToken instanceof CallInComingInfo) {
            CallInComingInfo result = (CallInComingInfo) objToken;
            init(result.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        } else if (objToken instanceof SwitchCallTypeResultInfo) {
            SwitchCallTypeResultInfo result = (SwitchCallTypeResultInfo) objToken;
            init(result.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        } else if (objToken instanceof AcceptTransferVideoResultInfo) {
            AcceptTransferVideoResultInfo result = (AcceptTransferVideoResultInfo) objToken;
            init(result.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        }
        return false;
    }

    /**
     * Unlike calls, conferences use their own server type and count as video only when the media
     * type is CONF_MEDIA_VIDEO.
     */
    public static boolean initRenderInConf(Object objToken) {
        if (objToken instanceof CreateConfResult) {
            CreateConfResult result = (CreateConfResult) objToken;
            init(result.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, result.getConfServerType());

            return true;
        } else if (objToken instanceof MeetingInfo) {
            MeetingInfo result = (MeetingInfo) objToken;
            init(result.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, result.getConfServerType());

            return true;
        } else if (objToken instanceof ConfIncomingInfo) {
            ConfIncomingInfo result = (ConfIncomingInfo) objToken;
            init(result.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, result.getConfServerType());

            return true;
        } else if (objToken instanceof ConfConnectedInfo) {
            ConfConnectedInfo result = (ConfConnectedInfo) objToken;
            init(result.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, result.getConfServerType());

            return true;
        }

        return false;
    }

    public static void init(boolean isVideo, ConfServerType confServerType) {
        HCLog.info(TAG, " init isVideo: " + isVideo + " confServerType: " + confServerType);
        // A null or non-MCU server type maps to 0. Example: the audio device is on 0 and an MCU
        // conference arrives, so jniType is 1, they differ, and the type is switched before the
        // renders are rebuilt.
        int jniType = confServerType == ConfServerType.MCU ? 1 : 0;
        if (AudioDeviceAndroid.getJniType() != jniType) {
            AudioDeviceAndroid.setJniType(jniType);
            // Renders created under the old JNI type are released here so the initRender calls
            // below start fresh under the new one.
            unInit();
        }

        // The video render is set up only for video. The data render is always initialized, so
        // audio-only calls and conferences still get it.
        if (isVideo) {
            VideoRenderManager.getInstance().initRender(SdkPreInit.getInstance().getApplication(), confServerType);
        }
        VideoRenderManager.getInstance().initDataRender(SdkPreInit.getInstance().getApplication());
    }

    /**
     * Returns an AuxSharer with nothing set when the list is null, empty, or has no AUX or WB
     * entry. Otherwise the first AUX or WB entry wins: WB gives whiteboard and AUX gives screen.
     * Null elements are skipped.
     */
    public static AuxSharer getAuxSharer(List<GeneralWatchItemParam> generalWatchList) {
        AuxSharer auxSharer = new AuxSharer();

        if (generalWatchList == null || generalWatchList.isEmpty()) {
            return auxSharer;
        }

        for (GeneralWatchItemParam watchItemParam : generalWatchList) {
            if (watchItemParam == null) {
                continue;
            }
            GeneralWatchType watchType = watchItemParam.getWatchType();
            if (watchType == GeneralWatchType.AUX || watchType == GeneralWatchType.WB) {
                auxSharer.setUserId(watchItemParam.getUserId());
                auxSharer.setShareType(
                        watchType == GeneralWatchType.WB ? ShareType.SHARE_TYPE_WHITEBOARD : ShareType.SHARE_TYPE_SCREEN);
                break;
            }
        }
        return auxSharer;
    }

    /**
     * 处理 generalWatch 入参，获取渲染窗口
     *
     * @param generalWatchItemParamExList 观看参数列表
     * @return 渲染参数列表
     */
    public static List<GeneralWatchItemParam> processHandle(
            List<GeneralWatchItemParamEx> generalWatchItemParamExList) {
        List<GeneralWatchItemParam> generalWatchParamList = new ArrayList<>();

        if (generalWatchItemParamExList != null) {
            for (GeneralWatchItemParamEx watchItemParamEx : generalWatchItemParamExList) {
                if (watchItemParamEx == null) {
                    HCLog.error(TAG, "GeneralWatch paramEx == null");
                    continue;
                }

                GeneralWatchItemParam watchParam =
                        new GeneralWatchItemParam().setResolutionLevel(watchItemParamEx.getResolutionLevel())
                                .setUserId(watchItemParamEx.getUserId())
                                .setWatchType(watchItemParamEx.getWatchType());
                watchParam.setDecFrameRate(watchItemParamEx.getDecFrameRate());
                watchParam.setCombineCoordinator(watchItemParamEx.getCombineCoordinator());

                SurfaceView renderView = watchItemParamEx.getSurfaceView();
                // A missing surface is allowed only for WB and AUX entries, which then look up the
                // index of a null view. Any other entry without a view is logged and dropped.
                if (renderView == null && watchParam.getWatchType() != GeneralWatchType.WB
                        && watchParam.getWatchType() != GeneralWatchType.AUX) {
                    HCLog.error(TAG, "GeneralWatch processHandle surfaceView is null");
                    continue;
                }

                if (VideoRenderManager.getInstance().isRtcMode()) {
                    // In RTC mode the index is offset by 10000 and the view is kept on the
                    // parameter, so index 2 becomes 10002.
                    watchParam.setRender(VideoRenderManager.getInstance().getViewIndex(renderView) + 10000);
                    watchParam.setRenderView(renderView);
                } else {
                    watchParam.setRender(VideoRenderManager.getInstance().getViewIndex(renderView));
                }
                generalWatchParamList.add(watchParam);
            }
        }

        // The sharer comes from the filtered list, so dropped entries are never considered. A null
        // input list still pushes an empty AuxSharer.
        AuxSharer auxSharer = RenderHelper.getAuxSharer(generalWatchParamList);
        DataConfSDK.getPrivateDataConfApi().setAuxSharer(auxSharer);
        // The render manager gets the same list object that is returned to the caller.
        VideoRenderManager.getInstance().updateGeneralWatchRenders(generalWatchParamList);
        return generalWatchParamList;
    }
}
