package app.core.conf.presentation.util;

import android.app.Activity;

import app.core.conf.data.util.ContextHolder;

import com.huawei.hwmsdk.R;

import unnamed.ConfCallback;
import unnamed.NormalDialogBuilder;

/**
 * The conference screens' message dialogs: MODEL_CONFIRM has one OK button, MODEL_CHOOSE a cancel
 * and a confirm button. The callback (may be null) hears true for confirm and false for cancel.
 */
public final class ConfDialogUtil {
    public static final int MODEL_CONFIRM = 0;

    public static final int MODEL_CHOOSE = 1;

    private ConfDialogUtil() {
    }

    public static void showDialog(Activity activity, String content, int model, ConfCallback<Boolean> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NormalDialogBuilder builder = new NormalDialogBuilder(activity).setMessage(content);
        if (model == MODEL_CHOOSE) {
            builder.addButton(ContextHolder.getResContext().getString(R.string.hwmconf_app_cancel),
                R.style.hwmconf_ClBtnGrayNoBg, (dialog, button, index) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                });
        }
        builder.addButton(ContextHolder.getResContext().getString(R.string.hwmconf_app_sure),
            R.style.hwmconf_ClBtnBlueNoBg, (dialog, button, index) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onSuccess(true);
                }
            });
        builder.show();
    }
}
