package unnamed;

import com.huawei.contact.AddContactActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for AddContactActivity's page refresh on item clicks: runs the original
 * body (AddContactActivity.onItemClickedAroundBody) with the state array that the woven call site
 * packed (target, arguments, join point).
 */
public class AddContactItemClickClosure extends AroundClosure {
    public AddContactItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AddContactActivity.onItemClickedAroundBody((AddContactActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
