/*
 * Callback interface that delivers one boolean outcome through onResult.
 */
package unnamed;

public interface BoolResultListener {
    void onResult(boolean result);
}
