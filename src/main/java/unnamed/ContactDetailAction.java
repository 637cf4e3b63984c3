/*
 * Replays an intercepted click for AspectJ around advice: run ignores its arguments and passes the
 * stored activity, View and JoinPoint from state to ContactDetailActivity.onClickAroundBody,
 * returning null.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.ContactDetailActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactDetailAction extends AroundClosure {
    public ContactDetailAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ContactDetailActivity.onClickAroundBody((ContactDetailActivity)args[0], (View)args[1], (JoinPoint)args[2]);
        return null;
    }
}
