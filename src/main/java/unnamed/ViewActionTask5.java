package unnamed;

import org.aspectj.lang.JoinPoint;

public class ViewActionTask5 extends gq {
    public ViewActionTask5(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] args) {
        // state must hold the DataConfHelperImpl first, then the JoinPoint value.
        Object[] state = this.a_5;
        DataConfHelperImpl.handleStopData((DataConfHelperImpl)state[0], (JoinPoint)state[1]);
        return null;
    }
}
