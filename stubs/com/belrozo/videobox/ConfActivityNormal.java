/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

/** The meeting screen of an ordinary (not webinar) meeting. */
public class ConfActivityNormal extends ConfActivity {
}
