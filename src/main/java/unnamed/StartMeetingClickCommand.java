/*
 * AspectJ around-closure that replays a StartMeetingClickListener onClick call from the argument
 * array stored at construction.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Deferred call to StartMeetingClickListener.onClick with five packed arguments.
 */
public class StartMeetingClickCommand extends AroundClosure {

    public StartMeetingClickCommand(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) {
        // The run parameter is ignored; slots 0 to 3 of the stored state supply the listener,
        // dialog, button and an int converted with Conversions.intValue.
        Object[] args = this.state;
        ((ProjectionConfHelperImpl.StartMeetingClickListener) args[0]).onClick((Dialog) args[1], (Button) args[2], org.aspectj.runtime.internal.Conversions.intValue(args[3]));
        return null;
    }
}
