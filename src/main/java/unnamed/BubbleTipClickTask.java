package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;

/**
 * Runs the bubble tip menu click handler with the stored arguments: listener, view, then cs3. The
 * invoke params are ignored. Wrong types throw ClassCastException.
 */
public class BubbleTipClickTask extends ArgsFunction {
    public BubbleTipClickTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        BreakoutBubbleTipMenuLayout.MenuClickListener.handleClickAdvice((BreakoutBubbleTipMenuLayout.MenuClickListener)state[0], (View)state[1], (cs3)state[2]);
        return null;
    }
}
