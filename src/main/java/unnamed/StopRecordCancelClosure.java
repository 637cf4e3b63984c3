package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs StopRecordCancelListener's click body with the state captured at the join point: listener, dialog,
 * button, button code, join point.
 */
public class StopRecordCancelClosure extends AroundClosure {
    public StopRecordCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StopRecordCancelListener.handleStopRecordCancel((StopRecordCancelListener) state[0], (Dialog) state[1], (Button) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
