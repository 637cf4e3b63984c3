/*
 * AspectJ around-closure that, when proceeding, forwards the captured call to the listener's
 * static onBackClicked.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.BackClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactSearchItemTask extends AroundClosure {
    public ContactSearchItemTask(Object[] state) {
        super(state);
    }

    /**
     * The args are ignored. The state array must hold listener, view and join point in that order,
     * or the casts fail. It always returns null.
     */
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        BackClickListener.onBackClicked((BackClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
