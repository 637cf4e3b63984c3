package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import org.aspectj.lang.JoinPoint;

public class BottomChatTipsAction extends ArgsFunction {
    public BottomChatTipsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        // Captured state in order: the tips component, the clicked view, and a third value passed
        // through. params is ignored.
        Object[] args = this.args;
        BottomChatTips.handleOnClick((BottomChatTips)args[0], (View)args[1], (JoinPoint)args[2]);
        return null;
    }
}
