/*
 * Replays an intercepted click for AspectJ around advice: run ignores its arguments and passes the
 * stored target, View and JoinPoint from state, in that order, to BottomChatTips.handleOnClick.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomChatTipsAction extends AroundClosure {
    public BottomChatTipsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        BottomChatTips.handleOnClick((BottomChatTips)args[0], (View)args[1], (JoinPoint)args[2]);
        return null;
    }
}
