package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout$InviteHostClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogButtonTask2 extends AroundClosure {

    public DialogButtonTask2(@NonNull Object[] args){
        super(args);
    }

    /**
     * The stored args are read in a fixed order: listener, dialog, button, int, join point. The
     * creator must pack them the same way; the args passed to invoke are ignored.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args0 = this.state;
        BreakoutSubConfBubbleTipMenuLayout$InviteHostClickListener.handleInviteHostClick((BreakoutSubConfBubbleTipMenuLayout$InviteHostClickListener)args0[0],(Dialog)args0[1],(Button)args0[2],ValueConverter.toInt(args0[3]),(JoinPoint)args0[4]);
        return null;
    }
}
