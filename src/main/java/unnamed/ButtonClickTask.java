package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ButtonClickTask extends AroundClosure {
    public ButtonClickTask(Object[] state) {
        super(state);
    }

    /**
     * Runs the intercepted click with the arguments captured in the state.
     */
    @Override
    public Object run(Object[] args) {
        // state holds the listener, view, dialog and button info at indexes 0 to 3; the dialog
        // button's listener keeps its own dialog and button, so only the first two are read. args
        // are ignored and null is returned.
        Object[] state = this.state;
        ButtonClickListener.onClick_aroundBody0((ButtonClickListener) state[0], (View) state[1], null);
        return null;
    }
}
