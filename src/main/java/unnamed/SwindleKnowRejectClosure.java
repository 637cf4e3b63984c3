package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs SwindleKnowRejectListener's click body with the state captured at the join point: listener, dialog,
 * button, button index, join point.
 */
public class SwindleKnowRejectClosure extends AroundClosure {
    public SwindleKnowRejectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwindleKnowRejectListener.handleKnowRejectClick((SwindleKnowRejectListener) state[0], (Dialog) state[1], (Button) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
