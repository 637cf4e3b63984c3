package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogAction extends AroundClosure {
    public ShowDialogAction(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The argument order is listener, dialog, button, boxed int, join point. Reordering causes
        // a ClassCastException here.
        LeaveConfClickListener.onClickBody((LeaveConfClickListener) this.state[0], (Dialog) this.state[1], (Button) this.state[2], IntBoxer.toInt(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
