package unnamed;

import android.view.View;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for ContactPageView's click advice: runs the original body
 * (ContactPageView.handleClick) with the state array that the woven call site packed (target,
 * arguments, join point).
 */
public class ContactPageClickBodyClosure extends AroundClosure {
    public ContactPageClickBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ContactPageView.handleClick((ContactPageView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
