package unnamed;

import com.huawei.contact.view.ContactPageView;

/**
 * Runs the advised department item click with the captured arguments.
 */
public class ContactPageViewAction extends ArgsFunction {
    public ContactPageViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        // The slots must hold the view, a department string and a cs3 object, in order. callArgs
        // is ignored.
        ContactPageView.onDeptItemClicked((ContactPageView) this.args[0], (String) this.args[1], (cs3) this.args[2]);
        return null;
    }
}
