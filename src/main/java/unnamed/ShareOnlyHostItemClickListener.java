/*
 * Applies the share-permission choice from a popup. Choosing host-only sharing while a share is
 * being watched and no local screen share is running first asks for confirmation. Every other case
 * locks or unlocks sharing at once through the presenter.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmsdk.R;

public class ShareOnlyHostItemClickListener implements PopItemClickListener {
    private final ConfSettingPresenter presenter;

    public ShareOnlyHostItemClickListener(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @OnLongClickMark
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        // Any item other than the host-only id means sharing is allowed, so the flag is false.
        boolean isShareOnlyHost = popWindowItem.getId() == R.id.hwmconf_preempt_share_only_host;
        // Example: host-only is chosen, a share is being watched and there is no local screen
        // share. In that case the dialog is shown and lockShare waits for the confirm button.
        if (isShareOnlyHost && ConfShareUtil.isWatchingShare()
                && !ScreenShareManager.getInstance().isScreenSharing()) {
            presenter.confSettingView.showConfirmDialog(AppContextHolder.getContext().getString(R.string.hwmconf_unallow_share_dialog_tips),
                    AppContextHolder.getContext().getString(R.string.hwmconf_cancel_text), (d, b, i) -> d.dismiss(),
                    AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (d, b, i) ->
                            onConfirmShare(isShareOnlyHost, d, b, i));
            // Returns so that lockShare runs only from the confirm button, while cancel just
            // dismisses the dialog.
            return;
        }
        presenter.lockShare(isShareOnlyHost);
    }

    /**
     * Closes the dialog, then applies the lock with the value captured when the item was clicked.
     */
    private void onConfirmShare(boolean isShareOnlyHost, Dialog dialog, Button button, int index) {
        dialog.dismiss();
        presenter.lockShare(isShareOnlyHost);
    }
}
