/*
 * An AspectJ around-closure whose run calls the OnClickListener in state slot 0 with the View in
 * slot 1. It ignores its argument array and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCommand extends AroundClosure {
    public ViewCommand(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        ((View.OnClickListener) args[0]).onClick((View) args[1]);
        return null;
    }
}
