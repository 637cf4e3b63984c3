package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class PopWindowItemClickTask extends AroundClosure {
    public PopWindowItemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // args must hold, in order, the listener, the clicked item, a boxed int and the join
        // point.
        ChatPermissionListener.handleItemSelected((ChatPermissionListener) this.state[0], (PopWindowItem) this.state[1], IntBoxer.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
