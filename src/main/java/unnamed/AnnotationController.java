package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;

/**
 * The "delete my annotations" step of the whiteboard's tool list: start asks for confirmation
 * and, on OK, removes this user's own annotations from the board; release closes the question.
 * Outside touches do not cancel it, so deleting always needs an explicit choice.
 */
public class AnnotationController {
    public ConfDialog dialog;

    public WhiteBoardView whiteBoardView;

    public void start(WhiteBoardView boardView, Context context) {
        this.whiteBoardView = boardView;
        if (dialog == null) {
            dialog = new ConfDialog.Builder(context).setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setWidth(WindowManager.LayoutParams.MATCH_PARENT).setPosition(DialogPosition.BOTTOM)
                    .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                    .setContentNoTitle(StringResourceIds.conf_whiteboard_del_me)
                    .setNegativeButton(null, (d, which) -> d.dismiss())
                    .setPositiveButton(StringResourceIds.media_common_dialog_ok, this::onDeleteConfirmed)
                    .setCancelOnTouchOutside(false).build();
            // A service's board has no activity window under it: the question goes over other
            // apps, as the board itself does.
            Window window = dialog.getWindow();
            if (!(context instanceof Activity) && window != null && Build.VERSION.SDK_INT >= 26) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
        dialog.show();
    }

    private void onDeleteConfirmed(DialogInterface d, int which) {
        if (whiteBoardView != null) {
            whiteBoardView.delMyAnnotations();
            TrackingManager.getInstance().reportAnnotate(7);
        }
        d.dismiss();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        whiteBoardView = null;
    }
}
