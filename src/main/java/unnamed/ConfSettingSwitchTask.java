/*
 * AspectJ around closure that, when run, replays SwitchBindListener.isChecked with the listener,
 * switch, checked flag and join point stored in state at construction.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchBindListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingSwitchTask extends AroundClosure {
    public ConfSettingSwitchTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        // Slot order is fixed: 0 listener, 1 CompoundButton, 2 boxed boolean unboxed by
        // Conversions.booleanValue, 3 JoinPoint; any other order fails the casts with
        // ClassCastException.
        SwitchBindListener.isChecked(((SwitchBindListener) arrayOfObject[0]), ((CompoundButton) arrayOfObject[1]), Conversions.booleanValue(arrayOfObject[2]), (JoinPoint) arrayOfObject[3]);
        // Any result of the replayed call is discarded and null is returned to the advice.
        return null;
    }
}
