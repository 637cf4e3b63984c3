package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogButtonCommand extends ArgsFunction {

    public DialogButtonCommand(Object[] callArgs) {
        super(callArgs);
    }

    /**
     * @param callArgs 对象数组
     */
    @Override
    public Object invoke(Object[] callArgs) {
        // args must hold, in this order, the listener, the dialog, the button, a value IntBoxer
        // can convert, and a JoinPoint; the callArgs parameter is not used.
        DialogButtonListener.handleButtonClick((DialogButtonListener) this.args[0], (Dialog) this.args[1], (Button) this.args[2], IntBoxer.toInt(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }

}
