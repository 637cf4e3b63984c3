package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (PlayButtonClickListener.handleClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class PlayButtonClickClosure extends AroundClosure {
    public PlayButtonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PlayButtonClickListener.handleClick((PlayButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
