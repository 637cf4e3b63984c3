package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class PopWindowItemCommand extends ArgsFunction {

    public PopWindowItemCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // args holds, in order: listener, clicked item, boxed int, join point. invoke always
        // returns null.
        Object[] args = this.args;
        ConfPopupMenu$ItemClickListener.onItemClickAroundBody((ConfPopupMenu$ItemClickListener) args[0],
                (PopWindowItem) args[1], Conversions.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
