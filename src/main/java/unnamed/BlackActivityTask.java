package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;

/**
 * args must be exactly [activity, bundle, join point], in that order.
 */
public class BlackActivityTask extends BaseTask {
    public BlackActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] argArray) {
        BlackActivity.applyCreate((BlackActivity) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
