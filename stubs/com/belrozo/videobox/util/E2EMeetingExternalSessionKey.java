/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.util;

/** The key (and optional IV) of one encrypted meeting stream, as handed to the in-meeting service. */
public class E2EMeetingExternalSessionKey {
    private final byte[] key;
    private final byte[] iv;

    public E2EMeetingExternalSessionKey(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }
}
