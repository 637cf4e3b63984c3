/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.listener;

import com.belrozo.videobox.conference.context.user.UserEventInfo;
import com.belrozo.videobox.conference.model.message.UICommandMessage;

import java.util.List;

/** Meeting events for the UI: commands and changes of one or more users; true when handled. */
public interface ConfEventListener {
    <T> boolean handleUICommand(UICommandMessage<T> message);

    boolean onUserStatusChanged(int cmd, long userId, int value);

    boolean onUsersStatusChanged(boolean isLargeEvent, int cmd, List<Long> userIds);

    boolean onUserEvents(boolean isLargeEvent, int event, List<UserEventInfo> events);
}
