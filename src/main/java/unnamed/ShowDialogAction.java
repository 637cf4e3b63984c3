package unnamed;

import org.aspectj.runtime.internal.Conversions;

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
        LeaveConfClickListener.onClickBody((LeaveConfClickListener) this.args[0], (Dialog) this.args[1], (Button) this.args[2], Conversions.intValue(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
