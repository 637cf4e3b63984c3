package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonTask extends ArgsFunction{

    public DialogButtonTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Constructor args, in this order: [0] listener, [1] Dialog, [2] Button, [3] boxed int via
     * IntBoxer, [4] JoinPoint.
     */
    @Override
    public Object invoke(Object[] objArr) {
        Object[] objArr2 = this.args;
        DismissCloseListener.dismissDialog((DismissCloseListener) objArr2[0], (Dialog) objArr2[1], (Button) objArr2[2], IntBoxer.toInt(objArr2[3]), (JoinPoint) objArr2[4]);
        return null;
    }
}
