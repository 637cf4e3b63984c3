package unnamed;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the advised department item click with the captured arguments.
 */
public class ContactPageViewAction extends AroundClosure {
    public ContactPageViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] callArgs) {
        // The slots must hold the view, a department string and a JoinPoint object, in order. callArgs
        // is ignored.
        ContactPageView.onItemClickedBody((ContactPageView) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
