/*
 * AspectJ around-closure whose run ignores its parameter and calls HCBaseActivity.performCreate
 * with the activity, Bundle and JoinPoint bound at construction, in that order, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivityTask extends AroundClosure {
    public HCBaseActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] boundArgs = this.state;
        HCBaseActivity.performCreate((HCBaseActivity) boundArgs[0], (Bundle) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
