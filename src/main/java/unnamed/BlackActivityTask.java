/*
 * AspectJ around-closure that replays a BlackActivity onCreate call: state holds the activity and
 * then the Bundle, and run ignores its argument array.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackActivityTask extends AroundClosure {
    public BlackActivityTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argArray) {
        ((BlackActivity) this.state[0]).onCreate((Bundle) this.state[1]);
        return null;
    }
}
