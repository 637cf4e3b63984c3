package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (LocalRecordClickListener.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class LocalRecordClickClosure extends AroundClosure {
    public LocalRecordClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LocalRecordClickListener.onClickBody((LocalRecordClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
