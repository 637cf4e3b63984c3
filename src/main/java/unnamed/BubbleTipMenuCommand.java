/*
 * Around-advice closure that performs a captured onClick call. run ignores its args and reads
 * state in this order: listener, dialog, button, then the boxed position, which Conversions
 * unboxes to int.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.InviteHostCancelClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BubbleTipMenuCommand extends AroundClosure {
    public BubbleTipMenuCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((InviteHostCancelClickListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
