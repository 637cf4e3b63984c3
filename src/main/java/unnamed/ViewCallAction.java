package unnamed;

import android.view.View;

/**
 * Runs the advised view click with the captured arguments.
 */
public class ViewCallAction extends ArgsFunction {
    public ViewCallAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] callArgs) throws Throwable {
        // The slots must hold the listener, the clicked View and a cs3 object, in order. callArgs
        // is ignored.
        ContactItemClickListener.onClickAdvice((ContactItemClickListener) this.args[0], (View) this.args[1], (cs3) this.args[2]);
        return null;
    }
}
