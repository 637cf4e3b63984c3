/*
 * Closure that replays a P2P incoming-call click. invoke ignores its argument and reads the stored
 * array in order: the P2PConfIncoming, the View and the JoinPoint.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.P2PConfIncoming;

public class P2PConfIncomingTask extends ArgsFunction {

    public P2PConfIncomingTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.args;
        P2PConfIncoming.handleClick_aroundBody0((P2PConfIncoming) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
