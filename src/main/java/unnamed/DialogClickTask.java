package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogClickTask extends ArgsFunction {
    public DialogClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // The argument order must be listener, dialog, button, boxed int, join point.
        JoinFailFeedbackListener.dismissAndSubmitFeedback((JoinFailFeedbackListener) this.args[0], (Dialog) this.args[1], (Button) this.args[2], IntBoxer.unbox(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
