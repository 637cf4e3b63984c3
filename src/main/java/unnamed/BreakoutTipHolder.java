/*
 * Wraps one tip mode in a mutable holder whose public field may be reassigned.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;

public class BreakoutTipHolder {
    public BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode;

    public BreakoutTipHolder(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode) {
        this.tipMode = tipMode;
    }
}
