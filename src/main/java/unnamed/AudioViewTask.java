/*
 * Replays a toolbar click as an AspectJ around-closure: the constructor keeps the arguments as the
 * closure's state, and run passes them on to AudioCall.onToolbarClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.AudioCall;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioViewTask extends AroundClosure {


    public AudioViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        // The args given to run are ignored; state must hold, in order, the AudioCall, the clicked
        // View and the JoinPoint, or the casts throw.
        AudioCall.onToolbarClick((AudioCall)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
