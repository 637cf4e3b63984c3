package unnamed;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.BottomTips;

/**
 * Closure that forwards its stored arguments to BottomTips.handleOnClick.
 *
 */
public class ShowBottomTipsTask extends ArgsFunction {

    public ShowBottomTipsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] stored = this.args;
        // Stored order is BottomTips, View, JoinPoint; the invoke arguments are ignored.
        BottomTips.handleOnClick((BottomTips) stored[0], (View) stored[1], (JoinPoint) stored[2]);
        return null;
    }
}
