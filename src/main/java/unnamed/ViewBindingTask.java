package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state must hold the listener, the View and the JoinPoint in slots 0 to 2; other types fail the
 * casts.
 */
public class ViewBindingTask extends AroundClosure {
    public ViewBindingTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the stored constructor arguments are used, not the passed ones
        Object[] state = this.state;
        ((RootItemClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
