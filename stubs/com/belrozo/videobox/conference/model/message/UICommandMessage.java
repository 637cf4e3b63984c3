/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.message;

/** A command of the meeting to its UI; callers only receive it. */
public class UICommandMessage<T> {
}
