/*
 * Lets woven around-advice resume the voice-item click: the constructor keeps the click's
 * arguments as closure state, and run unpacks them into onItemClickedBody.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of OriginalVoiceClickListener's click: runs the click body with the stored arguments.
 */
public class OriginalVoiceClickClosure extends AroundClosure {
    public OriginalVoiceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be listener, item, boxed int, join point, and Conversions.intValue
        // unboxes index 2. The args given to run are unused.
        OriginalVoiceClickListener.onItemClickedBody((OriginalVoiceClickListener) state[0], (PopWindowItem) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        // The click body returns nothing, so null.
        return null;
    }
}
