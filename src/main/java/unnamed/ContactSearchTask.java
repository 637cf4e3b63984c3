/*
 * An AspectJ around closure whose run passes the item click listener, ContactSearchItem and join
 * point from state slots 0 to 2 to onItemClickedBridge.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.contact.ItemClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactSearchTask extends AroundClosure {

    public ContactSearchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ItemClickListener.onItemClickedBridge((ItemClickListener) this.state[0], (ContactSearchItem) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
