/*
 * Base presenter that owns a display strategy for a large conference view and keeps the strategy's
 * listener pointed at itself only while the strategy is in use. onResume and onVisibilityChanged
 * create the strategy on demand through initDisplayStrategy and then register this presenter as
 * its DisplayModeChangeCallback. destroy, releaseDisplayStrategy and loss of activity detach the
 * listener and drop the strategy. The strategy type is video for LargeVideoPresenter subclasses
 * and data for every other subclass. The share-view queries read edge and zoom state straight from
 * the native share API.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.DisplayStrategy;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

public abstract class BaseFragmentPresenter implements DisplayModeChangeCallback {
    public static final String TAG = BaseFragmentPresenter.class.getSimpleName();
    public boolean foreground = false;
    /**
     * Volatile, so a write by onVisibilityChanged or markVisible is seen by isActive on any
     * thread.
     */
    public volatile boolean visible = false;
    public boolean initialized = false;
    public DisplayStrategy displayStrategy;


    /**
     * Active requires both a visible presenter and audio-only mode in the conference UI config.
     */
    public boolean isActive() {
        boolean audioOnly = ConfUiConfig.getInstance().isAudioOnly();
        return visible && audioOnly;
    }

    public void destroy() {
        String tag = TAG;
        HCLog.info(tag, "enter onDestroy ");
        this.initialized = false;
        this.foreground = false;
        // The listener is cleared before the strategy reference is dropped, because
        // setDisplayModeChangeCallback does nothing once displayStrategy is null.
        setDisplayModeChangeCallback(null);
        displayStrategy = null;
    }

    public void onPause() {
        String tag = TAG;
        HCLog.info(tag, "enter presenter onPause ");
    }

    public void onResume() {
        // initState is true only when a new strategy was just created, so MODE_VIEW_INIT is
        // dispatched once per fresh strategy and not again on a resume that finds one already in
        // place.
        boolean initState = initDisplayStrategy();
        setDisplayModeChangeCallback(this);
        if (initState) {
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, (Object[]) null);
            }
        } else {
            String tag = TAG;
            HCLog.info(tag, "resume from onCreate, no need to update UI twice");
        }
    }

    /**
     * 初始化display策略
     *
     * @return 是否新建了策略实例
     */
    public final boolean initDisplayStrategy() {
        if (displayStrategy == null) {
            // LargeVideoPresenter subclasses get TYPE_VIDEO; every other subclass gets TYPE_DATA.
            this.displayStrategy = new LargeViewDisplayStrategyImpl(this instanceof LargeVideoPresenter ? LargeViewDisplayStrategyImpl.LargeViewType.TYPE_VIDEO : LargeViewDisplayStrategyImpl.LargeViewType.TYPE_DATA);
            String tag = TAG;
            HCLog.info(tag, "initDisplayStrategy new instance : " + this.displayStrategy);
            return true;
        }

        String tag = TAG;
        HCLog.info(tag, "initDisplayStrategy, has inited");
        return false;
    }

    /**
     * No-op while no strategy exists; passing null detaches the current listener.
     */
    public final void setDisplayModeChangeCallback(DisplayModeChangeCallback callback) {
        if (displayStrategy != null) {
            String tag = TAG;
            HCLog.info(tag, "setDisplayModeChangeCallback : " + callback);
            displayStrategy.setListener(callback);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        // Becoming active recreates the strategy if needed and re-registers this presenter; any
        // other state, including visible but not audio-only, detaches and discards the strategy.
        if (isActive()) {
            initDisplayStrategy();
            setDisplayModeChangeCallback(this);
            return;
        }
        setDisplayModeChangeCallback(null);
        displayStrategy = null;
    }

    /**
     * Sets only the flag and leaves the strategy and its listener untouched, unlike
     * onVisibilityChanged.
     */
    public void markVisible() {
        this.visible = true;
    }

    public boolean isShareViewAtLeftEdge() {
        return NativeSDK.getConfShareApi().getShareView().isLeftEdge();
    }

    public boolean isShareViewAtRightEdge() {
        return NativeSDK.getConfShareApi().getShareView().isRightEdge();
    }

    public boolean isShareViewNotZoomed() {
        return !NativeSDK.getConfShareApi().getShareView().isZoom();
    }

    /**
     * Same teardown order as destroy, but the initialized and foreground flags keep their values.
     */
    public void releaseDisplayStrategy() {
        setDisplayModeChangeCallback(null);
        displayStrategy = null;
    }
}
