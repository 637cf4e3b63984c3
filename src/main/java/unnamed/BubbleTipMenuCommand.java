package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout$InviteHostCancelClickListener;

public class BubbleTipMenuCommand extends AroundClosure {
    public BubbleTipMenuCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match the args array: listener, Dialog, Button, a value passed through
        // Conversions.d, then JoinPoint.
        BreakoutSubConfBubbleTipMenuLayout$InviteHostCancelClickListener.handleInviteHostCancelClick((BreakoutSubConfBubbleTipMenuLayout$InviteHostCancelClickListener) this.a_5[0],(Dialog) this.a_5[1], (Button) this.a_5[2], Conversions.d(this.a_5[3]),(JoinPoint) this.a_5[4]);
        return null;
    }
}
