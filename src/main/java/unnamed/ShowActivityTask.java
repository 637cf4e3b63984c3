package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowActivityTask extends AroundClosure {
    public ShowActivityTask(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // args must hold the activity, the clicked view and a JoinPoint, in that order.
        HCBaseActivity.logClick((HCBaseActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
