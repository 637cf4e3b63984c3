/*
 * AspectJ around-closure that replays a stay-in-meeting click. state holds the listener, the
 * dialog, the button and a boxed int. run unboxes the int with Conversions.intValue, calls onClick
 * and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;

public class StayInMeetingClickFunction extends AroundClosure {
    public StayInMeetingClickFunction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ProjectionConfHelperImpl.StayInMeetingClickListener listener = (ProjectionConfHelperImpl.StayInMeetingClickListener) this.state[0];
        Dialog dialog = (Dialog)this.state[1];
        Button button = (Button)this.state[2];
        listener.onClick(dialog, button, Conversions.intValue(this.state[3]));
        return null;
    }
}
