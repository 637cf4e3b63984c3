package unnamed;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for ContactPageView's department clicks: runs the original body
 * (ContactPageView.onItemClickedBody) with the state array that the woven call site packed
 * (target, arguments, join point).
 */
public class ContactPageItemClickClosure extends AroundClosure {
    public ContactPageItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ContactPageView.onItemClickedBody((ContactPageView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
