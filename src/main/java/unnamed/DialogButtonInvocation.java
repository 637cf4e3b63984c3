/*
 * An AspectJ around-closure that, when run, calls StopRecordCancelListener.handleStopRecordCancel
 * with the listener, dialog, button, index and join point stored in its state array.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonInvocation extends AroundClosure {
        public DialogButtonInvocation(Object[] objArray) {
            super(objArray);
        }

        @Override
        public Object run(Object[] objArray) {
            // state[3] holds the int argument boxed as an Object; Conversions.intValue unboxes it
            // before the call.
            StopRecordCancelListener.handleStopRecordCancel((StopRecordCancelListener) this.state[0], (Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
            return null;
        }
    }
