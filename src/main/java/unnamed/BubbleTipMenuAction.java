package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.LaterClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class BubbleTipMenuAction extends AroundClosure {
    public BubbleTipMenuAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        // args must be, in order: listener, dialog, button, boxed int and JoinPoint. Any other
        // type fails the cast.
        ((LaterClickListener) state[0]).onClick((Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
