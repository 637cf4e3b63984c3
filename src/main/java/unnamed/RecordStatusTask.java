/*
 * Closure that calls RecordStatusViewHelper.onClickBody with the helper, the clicked View and the
 * JoinPoint stored in args at indices 0, 1 and 2.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStatusViewHelper;
import org.aspectj.lang.JoinPoint;

// Runs the wrapped method body with the stored arguments
public class RecordStatusTask extends ArgsFunction {
    public RecordStatusTask(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object invoke(Object[] arguments) {
        RecordStatusViewHelper.onClickBody(((RecordStatusViewHelper) this.args[0]), (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
