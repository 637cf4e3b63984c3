/*
 * An AspectJ around-closure that ignores the arguments given to run and instead passes its
 * captured state (fragment, view and join point, in that order) to HCBaseFragment.logClick,
 * returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import org.aspectj.lang.JoinPoint;

public class FragmentActionTask extends AroundClosure {
    public FragmentActionTask(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        HCBaseFragment.logClick((HCBaseFragment) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
