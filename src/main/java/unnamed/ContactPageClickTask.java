package unnamed;

import android.view.View;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the contact page click handler with the stored arguments: page view, view, then JoinPoint. The
 * invoke params are ignored.
 */
public class ContactPageClickTask extends AroundClosure {
    public ContactPageClickTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        ContactPageView.handleClick((ContactPageView)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
