/*
 * An AspectJ around-closure that replays a JoinFailFeedbackListener dialog click from its captured
 * state.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogClickTask extends AroundClosure {
    public DialogClickTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * state holds, in order, the listener, dialog, button and a boxed int that
     * Conversions.intValue unboxes; the objArr argument is not read.
     */
    @Override
    public Object run(Object[] objArr) {
        ((JoinFailFeedbackListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
