package unnamed;

import org.aspectj.lang.JoinPoint;

import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;

/**
 * Closure that forwards its stored arguments to BlackActivity.dispatchCreate.
 *
 */
public class ShowBlackActivityTask extends ArgsFunction {

    public ShowBlackActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] stored = this.args;
        // Stored order is activity, Bundle, JoinPoint. The invoke arguments are ignored, and a
        // wrong type fails in the cast.
        BlackActivity.dispatchCreate((BlackActivity) stored[0], (Bundle) stored[1], (JoinPoint) stored[2]);
        return null;
    }

}
