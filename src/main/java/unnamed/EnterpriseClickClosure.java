package unnamed;

import android.view.View;

import com.huawei.contact.view.EnterpriseContact;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for EnterpriseContact's clicks: runs the original body
 * (EnterpriseContact.handleClickAdvice) with the state array that the woven call site packed
 * (target, arguments, join point).
 */
public class EnterpriseClickClosure extends AroundClosure {
    public EnterpriseClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EnterpriseContact.handleClickAdvice((EnterpriseContact) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
