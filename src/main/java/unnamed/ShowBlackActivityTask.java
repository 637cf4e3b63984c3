package unnamed;

import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that forwards its stored arguments to BlackActivity.dispatchCreate.
 *
 */
public class ShowBlackActivityTask extends AroundClosure {

    public ShowBlackActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] stored = this.state;
        // Stored order is activity, Bundle, JoinPointInfo. The invoke arguments are ignored, and a
        // wrong type fails in the cast.
        BlackActivity.dispatchCreate((BlackActivity) stored[0], (Bundle) stored[1], (JoinPointInfo) stored[2]);
        return null;
    }

}
