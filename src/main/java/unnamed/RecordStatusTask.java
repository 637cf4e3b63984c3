package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStatusViewHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the wrapped method body with the stored arguments
public class RecordStatusTask extends AroundClosure {
    public RecordStatusTask(Object[] arguments) {
        super(arguments);
    }

    /**
     * The stored arguments must be, in order, the helper, the View and the join point. The
     * parameter is ignored.
     */
    @Override
    public Object run(Object[] arguments) {
        RecordStatusViewHelper.aroundBody(((RecordStatusViewHelper) this.state[0]), (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
