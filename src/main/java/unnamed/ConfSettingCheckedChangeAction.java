/*
 * An AspectJ around-closure that, when run, ignores its run arguments and passes the state it was
 * built with to ConfSettingWaitingRoomSwitchListener.applySwitchValue.
 */
package unnamed;

import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSettingWaitingRoomSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSettingCheckedChangeAction extends AroundClosure{
    public ConfSettingCheckedChangeAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] boundArgs = this.state;
        // The state array must hold, in order: the listener, the button, a boxed boolean that
        // Conversions unboxes, and the join point.
        ConfSettingWaitingRoomSwitchListener.applySwitchValue((ConfSettingWaitingRoomSwitchListener) boundArgs[0], (CompoundButton) boundArgs[1], Conversions.booleanValue(boundArgs[2]), (JoinPoint) boundArgs[3]);
        return null;
    }
}
