package com.huawei.hwmconf.presentation.view.component;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (TextSubmitClickListener.onClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class TextSubmitClickListenerClosure extends AroundClosure {
    public TextSubmitClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TextSubmitClickListener.onClick((TextSubmitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
