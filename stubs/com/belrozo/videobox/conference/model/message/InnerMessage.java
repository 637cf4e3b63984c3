/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.message;

/** A message inside the meeting UI; callers only receive it. */
public class InnerMessage<T> {
}
