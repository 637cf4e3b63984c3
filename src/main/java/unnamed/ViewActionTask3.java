/*
 * Replays a stored click. When run, it calls the listener at state index 0 with the View at index
 * 1, ignores run's own params and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionTask3 extends AroundClosure {
    public ViewActionTask3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ((View.OnClickListener) args[0]).onClick((View) args[1]);
        return null;
    }
}
