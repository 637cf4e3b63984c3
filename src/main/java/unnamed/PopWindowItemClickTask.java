/*
 * Runs a stored pop-window item click. invoke() ignores its own argument and casts the three
 * constructor arguments, in order, to the listener, the clicked item and a boxed int position. It
 * then calls onItemClicked and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class PopWindowItemClickTask extends ArgsFunction {
    public PopWindowItemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ((ChatPermissionListener) this.args[0]).onItemClicked((PopWindowItem) this.args[1], Conversions.intValue(this.args[2]));
        return null;
    }
}
