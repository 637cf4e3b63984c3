package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogTask extends AroundClosure {
    public ShowDialogTask(Object[] params) {
        super(params);
    }

    /**
     * The call's params are ignored; the stored args must match these casts in order.
     */
    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        DialogActionHelper.handleButtonClick((DialogActionHelper) args[0], (Dialog) args[1], (Button) args[2], IntBoxer.toInt(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
