/*
 * An AspectJ around-closure whose run replays an intercepted close click by passing the captured
 * state to DialogHelper.handleCloseClick, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogCloseClickTask extends AroundClosure {
    public DialogCloseClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order must be helper, dialog, button, boxed position, join point; any other order
        // fails with a ClassCastException.
        DialogHelper
                .handleCloseClick((DialogHelper) this.state[0],
                        (Dialog) this.state[1],
                        (Button) this.state[2],
                        Conversions.intValue(this.state[3]),
                        (JoinPoint) this.state[4]);
        return null;
    }
}
