package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

public class ActivityInvocation extends ArgsFunction {
    public ActivityInvocation(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // Argument order is activity, bundle, join point. Each cast fails if the array was built
        // differently.
        BaseActivity.runWithBundle((BaseActivity)this.args[0], (Bundle)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
