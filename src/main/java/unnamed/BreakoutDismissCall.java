package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView.SendMessageConfirmListener;

/**
 * 回调
 */
public class BreakoutDismissCall extends ArgsFunction {
    public BreakoutDismissCall(Object[] packedArgs) {
        super(packedArgs);
    }

    @Override
    public Object invoke(Object[] params) {
        // The args order is fixed: listener, dialog, button, int value, join point. Index 3 is
        // converted rather than cast.
        SendMessageConfirmListener.handleConfirm((SendMessageConfirmListener)this.args[0], (Dialog)this.args[1], (Button)this.args[2], Conversions.intValue(this.args[3]), (JoinPoint)this.args[4]);
        return null;
    }
}
