package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.contact.view.EditContact;

public class ContactEditTask extends ArgsFunction {
    public ContactEditTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.args;
        // Expects args as EditContact, view, join point. params is ignored.
        EditContact.handleClick((EditContact) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
