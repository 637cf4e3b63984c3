package unnamed;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;

/**
 * Runs InMeetingPresenter.doInitViews with the constructor's arguments. The params passed to
 * invoke are ignored.
 */
public class ForwardIntentTask extends ArgsFunction {

    public ForwardIntentTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        // Argument order must stay presenter, Intent, then the JoinPoint value.
        InMeetingPresenter.doInitViews((InMeetingPresenter) this.args[0],
                (Intent) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
