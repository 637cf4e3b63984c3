package unnamed;

import android.content.Intent;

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
        // Argument order must stay presenter, Intent, then the cs3 value.
        InMeetingPresenter.doInitViews((InMeetingPresenter) this.args[0],
                (Intent) this.args[1], (cs3) this.args[2]);
        return null;
    }
}
