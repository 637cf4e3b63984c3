package unnamed;

import com.huawei.contact.view.ContactPageView;
import org.aspectj.lang.JoinPoint;

/**
 * Runs the advised department item click with the captured arguments.
 */
public class ContactPageViewAction extends ArgsFunction {
    public ContactPageViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        // The slots must hold the view, a department string and a JoinPoint object, in order. callArgs
        // is ignored.
        ContactPageView.onDeptItemClicked((ContactPageView) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
