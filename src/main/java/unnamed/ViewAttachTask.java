package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class ViewAttachTask extends ArgsFunction {
    public ViewAttachTask(Object[] parameters) {
        super(parameters);
    }

    /**
     * Arguments are unpacked in fixed order: listener, view, join point. An array built in another
     * order fails the casts.
     */
    @Override
    public Object invoke(Object[] arguments) {
        CloseClickListener.dismissOnClick((CloseClickListener)this.args[0], (View)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
