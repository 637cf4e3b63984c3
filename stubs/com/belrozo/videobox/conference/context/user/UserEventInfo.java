/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.context.user;

/** One user's event in a batch of user events; callers only receive it. */
public class UserEventInfo {
}
