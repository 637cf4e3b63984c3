package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class PopWindowActionTask2 extends AroundClosure {
    public PopWindowActionTask2(Object[] objArr) {
        super(objArr);
    }

    /**
     * The argument is ignored. It uses the constructor args in the order dialog, item, int
     * position, JoinPoint.
     */
    @Override
    public Object run(Object[] objArr) {
        PopupDialog.handleItemClick((PopupDialog) this.state[0], (PopWindowItem) this.state[1], IntBoxer.toInt(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
