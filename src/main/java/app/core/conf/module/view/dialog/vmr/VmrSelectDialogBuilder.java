package app.core.conf.module.view.dialog.vmr;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.VmrInfo;

import unnamed.ListDialogBuilder;

import java.util.List;

/**
 * A list dialog of the user's meeting rooms (VMRs) from startPosition on; the one at
 * selectedIndex is marked. The listener hears the chosen room's index in vmrInfos.
 */
public class VmrSelectDialogBuilder {
    /**
     * Hears the chosen room.
     */
    public interface OnVmrSelectListener {
        void onVmrSelected(int index);
    }

    public final ListDialogBuilder builder;

    public VmrSelectDialogBuilder(Activity activity, List<VmrInfo> vmrInfos, int startPosition, int selectedIndex,
        OnVmrSelectListener listener) {
        builder = new ListDialogBuilder(activity, true);
        if (vmrInfos == null) {
            return;
        }
        for (int i = Math.max(startPosition, 0); i < vmrInfos.size(); i++) {
            VmrInfo vmr = vmrInfos.get(i);
            String text = (TextUtils.isEmpty(vmr.getName()) ? "" : vmr.getName() + " ") + vmr.getConfId();
            if (i == selectedIndex) {
                text = "\u2713 " + text;
            }
            int index = i;
            builder.addItemDefault(text, (dialog, button, position) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onVmrSelected(index);
                }
            });
        }
    }

    public VmrSelectDialogBuilder setTitle(String title) {
        builder.listDialog.setTitle(title);
        return this;
    }

    public void show() {
        builder.show();
    }
}
