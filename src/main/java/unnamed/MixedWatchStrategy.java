/*
 * Builds the list of video streams to subscribe to and sends it to the native conference-control
 * API in one generalWatch call. Both entry points take the remote resolution level and optional
 * stream types. The main stream is requested when no type is given or TYPE_MAIN is listed. The
 * shared-content stream is requested only when TYPE_AUX is listed and aux data exists.
 * startMaxSpeakerWatchRequest requests the locked-or-speaker stream; startWatchRequest requests
 * the remote main stream, plus the local one when the local camera is on.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MixedWatchStrategy {
    public static void startMaxSpeakerWatchRequest(
            GeneralWatchResolutionLevel remoteWatchResolutionLevel,
            MixedWatchType... mixedWatchType) {
        HCLog.i("MixedWatchStrategy", " startMaxSpeakerWatchRequest ");
        List<GeneralWatchItemParamEx> requestList = new ArrayList<>();
        // Null or empty varargs default to the main stream, e.g. startWatchRequest(level) with no
        // types behaves like passing TYPE_MAIN alone.
        if (mixedWatchType == null || mixedWatchType.length == 0 || (Arrays.asList(mixedWatchType).contains(MixedWatchType.TYPE_MAIN))) {
            // Without the large remote view the main stream is skipped and only logged, so the
            // request can go out with aux alone or empty.
            if (VideoRenderManager.getInstance().getRemoteLargeView() == null) {
                HCLog.e("MixedWatchStrategy", " startMaxSpeakerWatchRequest getRemoteLargeSurfView() == null ");
            }else {
                // 订阅发言人
                GeneralWatchItemParamEx speakerParam = WatchStrategyHelper.buildLockedOrSpeakerWatchParam(
                        remoteWatchResolutionLevel);
                requestList.add(speakerParam);
            }
        }
        // Aux is opt-in only; a null or empty type list never adds it.
        if (mixedWatchType != null && Arrays.asList(mixedWatchType).contains(MixedWatchType.TYPE_AUX)) {
            if (DataConfSDK.getPrivateDataConfApi().hasAuxData()) {
                // 订阅演示窗口
                GeneralWatchItemParamEx auxParam = WatchStrategyHelper.buildAuxWatchParam();
                requestList.add(auxParam);
            }
        }
        // The list is logged and sent even when it is empty.
        WatchStrategyHelper.printGeneralWatchItemParams(requestList);
        NativeSDK.getConfCtrlApi().generalWatch(requestList);
    }

    public static void startWatchRequest(
            GeneralWatchResolutionLevel remoteWatchResolutionLevel,
            MixedWatchType... mixedWatchType) {
        HCLog.i("MixedWatchStrategy", " startWatchRequest ");
        List<GeneralWatchItemParamEx> requestList = new ArrayList<>();
        if (mixedWatchType == null || mixedWatchType.length == 0 || (Arrays.asList(mixedWatchType).contains(MixedWatchType.TYPE_MAIN))) {
            if (VideoRenderManager.getInstance().getRemoteLargeView() == null) {
                HCLog.e("MixedWatchStrategy", " startWatchRequest getRemoteLargeSurfView() == null ");
            }else {
                // 订阅远端主流
                GeneralWatchItemParamEx remoteParam = WatchStrategyHelper.buildRemoteGeneralWatchItemParam(
                        remoteWatchResolutionLevel);
                requestList.add(remoteParam);

                if (LocalWindowStrategyFactory.getStrategy().isVideoOn()) {
                    // 订阅本端主流
                    GeneralWatchResolutionLevel localWatchResolutionLevel = remoteWatchResolutionLevel == GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH
                            ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH :
                            GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
                    GeneralWatchItemParamEx localParam = WatchStrategyHelper.buildLocalGeneralWatchItemParam(localWatchResolutionLevel);
                    requestList.add(localParam);
                }
            }
        }
        if (mixedWatchType != null && Arrays.asList(mixedWatchType).contains(MixedWatchType.TYPE_AUX)) {
            if (DataConfSDK.getPrivateDataConfApi().hasAuxData()) {
                // 订阅演示窗口
                GeneralWatchItemParamEx auxParam = WatchStrategyHelper.buildAuxWatchParam();
                requestList.add(auxParam);
            }
        }
        WatchStrategyHelper.printGeneralWatchItemParams(requestList);
        NativeSDK.getConfCtrlApi().generalWatch(requestList);
    }
}
