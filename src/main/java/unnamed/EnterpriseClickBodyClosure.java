package unnamed;

import android.view.View;

import com.huawei.contact.view.EnterpriseContact;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for EnterpriseContact's click advice: runs the original body
 * (EnterpriseContact.handleClick) with the state array that the woven call site packed (target,
 * arguments, join point).
 */
public class EnterpriseClickBodyClosure extends AroundClosure {
    public EnterpriseClickBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EnterpriseContact.handleClick((EnterpriseContact) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
