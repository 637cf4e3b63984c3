package unnamed;

import android.view.View;
import com.huawei.hwmchat.view.widget.ConfMsgClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds ConfMsgClickListener, View, join point, in that order, and run calls ConfMsgClickListener.onClick_aroundBody0 with them.
 */
public class ConfMsgClickClosure extends AroundClosure {
    public ConfMsgClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfMsgClickListener.onClick_aroundBody0((ConfMsgClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
