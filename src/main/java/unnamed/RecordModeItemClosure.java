/*
 * Lets an AspectJ around advice proceed with a record-mode item click: run replays the arguments
 * held in the closure's state into the listener's static click body and returns null.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of RecordModeItemClickListener's click: runs the click body with the stored arguments.
 */
public class RecordModeItemClosure extends AroundClosure {
    public RecordModeItemClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read by position (listener, popup item, boxed int position, join point), and
        // the args given to run are not used.
        RecordModeItemClickListener.handleRecordModeItemSelected((RecordModeItemClickListener) state[0], (PopWindowItem) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
