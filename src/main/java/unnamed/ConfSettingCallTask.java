package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

// Runs the original click body of ConfSettingHandler with the captured arguments.
public class ConfSettingCallTask extends gq {
    public ConfSettingCallTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object d(Object[] objArr) throws Throwable {
        // The objArr parameter is ignored. a_5 must hold ConfSettingHandler, View and JoinPoint at
        // indexes 0 to 2.
        Object[] args = this.a_5;
        ConfSettingHandler.onClickBody((ConfSettingHandler) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
