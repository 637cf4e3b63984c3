package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (VirtualBackgroundActivity.CloudMenuClickListener.onClickAdvice_aroundBody0) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class CloudMenuAdviceClosure extends AroundClosure {
    public CloudMenuAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        VirtualBackgroundActivity.CloudMenuClickListener.onClickAdvice_aroundBody0((VirtualBackgroundActivity.CloudMenuClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
