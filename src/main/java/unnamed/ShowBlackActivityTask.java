package unnamed;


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
        ((BlackActivity) stored[0]).onCreate((Bundle) stored[1]);
        return null;
    }

}
