package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;
import org.aspectj.lang.JoinPoint;

// Runs the original click body of ConfSettingHandler with the captured arguments.
public class ConfSettingCallTask extends AroundClosure {
    public ConfSettingCallTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        // The objArr parameter is ignored. state must hold ConfSettingHandler, View and JoinPoint at
        // indexes 0 to 2.
        Object[] args = this.state;
        ConfSettingHandler.onClickBody((ConfSettingHandler) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
