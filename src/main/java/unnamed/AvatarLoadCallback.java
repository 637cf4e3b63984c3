/*
 * Receives the result of picking a theme colour from a downloaded avatar: success puts the
 * captured bitmap into the captured avatar view, and failure only logs.
 */
package unnamed;

import android.graphics.Bitmap;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AvatarLoadCallback implements FailureCallback<Integer> {
    private final CircleImageView avatarView;
    private final AttendeeInfo info;
    private final Bitmap bitmap;

    public AvatarLoadCallback(ParticipantAdapter adapter, CircleImageView avatarView, AttendeeInfo info, Bitmap bitmap) {
        this.avatarView = avatarView;
        this.info = info;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(Integer result) {
        // Skips a view recycled to another attendee, whose tag then holds a different uuid.
        if (avatarView != null && info.getUserUuid().equals(avatarView.getTag())) {
            avatarView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        HCLog.e(ParticipantAdapter.getTag(), "pick theme color failed");
    }
}
