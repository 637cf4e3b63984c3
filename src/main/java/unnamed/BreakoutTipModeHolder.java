/*
 * Wraps one breakout sub-conference tip mode in a mutable public field so it can be passed around
 * and replaced by reference.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;

public class BreakoutTipModeHolder {
    public BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode tipMode;

    public BreakoutTipModeHolder(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode breakoutSubConfTipMode) {
        this.tipMode = breakoutSubConfTipMode;
    }
}
