package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * args must be exactly [activity, bundle, join point], in that order.
 */
public class BlackActivityTask extends AroundClosure {
    public BlackActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argArray) {
        BlackActivity.applyCreate((BlackActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
