/*
 * AspectJ around-closure that replays a captured click on CancelClickListener's original body. The
 * state array must hold the listener, dialog, button, boxed int and join point at indices 0 to 4,
 * in that order. The int is unboxed with Conversions.intValue.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.CancelClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickTask extends AroundClosure {

    // Forwards the stored arguments to the click handler
    @Override
    public Object run(Object[] objects) {
        Object[] objs = this.state;
        CancelClickListener.onClickBody((CancelClickListener) objs[0], (Dialog) objs[1], (Button) objs[2], Conversions.intValue(objs[3]), (JoinPoint) objs[4]);
        return null;
    }


    public CancelClickTask(Object[] objs) {
        super(objs);
    }

}
