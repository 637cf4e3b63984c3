/*
 * Wraps one DialogUsageType, given at construction and read back through getDialogUsageType; the
 * field is also public.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;

public class DialogUsageHolder {
    public DialogUsageType dialogUsageType;

    public DialogUsageHolder(DialogUsageType dialogUsageType) {
        this.dialogUsageType = dialogUsageType;
    }

    public DialogUsageType getDialogUsageType() {
        return dialogUsageType;
    }
}
