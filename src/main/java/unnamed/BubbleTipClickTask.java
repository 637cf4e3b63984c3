package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.breakout.MenuClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the bubble tip menu click handler with the stored arguments: listener, view, then JoinPoint. The
 * invoke params are ignored. Wrong types throw ClassCastException.
 */
public class BubbleTipClickTask extends AroundClosure {
    public BubbleTipClickTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        MenuClickListener.onClickBody((MenuClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
