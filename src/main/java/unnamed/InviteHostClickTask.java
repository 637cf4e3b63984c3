/*
 * AspectJ around closure that replays a captured click. run calls onClick on the listener in
 * state[0] with the Dialog, Button and unboxed int held in state[1] to state[3], and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.huawei.hwmconf.presentation.view.component.breakout.InviteHostClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class InviteHostClickTask extends AroundClosure {

    public InviteHostClickTask(@NonNull Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array passed to run is not used; every value comes from the state given to the
        // constructor.
        Object[] args0 = this.state;
        ((InviteHostClickListener)args0[0]).onClick((Dialog)args0[1],(Button)args0[2],org.aspectj.runtime.internal.Conversions.intValue(args0[3]));
        return null;
    }
}
