/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's screens; its dialogs and the meeting screen run on it. */
public class ZMActivity extends AppCompatActivity {
}
