/*
 * Maps a virtual background image's audit state to a StatusUpdater that sets the status overlay
 * views of an adapter row. getStatusUpdater tests the state with AuditStateManager in a fixed
 * order and returns a new updater, or null when none of the four checks match, so callers must
 * handle null. Every updater hides the label and shows the status container, then sets the
 * progress bar, icon, text and text color. Only UploadFailedStatus uses isCustomizedPic.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.audit.AuditState;
import com.huawei.hwmsdk.R;
import androidx.core.content.ContextCompat;

public class VirtualBgStatusHelper {
    public static VirtualBgStatusHelper instance;

    /**
     * Lazily creates the shared instance on first use.
     */
    public static VirtualBgStatusHelper getInstance() {
        if (instance == null) {
            instance = new VirtualBgStatusHelper();
        }
        return instance;
    }

    public StatusUpdater getStatusUpdater(AuditState state) {
        // Checks run in this order, so a state accepted by several checks gets the first match;
        // for example, one both uploading and in error gets UploadingStatus.
        if (AuditStateManager.getInstance().isUploadingState(state)) {
            return new UploadingStatus();
        } else if (AuditStateManager.getInstance().isErrorState(state)) {
            return new UploadFailedStatus();
        } else if (AuditStateManager.getInstance().isPendingState(state)) {
            return new AuditingStatus();
        } else if (AuditStateManager.getInstance().isDisabledState(state)) {
            return new NotPassedStatus();
        }

        return null;
    }

    public interface StatusUpdater {
        void updateView(VirtualBackgroundAdapter.VirtualHolder holder, boolean isCustomizedPic);
    }

    /**
     * Shows the progress bar with white uploading text and no status icon.
     */
    public static final class UploadingStatus implements StatusUpdater {

        @Override
        public void updateView(VirtualBackgroundAdapter.VirtualHolder holder, boolean isCustomizedPic) {
            holder.label.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.statusImage.setVisibility(View.GONE);

            holder.statusText.setText(R.string.hwmconf_vrbk_status_uploading);
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(), R.color.hwmconf_white));
            holder.statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A customized picture gets an upload-failed icon with white text; otherwise a retry icon with
     * blue retry text is shown.
     */
    public static final class UploadFailedStatus implements StatusUpdater {

        @Override
        public void updateView(VirtualBackgroundAdapter.VirtualHolder holder, boolean isCustomizedPic) {
            holder.label.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(isCustomizedPic ? R.drawable.hwmconf_virtual_under_upload_failed
                    : R.drawable.hwmconf_virtual_retrying);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(isCustomizedPic ? R.string.hwmconf_vrbk_upload_failed: R.string.hwmconf_custom_dialog_retry);
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(),
                    isCustomizedPic ? R.color.hwmconf_white : R.color.hwmconf_color_blue_007DFF));
        }
    }

    /**
     * Shows the under-review icon with white in-auditing text and no progress bar.
     */
    public static final class AuditingStatus implements StatusUpdater {

        @Override
        public void updateView(VirtualBackgroundAdapter.VirtualHolder holder, boolean isCustomizedPic) {
            holder.label.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.hwmconf_virtual_under_review);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.hwmconf_vrbk_inauditing);
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(), R.color.hwmconf_white));
        }
    }

    /**
     * Shows the not-passed icon with the text in the red negative-button color.
     */
    public static final class NotPassedStatus implements StatusUpdater {

        @Override
        public void updateView(VirtualBackgroundAdapter.VirtualHolder holder, boolean isCustomizedPic) {
            holder.label.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.hwmconf_virtual_not_passed);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.hwmconf_vrbk_not_passed);
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(),
                    R.color.hwmconf_dialog_negative_button_text_red));
        }
    }
}
