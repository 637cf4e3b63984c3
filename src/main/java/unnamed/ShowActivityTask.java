package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import org.aspectj.lang.JoinPoint;

public class ShowActivityTask extends ArgsFunction {
    public ShowActivityTask(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // args must hold the activity, the clicked view and a JoinPoint, in that order.
        HCBaseActivity.logClick((HCBaseActivity) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
