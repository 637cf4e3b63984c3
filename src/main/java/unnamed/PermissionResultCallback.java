/*
 * Receives grant results keyed by string, together with the request code they answer.
 */
package unnamed;

import com.huawei.clpermission.CLGrantResult;

import java.util.Map;

public interface PermissionResultCallback {
    void onPermissionResult(Map<String, CLGrantResult> permissionResult, int requestCode);
}
