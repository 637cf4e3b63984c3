/*
 * AspectJ around-closure whose run ignores its params and calls EditContact.onClick on state[0],
 * passing the view held in state[1].
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.contact.view.EditContact;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactEditTask extends AroundClosure {
    public ContactEditTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ((EditContact) args[0]).onClick((View) args[1]);
        return null;
    }
}
