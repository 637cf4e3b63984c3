/*
 * AspectJ around-closure whose run ignores its parameter and passes the three values bound at
 * construction (search view, clicked View, JoinPoint) to AddContactSearchView.handleClick,
 * returning null.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.view.AddContactSearchView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddContactSearchTask extends AroundClosure {
    public AddContactSearchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] boundArgs = this.state;
        AddContactSearchView.handleClick((AddContactSearchView) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
