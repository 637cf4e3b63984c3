package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

// Replays the advised button click with the captured arguments.
public class DialogButtonHandler extends ArgsFunction {

    public DialogButtonHandler(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Argument order is listener, dialog, button, an int, and the join point; a mismatched
        // type throws ClassCastException.
        DialogButtonClickListener.onClickBody(
                ((DialogButtonClickListener) this.args[0]),
                ((Dialog) this.args[1]),
                ((Button) this.args[2]),
                ValueConversions.toInt(this.args[3]),
                ((JoinPoint) this.args[4]));
        // The click body returns nothing, so the result is always null.
        return null;
    }
}
