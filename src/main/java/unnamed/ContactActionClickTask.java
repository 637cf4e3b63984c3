/*
 * Wraps a stored listener and view so that a click can be run later as a generic call.
 */
package unnamed;

import android.view.View;

public class ContactActionClickTask extends ArgsFunction {
    public ContactActionClickTask(Object[] objects) {
        super(objects);
    }

    /**
     * The args passed to invoke are ignored; the stored args are used instead, with the listener
     * at index 0 and the view at index 1.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        ((ContactActionClickListener) this.args[0]).onClick((View) this.args[1]);
        return null;
    }
}
