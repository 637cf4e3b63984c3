package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerificationInvoker extends AroundClosure {
    public PhoneVerificationInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores invoke arguments; forwards the three captured state entries to handleClick and
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneVerification.handleClick((PhoneVerification) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
