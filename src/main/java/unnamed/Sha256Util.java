/*
 * Computes SHA-256 digests of strings or byte arrays, returning an empty array instead of null for
 * null input or when the algorithm cannot be loaded, so callers must treat length 0 as no digest.
 */
package unnamed;

import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Util
{

    public static byte[] sha256OfString(String input)
    {
        if (input == null) {
            return new byte[0];
        } else {
            // Bytes use the platform default charset, so the same string can hash differently
            // where defaults differ.
            byte[] bytes = input.getBytes(Charset.defaultCharset());
            return sha256OfBytes(bytes);
        }
    }

    public static byte[] sha256OfBytes(byte[] input)
    {
        if (input == null) {
            return new byte[0];
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] result = digest.digest(input);
            if (result != null) {
                return result;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("SHA256", "NoSuchAlgorithmException: 'SHA-256'");
        }
        return new byte[0];
    }

}
