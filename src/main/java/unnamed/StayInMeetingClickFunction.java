package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class StayInMeetingClickFunction extends gq {
    public StayInMeetingClickFunction(Object[] args) {
        super(args);
    }

    /**
     * The argument is ignored. Elements 0 to 4 of the array passed to the constructor are used, in
     * that order.
     */
    @Override
    public Object d(Object[] args) {
        StayInMeetingClickListener listener = (StayInMeetingClickListener)this.a_5[0];
        Dialog dialog = (Dialog)this.a_5[1];
        Button button = (Button)this.a_5[2];
        StayInMeetingClickListener.handleClick(listener, dialog, button, Conversions.intValue(this.a_5[3]), (JoinPoint)this.a_5[4]);
        return null;
    }
}
