package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Forwards its captured arguments to PopupDialog's item-click body.
 */
public class PopWindowActionTask extends AroundClosure {
    public PopWindowActionTask(Object[] arg) {
        super(arg);
    }

    /**
     * Expects the captured arguments in this order: dialog, selected item, an int-convertible
     * value and a JoinPoint. Always returns null.
     */
    @Override
    public Object run(Object[] arg) {
        Object[] args = this.state;
        PopupDialog.onItemClickedBody(((PopupDialog) args[0]),
                ((PopWindowItem) args[1]), Conversions.intValue(args[2]), ((JoinPoint) args[3]));
        return null;
    }
}
