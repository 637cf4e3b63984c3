/*
 * Declares the page methods a settings screen must implement. The names the presenter calls are
 * default methods, each forwarding to one page method with its arguments unchanged. Two pairs
 * share a target: refreshView and reloadSettingView both call rebuildView, and goCameraDirection
 * and goSubtitleSetting both call routeToUrl, so only the route string tells those two pages
 * apart. The one default that adds anything is the five-argument showConfirmDialog, which passes
 * null for the cancel listener and the view callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * The in-meeting settings page as ConfSettingPresenter drives it (ConfSettingActivity). The
 * presenter's shorter names (setItemRightText, closePage, goFeedback ...) lead to the page's own
 * methods.
 */
public interface ConfSettingView extends MeetingView {
    /**
     * The presenter reaches this through closePage. It is abstract, so each settings page decides
     * how it leaves.
     */
    void exitSettings();

    void setChatPermissionVisibility(int visibility);

    void setAutoMuteAreaVisibility(int visibility);

    void setAllowUnMuteSwitchChecked(boolean isChecked);

    void setEnableWaitingRoomSwitchChecked(boolean isChecked);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void refreshLocalRecordPopText();

    void setEnableBrightenSwitchChecked(boolean isChecked);

    void setEnableBrightenSwitchVisibility(int visibility);

    void setNoiseReductionSwitchChecked(boolean isChecked);

    /**
     * Unlike the other switch setters, this takes no argument. The presenter reaches it through
     * onNoiseReductionModelFailed, and there is no noise-reduction call here that enables the
     * switch again.
     */
    void disableNoiseReductionSwitch();

    void setNoiseReductionSwitchVisibility(int visibility);

    void setAllowOpenCameraSwitchChecked(boolean isChecked);

    void setAllowRenameSwitchChecked(boolean isChecked);

    void setAllowJoinConfAreaVisibility(int visibility);

    void setAllowAnnotationSwitchChecked(boolean isChecked);

    /**
     * The id comes unchanged from setItemRightText, so the page must map it to its own text row.
     */
    void setTextMenuValue(int id, String value);

    void setTextMenuEnabled(int id, boolean enabled);

    void setSwitchItemEnabled(int id, boolean enabled);

    void routeToUrl(String routeUrl);

    void routeToHelp(String routeUrl);

    void routeToNetworkDetection(String routeUrl);

    void routeToFeedback(String routeUrl);

    /**
     * The secondary button's text and listener come before the primary ones. The cancel listener
     * and view callback arrive as null from the short showConfirmDialog, so implementations must
     * handle null there.
     */
    void showChooseDialog(String dialogTitle, String secondaryBtnText, DialogClickListener secondaryBtnListener,
            String primaryBtnText, DialogClickListener primaryBtnListener,
            DialogInterface.OnCancelListener cancelListener, DialogButtonConfig.ViewCallback viewListener);

    /**
     * This is the target of showPopupMenu, which passes the items, title, item listener and cancel
     * listener in the same order.
     */
    void showBottomSheet(List<PopWindowItem> popWindowItemList, String titleStr, PopItemClickListener listener,
            BasePopupWindow.CancelListener cancelListener);

    void showHelpDialog(String message, String buttonText, int gravity, DialogClickListener listener);

    void setWaterMarkVisibility(int visibility);

    void setHighResolutionSwitchVisibility(int visibility);

    void setHighResolutionSwitchChecked(boolean isChecked);

    void setForbidScreenShotsVisibility(int visibility);

    void setConfLocked(boolean isLocked);

    /**
     * Both refreshView and reloadSettingView call this, so the two calls do exactly the same thing
     * on every page.
     */
    void rebuildView();

    default void closePage() {
        exitSettings();
    }

    default void goCameraDirection(String routeUrl) {
        routeToUrl(routeUrl);
    }

    default void goSubtitleSetting(String routeUrl) {
        routeToUrl(routeUrl);
    }

    /**
     * Feedback and network detection have their own routing methods, so a page can handle them
     * apart from routeToUrl.
     */
    default void goFeedback(String routeUrl) {
        routeToFeedback(routeUrl);
    }

