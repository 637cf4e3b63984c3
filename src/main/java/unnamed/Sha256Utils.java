/*
 * Computes SHA-256 digests of files and turns byte arrays into lowercase hex strings.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Utils {
    public static final String TAG = "SHA256Utils";

    /**
     * Each byte is masked to 0–255 and padded to two digits, so a 32-byte digest gives 64
     * characters; for example the byte 0x0A becomes "0a" rather than "a".
     */
    public static String bytesToHex(byte[] hash) {
        StringBuilder hexString = new StringBuilder(hash.length * 2);
        for (int i = 0; i < hash.length; i++) {
            String hex = Integer.toHexString(0xff & hash[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Reads the file in chunks of up to 1024 bytes and feeds each chunk into the digest. If the
     * file cannot be opened or read, or SHA-256 is unavailable, it logs and returns an empty
     * string instead of a hash.
     */
    public static String fileSha256(String path) {
        try (InputStream inputStream = new FileInputStream(path)) {
            byte[] buffer = new byte[1024];
            int len;
            MessageDigest messageDigester = MessageDigest.getInstance("SHA-256");
            do {
                len = inputStream.read(buffer);
                // read can return 0 without reaching the end; only positive counts are hashed, and
                // only -1 ends the loop.
                if (len > 0) {
                    messageDigester.update(buffer, 0, len);
                }
            } while (len != -1);
            return bytesToHex(messageDigester.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            HCLog.error(TAG, "Exception");
        }
        return "";
    }
}
