package unnamed;

/**
 * Deals with one denied permission of an EasyPermission request (for example by explaining why it
 * is needed); the rest of the request waits until the handler goes on with it.
 */
public interface RationaleHandler {
    /**
     * @param shouldShowRationale what the activity reports for the permission
     * @param request the request to go on with
     */
    void handle(String permission, boolean shouldShowRationale, EasyPermission request);
}
