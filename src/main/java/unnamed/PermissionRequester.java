package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Contract for runtime permissions. obj and object are untyped so that either an activity or a
 * context can be passed. Permissions are varargs everywhere except the rationale check, which
 * takes a list.
 */
public interface PermissionRequester {

    /**
     * request Permission
     *
     * @param target  object
     * @param code    code
     * @param permissions permissions
     */
    void requestPermissions(Object target, int code, String... permissions);

    /**
     * handler request permission callback
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     * @param listeners    listeners
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener... listeners);

    /**
     * check shouldShowRationale by permissions
     *
     * @param object      context or activity
     * @param permissions permissions
     * @return true:need show rationale,false:need not show rationale
     */
    boolean shouldShowRationale(Object object, List<String> permissions);

    /**
     * check whether the given permissions have been granted
     *
     * @param context context
     * @param permissions permissions
     * @return true:granted,false:denied
     */
    boolean hasPermissions(Context context, String... permissions);
}
