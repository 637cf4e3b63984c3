/*
 * Declares three launcher entry points: starting an activity with attendees and a failure
 * callback, then receiving intents and activity results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public interface ActivityLauncher {

    void launch(Activity activity, List<AttendeeModel> attendees, String text, boolean enabled, FailureCallback<List<AttendeeModel>> failureCallback);

    void handleIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
