package unnamed;

/**
 * Answer to a permission request: every permission granted, or at least one denied.
 */
public interface PermissionCallback {
    void onGrant();

    void onDeny();
}
