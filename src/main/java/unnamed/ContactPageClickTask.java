package unnamed;

import android.view.View;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;

/**
 * Runs the contact page click handler with the stored arguments: page view, view, then JoinPoint. The
 * invoke params are ignored.
 */
public class ContactPageClickTask extends ArgsFunction {
    public ContactPageClickTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        ContactPageView.handleClickAdvice((ContactPageView)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
