package unnamed;

import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;

public class BaseActivityTask extends ArgsFunction {
    public BaseActivityTask(Object[] objArray) {
        super(objArray);
    }

    /**
     * Arguments come from this.args as activity, bundle, join point and go to onCreateAroundBody.
     * objArray is ignored.
     */
    @Override
    public Object invoke(Object[] objArray) {
        BaseActivity baseActivity = (BaseActivity) this.args[0];
        Bundle bundle = (Bundle) this.args[1];
        JoinPoint jp = (JoinPoint) this.args[2];
        BaseActivity.onCreateAroundBody(baseActivity, bundle, jp);
        return null;
    }
}
