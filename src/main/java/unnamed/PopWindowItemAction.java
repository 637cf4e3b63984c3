package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PopWindowItemAction extends AroundClosure{
    public PopWindowItemAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses only the bound arguments: listener, popup item, an int and the join point, in that
        // order.
        Object[] boundArgs = this.state;
        ShareItemClickListener.onItemSelected((ShareItemClickListener) boundArgs[0], (PopWindowItem) boundArgs[1], Conversions.intValue(boundArgs[2]), (JoinPoint) boundArgs[3]);
        return null;
    }
}
