package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (DismissRestoringListener.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class DismissRestoringTask extends AroundClosure {
    public DismissRestoringTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DismissRestoringListener.onClickBody((DismissRestoringListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
