/*
 * Around-advice closure that replays a popup item click. run ignores params, unpacks the captured
 * state as dialog, item, boxed int and join point, passes them to PopupDialog.onItemClickedBody,
 * and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class PopWindowItemCommand extends AroundClosure {

    public PopWindowItemCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        PopupDialog.onItemClickedBody((PopupDialog) args[0],
                (PopWindowItem) args[1], Conversions.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
