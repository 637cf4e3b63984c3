package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转移主持人后离会: runs ConfHelperImpl's transfer-chair route inside the timing aspect.
 */
public class TransferChairClosure extends AroundClosure {

    /**
     * TransferChairClosure
     *
     * @param args the ConfHelperImpl and the JoinPoint, in this order
     */
    public TransferChairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        ConfHelperImpl.goRouteTransferChairParticipant((ConfHelperImpl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
