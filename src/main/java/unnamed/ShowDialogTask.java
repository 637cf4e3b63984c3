/*
 * Stores an argument array as a deferred call that, when invoked, passes five stored entries to
 * DialogActionHelper.handleOkClick.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class ShowDialogTask extends ArgsFunction {
    public ShowDialogTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.args;
        // Uses the stored args, not invoke's own params. Index 3 is unboxed to int, and each cast
        // must match the order in which the array was built.
        DialogActionHelper.handleOkClick((DialogActionHelper) args[0], (Dialog) args[1], (Button) args[2], Conversions.intValue(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
