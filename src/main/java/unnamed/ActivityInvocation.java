/*
 * AspectJ around closure that, when run, passes the activity, Bundle and JoinPoint held in its
 * state array to BaseActivity.aroundOnCreate and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityInvocation extends AroundClosure {
    public ActivityInvocation(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] arguments) throws Throwable {
        BaseActivity.aroundOnCreate((BaseActivity)this.state[0], (Bundle)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
