/*
 * Deferred call to a ChatMessageRemindListener's onItemClicked, built from an argument array
 * captured at construction.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class PopupItemCommand extends ArgsFunction {
    public PopupItemCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Uses the constructor's array, not the invoke arguments: slot 0 is the listener, slot 1
        // the PopWindowItem, slot 2 a boxed int; always returns null.
        Object[] closureArgs = this.args;
        ((ChatMessageRemindListener) closureArgs[0]).onItemClicked((PopWindowItem) closureArgs[1], Conversions.intValue(closureArgs[2]));
        return null;
    }
}
