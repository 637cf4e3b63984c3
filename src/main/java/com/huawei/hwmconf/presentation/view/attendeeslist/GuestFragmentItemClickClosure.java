package com.huawei.hwmconf.presentation.view.attendeeslist;

import com.huawei.hwmsdk.model.result.AttendeeInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (GuestFragment.onItemClickedBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class GuestFragmentItemClickClosure extends AroundClosure {
    public GuestFragmentItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        GuestFragment.onItemClickedBody((GuestFragment) state[0], (AttendeeInfo) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
