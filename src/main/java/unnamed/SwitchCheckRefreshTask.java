/*
 * An AspectJ around-closure that replays SwitchCheckRefreshListener's checked-change handling with
 * the state captured at the join point.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchCheckRefreshListener;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchCheckRefreshTask extends AroundClosure {
    
    public SwitchCheckRefreshTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is listener, button, boxed boolean, join point; the run argument is unused.
        SwitchCheckRefreshListener.isChecked((SwitchCheckRefreshListener) state[0],
            (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
