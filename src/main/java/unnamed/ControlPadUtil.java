package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Brings the app, which holds the control pad, back to the front from its float window.
 */
public class ControlPadUtil {
    public static void openControlPad(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
