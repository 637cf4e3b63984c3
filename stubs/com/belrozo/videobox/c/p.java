/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.c;

/** A participant entry of the SDK's messenger; callers only hold it. */
public class p {
}
