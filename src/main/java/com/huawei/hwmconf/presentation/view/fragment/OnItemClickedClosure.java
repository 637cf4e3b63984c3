package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (AudienceFragment.onItemClickedBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AudienceFragment.onItemClickedBody((AudienceFragment) state[0], (AttendeeInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
