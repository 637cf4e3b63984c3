package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

/**
 * Action for dialog
 */
public class DialogClickAction extends ArgsFunction {

    /**
     * args holds, in order: listener, dialog, button, string id and join point.
     */
    public DialogClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args1) {
        // Only the stored args are used. The invoke parameter is ignored.
        ConfSwitchCancelListener.handleCancelClick(
            (ConfSwitchCancelListener)this.args[0], 
            (Dialog)this.args[1], 
            (Button)this.args[2], 
            ArgConversions.intValue(this.args[3]), 
            (JoinPoint)this.args[4]);
        return null;
    }
}
