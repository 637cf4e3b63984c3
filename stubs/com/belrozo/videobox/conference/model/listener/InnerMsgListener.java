/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.listener;

import com.belrozo.videobox.conference.model.message.InnerMessage;

/** Handles a message passed inside the meeting UI; true when it was handled. */
public interface InnerMsgListener {
    <T> boolean handleInnerMsg(InnerMessage<T> message);
}
