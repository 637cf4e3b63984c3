/*
 * Closure that replays a click on a stored fragment. run ignores its argument array, calls onClick
 * on the fragment in state[0] with the View in state[1], and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.contact.ContactMainFragment;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactMainFragmentTask extends AroundClosure{

    public ContactMainFragmentTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((ContactMainFragment) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
