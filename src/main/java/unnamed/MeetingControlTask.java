package unnamed;

import org.aspectj.lang.JoinPoint;
public class MeetingControlTask extends ArgsFunction {
    public MeetingControlTask(Object[] args) {
        super(args);
    }

    /**
     * Ignores the invoke arguments. It uses the saved ones in the order presenter, join point.
     */
    @Override
    public Object invoke(Object[] args) {
        Object[] params = this.savedArgs;
        InMeetingPresenter2.runAdvisedBody((InMeetingPresenter2) params[0], (JoinPoint) params[1]);
        return null;
    }
}
