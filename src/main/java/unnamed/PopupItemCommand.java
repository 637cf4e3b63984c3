package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupItemCommand extends AroundClosure {
    public PopupItemCommand(Object[] args) {
        super(args);
    }

    /**
     * Ignores its arguments. The captured args must hold the listener, the selected item, an int
     * and the join point, in that order.
     */
    @Override
    public Object run(Object[] arguments) {
        Object[] closureArgs = this.state;
        ChatMessageRemindListener.handleItemSelected((ChatMessageRemindListener) closureArgs[0], (PopWindowItem) closureArgs[1], IntBoxer.intValue(closureArgs[2]), (JoinPoint) closureArgs[3]);
        return null;
    }
}
