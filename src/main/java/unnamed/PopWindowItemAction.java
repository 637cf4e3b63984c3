package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class PopWindowItemAction extends AroundClosure{
    public PopWindowItemAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses only the bound arguments: listener, popup item, an int and call context, in that
        // order.
        Object[] boundArgs = this.boundArgs;
        ShareItemClickListener.onItemSelected((ShareItemClickListener) boundArgs[0], (PopWindowItem) boundArgs[1], Unboxing.toInt(boundArgs[2]), (CallContext) boundArgs[3]);
        return null;
    }
}
