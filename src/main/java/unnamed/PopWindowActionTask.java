package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards its captured arguments to the listener's item-selected handler.
 */
public class PopWindowActionTask extends AroundClosure {
    public PopWindowActionTask(Object[] arg) {
        super(arg);
    }

    /**
     * Expects the captured arguments in this order: listener, selected item, an int-convertible
     * value and a JoinPoint. Always returns null.
     */
    @Override
    public Object run(Object[] arg) {
        Object[] args = this.arg;
        PreemptShareTypeListener.handleItemSelected(((PreemptShareTypeListener) args[0]),
                ((PopWindowItem) args[1]), ValueConverter.toInt(args[2]), ((JoinPoint) args[3]));
        return null;
    }
}
