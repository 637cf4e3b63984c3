package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.EndBreakoutCancelListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EndBreakoutCancelTask extends AroundClosure
{
    public EndBreakoutCancelTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Args order: listener, Dialog, Button, an int unboxed by IntBoxer.toInt, then JoinPoint. Always
     * returns null.
     */
    @Override
    public Object run(Object[] objArr)
    {
        Object[] args = this.state;
        ((EndBreakoutCancelListener) args[0]).onClick((Dialog) args[1], (Button) args[2], Conversions.intValue(args[3]));
        return null;
    }
}
