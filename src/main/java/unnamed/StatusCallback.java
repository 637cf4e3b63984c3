/*
 * Callback interface delivering a status type, string payload and integer fields.
 */
package unnamed;

public interface StatusCallback {
    void onStatus(int type, String payload, int length, int thumbSize, int imageOffset, int imageSize);
}
