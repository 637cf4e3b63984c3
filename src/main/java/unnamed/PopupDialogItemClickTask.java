/*
 * Replays a deferred item click: invoke ignores its own argument and passes the stored dialog,
 * item, int and join point to PopupDialog.onItemClickedBody, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class PopupDialogItemClickTask extends ArgsFunction {
    public PopupDialogItemClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        PopupDialog.onItemClickedBody((PopupDialog) this.args[0], (PopWindowItem) this.args[1], Conversions.intValue(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
