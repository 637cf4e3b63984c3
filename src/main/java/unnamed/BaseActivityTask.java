package unnamed;

import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityTask extends AroundClosure {
    public BaseActivityTask(Object[] objArray) {
        super(objArray);
    }

    /**
     * Arguments come from this.state as activity, bundle, join point and go to onCreateImpl.
     * objArray is ignored.
     */
    @Override
    public Object run(Object[] objArray) {
        BaseActivity baseActivity = (BaseActivity) this.state[0];
        Bundle bundle = (Bundle) this.state[1];
        JoinPoint jp = (JoinPoint) this.state[2];
        BaseActivity.onCreateImpl(baseActivity, bundle, jp);
        return null;
    }
}
