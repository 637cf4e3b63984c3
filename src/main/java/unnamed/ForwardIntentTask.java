/*
 * Around closure whose run ignores its argument and calls InMeetingPresenter.doInitViews with the
 * presenter, Intent and join point stored at construction, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForwardIntentTask extends AroundClosure {

    public ForwardIntentTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Argument order must stay presenter, Intent, then the JoinPoint value.
        InMeetingPresenter.doInitViews((InMeetingPresenter) this.state[0],
                (Intent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
