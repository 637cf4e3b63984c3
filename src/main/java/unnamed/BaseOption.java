/*
 * Base for option actions: each instance takes the InMeetingMediator singleton and its context
 * when it is constructed, and execute only logs the option and value under the subclass's tag.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.common.Logger;

public abstract class BaseOption implements OptionAction {
    public InMeetingMediator mSession;
    public Context mContext;

    public BaseOption() {
        mSession = InMeetingMediator.getInstance();
        mContext = mSession.getContext();
    }

    @Override
    public void execute(Object value) {
        Logger.i(tag(), "execute option:%s value:%s", getOption(), value);
    }

    public abstract String tag();
}
