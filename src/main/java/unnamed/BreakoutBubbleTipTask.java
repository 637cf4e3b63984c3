/*
 * Wraps a JoinSubConfClickListener click as an AspectJ AroundClosure: the state array holds
 * listener, dialog, button, boxed int and join point in slots 0 to 4, and run unpacks them into
 * the static onClickBody, returning null.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.JoinSubConfClickListener;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutBubbleTipTask extends AroundClosure {

    public BreakoutBubbleTipTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        JoinSubConfClickListener.onClickBody(
            (JoinSubConfClickListener) temp[0],
            (Dialog) temp[1], (Button) temp[2], Conversions.intValue(temp[3]), (JoinPoint) temp[4]);
        return null;
    }
}
