package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转移主持人后离会: runs ConfActivity2's transfer-chair route inside the timing aspect.
 */
public class TransferChairClosure extends AroundClosure {

    /**
     * TransferChairClosure
     *
     * @param args the ConfActivity2 and the JoinPoint, in this order
     */
    public TransferChairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        ConfActivity2.goRouteTransferChairParticipant((ConfActivity2) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
