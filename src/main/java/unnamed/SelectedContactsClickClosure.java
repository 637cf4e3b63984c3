package unnamed;

import android.view.View;

import com.huawei.contact.view.AddContactGridViewLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for AddContactGridViewLayout's clicks: runs the original body
 * (AddContactGridViewLayout.handleConfirmClick) with the state array that the woven call site
 * packed (target, arguments, join point).
 */
public class SelectedContactsClickClosure extends AroundClosure {
    public SelectedContactsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AddContactGridViewLayout.handleConfirmClick((AddContactGridViewLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
