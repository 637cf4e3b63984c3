/*
 * Lets an AspectJ around advice proceed with the cancel click of the cloud-record request dialog:
 * run passes the arguments held in the closure's state to the listener's static click body and
 * returns null.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of RequestCloudRecordCancelListener's click: runs the click body with the stored arguments.
 */
public class RequestCloudRecordCancelClosure extends AroundClosure {
    public RequestCloudRecordCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read by position (listener, dialog, button, boxed int, join point);
        // Conversions.intValue unboxes the int, and run's own args are ignored.
        RequestCloudRecordCancelListener.handleRequestCloudRecordCancel((RequestCloudRecordCancelListener) state[0], (Dialog) state[1], (Button) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
