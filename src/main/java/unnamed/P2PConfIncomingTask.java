package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.P2PConfIncoming;
import org.aspectj.runtime.internal.AroundClosure;

public class P2PConfIncomingTask extends AroundClosure {

    public P2PConfIncomingTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        P2PConfIncoming.handleClick((P2PConfIncoming) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
