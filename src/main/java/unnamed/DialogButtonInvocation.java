package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonInvocation extends ArgsFunction {
        public DialogButtonInvocation(Object[] objArray) {
            super(objArray);
        }

        @Override
        public Object invoke(Object[] objArray) {
            // Index 3 holds a boxed int that is unboxed before forwarding. The indexes must match
            // the order of the array the caller builds.
            StopRecordCancelListener.handleStopRecordCancel((StopRecordCancelListener) this.args[0], (Dialog) this.args[1], (Button) this.args[2], IntBoxer.unbox(this.args[3]), (JoinPoint) this.args[4]);
            return null;
        }
    }
