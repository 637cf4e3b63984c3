package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.contact.ContactSearchActivity.ItemClickListener;

public class ContactSearchTask extends ArgsFunction {

    public ContactSearchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The stored array must hold listener, item and join point in that order. The args
        // parameter is not read.
        ItemClickListener.onItemClickedBridge((ItemClickListener) this.args[0], (ContactSearchItem) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
