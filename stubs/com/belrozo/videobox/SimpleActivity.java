/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

/** Base of the SDK's plain single-purpose screens; the subclass fills the screen. */
public class SimpleActivity extends ZMActivity {
}
