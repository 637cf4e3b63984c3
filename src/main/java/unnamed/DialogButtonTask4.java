package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonTask4 extends ArgsFunction {
    public DialogButtonTask4(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.args;
        // args[3] is unboxed to int. The expected order is listener, dialog, button, int, join
        // point.
        ScreenShotForbidOkListener.handleOkClick((ScreenShotForbidOkListener) args[0], (Dialog) args[1], (Button) args[2], IntBoxer.unbox(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
