/*
 * Builds lists of video watch requests and sends each list in one generalWatch call to the
 * conference control API. startAvcWatch and startWatch do nothing unless the remote large view
 * exists, while startLocalWatch skips that check and depends only on whether local video is on.
 * Every list is logged through WatchStrategyHelper before it is sent.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 远端视频观看策略 local-本端
 */
public class RemoteWatchStrategy {

    /**
     * Sends a single AVC picture watch item. There is no local item and no resolution level on
     * this path.
     */
    public static void startAvcWatch() {
        if (VideoRenderManager.getInstance().getRemoteLargeView() == null) {
            HCLog.e("RemoteViewWatchStrategy", " startAvcWatchRequest getRemoteLargeSurfView() == null ");
            return;
        }
        HCLog.i("RemoteViewWatchStrategy", " startAvcWatchRequest ");
        List<GeneralWatchItemParamEx> generalWatchItemParamList = new ArrayList<>();
        generalWatchItemParamList.add(WatchStrategyHelper.buildAvcPictureWatchParam());
        WatchStrategyHelper.printGeneralWatchItemParams(generalWatchItemParamList);
        NativeSDK.getConfCtrlApi().generalWatch(generalWatchItemParamList);
    }

    /**
     * A request is sent only when isVideoOn() on the local window strategy is true. Otherwise the call
     * does nothing.
     */
    public static void startLocalWatch(GeneralWatchResolutionLevel resolutionLevel) {
        // Unlike the other two methods, this one does not require the remote large view, so it can
        // run before remote rendering exists.
        HCLog.i("RemoteViewWatchStrategy", " startLocalWatchRequest ");
        List<GeneralWatchItemParamEx> generalWatchItemParamList = new ArrayList<>();
        if (LocalWindowStrategyFactory.getStrategy().isVideoOn()) {
            GeneralWatchItemParamEx localWatchItem = WatchStrategyHelper.buildLocalGeneralWatchItemParam(resolutionLevel);
            generalWatchItemParamList.add(localWatchItem);
            WatchStrategyHelper.printGeneralWatchItemParams(generalWatchItemParamList);
            NativeSDK.getConfCtrlApi().generalWatch(generalWatchItemParamList);
        }
    }

    /**
     * The remote stream always uses the given level. When isVideoOn() allows a local stream, it takes the
     * other level: HIGH remote gives SMOOTH local, and any other level gives HIGH local. Both
     * items go out in one generalWatch call.
     */
    public static void startWatch(GeneralWatchResolutionLevel resolutionLevel) {
        // Without the remote large view there is nothing to render into, so no request is sent,
        // including the local stream.
        if (VideoRenderManager.getInstance().getRemoteLargeView() == null) {
            HCLog.e("RemoteViewWatchStrategy", " startWatchRequest getRemoteLargeSurfView() == null ");
            return;
        }
        HCLog.i("RemoteViewWatchStrategy", " startWatchRequest ");
        List<GeneralWatchItemParamEx> generalWatchItemParamList = new ArrayList<>();
        GeneralWatchItemParamEx remoteWatchItemParam = WatchStrategyHelper.buildRemoteGeneralWatchItemParam(resolutionLevel);
        generalWatchItemParamList.add(remoteWatchItemParam);
        if (LocalWindowStrategyFactory.getStrategy().isVideoOn()) {
            GeneralWatchResolutionLevel localResolutionLevel = resolutionLevel == GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
            GeneralWatchItemParamEx localWatchItem = WatchStrategyHelper.buildLocalGeneralWatchItemParam(localResolutionLevel);
            generalWatchItemParamList.add(localWatchItem);
        }
        // The remote item is always first in the list, followed by the local item when there is
        // one.
        WatchStrategyHelper.printGeneralWatchItemParams(generalWatchItemParamList);
        NativeSDK.getConfCtrlApi().generalWatch(generalWatchItemParamList);
    }


}
