package unnamed;

import android.view.View;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for ContactPageView's clicks: runs the original body
 * (ContactPageView.onClickAdvised) with the state array that the woven call site packed (target,
 * arguments, join point).
 */
public class ContactPageClickClosure extends AroundClosure {
    public ContactPageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ContactPageView.onClickAdvised((ContactPageView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
