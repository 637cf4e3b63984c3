/*
 * Around closure for a click on the virtual background screen: its state holds the activity, the
 * clicked View and the join point, and run passes them to
 * VirtualBackgroundActivity.onClick_aroundBody0, ignoring its own argument and returning null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class VirtualBackgroundCall extends AroundClosure {
    public VirtualBackgroundCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] objArr = this.state;
        VirtualBackgroundActivity.onClick_aroundBody0((VirtualBackgroundActivity) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
