/*
 * Calls PhoneVerification.handleClick with the PhoneVerification, View and JoinPoint held at
 * positions 0 to 2 of args, ignores invoke's own arguments and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.PhoneVerification;

public class PhoneVerificationInvoker extends ArgsFunction {
    public PhoneVerificationInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.args;
        PhoneVerification.handleClick((PhoneVerification) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
