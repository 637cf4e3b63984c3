package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class MeetingControlTask extends AroundClosure {
    public MeetingControlTask(Object[] args) {
        super(args);
    }

    /**
     * Ignores the invoke arguments. It uses the saved ones in the order presenter, join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] params = this.savedArgs;
        InMeetingPresenter2.runAdvisedBody((InMeetingPresenter2) params[0], (JoinPoint) params[1]);
        return null;
    }
}
