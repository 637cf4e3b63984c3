package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.BottomTips;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that forwards its stored arguments to BottomTips.handleOnClick.
 *
 */
public class ShowBottomTipsTask extends AroundClosure {

    public ShowBottomTipsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stored = this.state;
        // Stored order is BottomTips, View, JoinPointInfo; the invoke arguments are ignored.
        BottomTips.handleOnClick((BottomTips) stored[0], (View) stored[1], (JoinPointInfo) stored[2]);
        return null;
    }
}
