package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogButtonCommand extends AroundClosure {

    public DialogButtonCommand(Object[] callArgs) {
        super(callArgs);
    }

    /**
     * @param callArgs 对象数组
     */
    @Override
    public Object run(Object[] callArgs) {
        // args must hold, in this order, the listener, the dialog, the button, a value IntBoxer
        // can convert, and a JoinPoint; the callArgs parameter is not used.
        ((DialogButtonConfig.ButtonClickListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }

}