    default void goNetworkDetect(String routeUrl) {
        routeToNetworkDetection(routeUrl);
    }

    /**
     * This only disables the switch. It does not call setNoiseReductionSwitchVisibility, so any
     * hiding is left to the page or a separate visibility call.
     */
    default void onNoiseReductionModelFailed() {
        disableNoiseReductionSwitch();
    }

    default void refreshLocalRecordView() {
        refreshLocalRecordPopText();
    }

    default void refreshView() {
        rebuildView();
    }

    default void reloadSettingView() {
        rebuildView();
    }

    default void setAllowAnnotationChecked(boolean isChecked) {
        setAllowAnnotationSwitchChecked(isChecked);
    }

    default void setAllowOpenCameraChecked(boolean isChecked) {
        setAllowOpenCameraSwitchChecked(isChecked);
    }

    default void setAllowRenameChecked(boolean isChecked) {
        setAllowRenameSwitchChecked(isChecked);
    }

    default void setAllowUnmuteChecked(boolean isChecked) {
        setAllowUnMuteSwitchChecked(isChecked);
    }

    default void setAutoMuteVisibility(int visibility) {
        setAutoMuteAreaVisibility(visibility);
    }

    default void setEnableBrightenChecked(boolean isChecked) {
        setEnableBrightenSwitchChecked(isChecked);
    }

    default void setEnableBrightenVisibility(int visibility) {
        setEnableBrightenSwitchVisibility(visibility);
    }

    default void setHighResolutionChecked(boolean isChecked) {
        setHighResolutionSwitchChecked(isChecked);
    }

    default void setHighResolutionVisibility(int visibility) {
        setHighResolutionSwitchVisibility(visibility);
    }

    /** The host-only settings: who may join. */
    default void setHostSettingVisibility(int visibility) {
        setAllowJoinConfAreaVisibility(visibility);
    }

    /**
     * The menu id passes through unchanged, so the presenter and the page must use the same ids.
     */
    default void setItemRightText(int id, String text) {
        setTextMenuValue(id, text);
    }

    default void setLockMeetingChecked(boolean isLocked) {
        setConfLocked(isLocked);
    }

    default void setMenuEnabled(int id, boolean enabled) {
        setTextMenuEnabled(id, enabled);
    }

    default void setNoiseReductionChecked(boolean isChecked) {
        setNoiseReductionSwitchChecked(isChecked);
    }

    default void setNoiseReductionVisibility(int visibility) {
        setNoiseReductionSwitchVisibility(visibility);
    }

    default void setSwitchEnabled(int id, boolean enabled) {
        setSwitchItemEnabled(id, enabled);
    }

    default void setWaitingRoomChecked(boolean isChecked) {
        setEnableWaitingRoomSwitchChecked(isChecked);
    }

    default void setWaitingRoomVisibility(int visibility) {
        setEnableWaitingRoomAreaVisibility(visibility);
    }

    /**
     * For example, showConfirmDialog(title, "Cancel", a, "OK", b) becomes showChooseDialog(title,
     * "Cancel", a, "OK", b, null, null).
     */
    default void showConfirmDialog(String title, String secondaryBtnText, DialogClickListener secondaryBtnListener,
            String primaryBtnText, DialogClickListener primaryBtnListener) {
        showChooseDialog(title, secondaryBtnText, secondaryBtnListener, primaryBtnText, primaryBtnListener, null, null);
    }

    /**
     * Passes all seven arguments through in the same order. Unlike the shorter overload, it keeps
     * the caller's cancel listener and view callback.
     */
    default void showConfirmDialog(String title, String secondaryBtnText, DialogClickListener secondaryBtnListener,
            String primaryBtnText, DialogClickListener primaryBtnListener,
            DialogInterface.OnCancelListener cancelListener, DialogButtonConfig.ViewCallback viewListener) {
        showChooseDialog(title, secondaryBtnText, secondaryBtnListener, primaryBtnText, primaryBtnListener,
                cancelListener, viewListener);
    }

    default void showPopupMenu(List<PopWindowItem> items, String title, PopItemClickListener listener,
            BasePopupWindow.CancelListener cancelListener) {
        showBottomSheet(items, title, listener, cancelListener);
    }
}
