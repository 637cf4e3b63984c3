/*
 * Shows a confirm-or-cancel dialog at the bottom of the screen, with a permission message built
 * from the given text. onCreate inflates the layout, fills in the message and wires both buttons
 * to this object. It also blocks back-key and outside-tap cancelling, so closing the dialog takes
 * a button. onClick calls the matching listener method, if one is set, and then dismisses.
 * setListener returns this so that it can be chained.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跳转设置页面提示窗
 *
 */
public class GoToSettingsDialog extends AlertDialog implements View.OnClickListener {

    public ConfirmCancelListener listener;

    public final String message;

    public final Context context;

    public GoToSettingsDialog(Context context, String message) {
        super(context, DialogStyleIds.ConfMeetType);
        this.context = context;
        this.message = message;
    }

    public GoToSettingsDialog setListener(ConfirmCancelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // A click on any view other than the two buttons is ignored and does not dismiss the
        // dialog.
        if (view.getId() == ViewIds.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == ViewIds.confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, LayoutRes.conference_go_to_system_setting_confirm, null);
        setContentView(contentView);
        TextView messageTv = contentView.findViewById(ViewIds.tv_content);
        // The message is passed as the format argument of the conf_request_permission_content
        // string.
        messageTv.setText(context.getResources().getString(StringResourceIds.conf_request_permission_content, message));

        contentView.findViewById(ViewIds.cancel).setOnClickListener(this);
        contentView.findViewById(ViewIds.confirm).setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The window is configured only after setContentView, inside onCreate.
        Window window = getWindow();

        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(DialogStyleIds.main_menu_animStyle);

        // 设置dialog的大小
        window.setLayout(MediaUiScreenUtils.resolveWidth(WindowManager.LayoutParams.MATCH_PARENT, context), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCancelListener {
        /**
         * 前去设置
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }
}
