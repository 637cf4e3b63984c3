/*
 * Contract for building, resolving and encoding URLs and parameters, finishing activities with
 * animation, and checking or starting intents, with boolean results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IntentHelper {

    String buildUrl(String url);

    String decodeParam(String param);

    String encodeParam(String param);

    void finishWithAnimation(Activity activity);

    boolean canResolveIntent(Context context, Intent intent);

    boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode);

    void showPrivacyDialog(Activity activity);

    String resolveUrl(String url);

}
