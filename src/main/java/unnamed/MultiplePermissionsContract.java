/*
 * Adapts a runtime-permission request for several permissions to the ActivityResultContract API.
 * The permission array goes out in a request intent, and the reply comes back as a map from each
 * permission to a granted flag. When every requested permission is already held, or none is asked
 * for, the answer is given at once without launching anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

/**
 *
 * request multiple permissions
 *
 */
public final class MultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(Context context, String[] input) {
        return buildRequestIntent(input);
    }

    /**
     * build request intent
     * @param input input
     * @return Intent
     */
    public static Intent buildRequestIntent(String[] input) {
        // The action and extra names are the ones the AndroidX activity-result machinery reads to
        // show the system permission dialog.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context,
            String[] input) {
        if (input != null && input.length != 0) {
            Map<String, Boolean> resultsMap = new ArrayMap2<>();
            // noGrant stays true only while every check passes; one denial makes it false, so null
            // is returned and the dialog is launched. Example: CAMERA held and RECORD_AUDIO not
            // gives a filled map but a null result.
            boolean noGrant = true;

            for (String permission : input) {
                boolean granted = ContextCompat.checkSelfPermission(context, permission) == 0;
                resultsMap.put(permission, granted);
                if (!granted) {
                    noGrant = false;
                }
            }

            if (noGrant) {
                return new ActivityResultContract.SynchronousResult<>(resultsMap);
            }
        } else {
            return new ActivityResultContract.SynchronousResult<>(Collections.emptyMap());
        }

        return null;
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults != null && permissions != null) {
            Map<String, Boolean> resultMap = new HashMap<>();
            int length = permissions.length;

            for (int i = 0; i < length; ++i) {
                // Entries are paired by index: permissions {A, B} with results {0, -1} give A true
                // and B false.
                resultMap.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }

            return resultMap;
        } else {
            return Collections.emptyMap();
        }
    }
}
