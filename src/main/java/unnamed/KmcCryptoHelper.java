/*
 * Wraps the native CommonFuc calls so failures do not throw to callers: an exception is logged and
 * turned into an empty array from decrypt or -1 from startService. The native library is loaded on
 * every startService call, before the service is started.
 */
package unnamed;

import com.huawei.jni.CommonFuc;

public class KmcCryptoHelper {
    public final CommonFuc commonFunc = new CommonFuc();

    public byte[] decrypt(byte[] bytes) {
        try {
            return commonFunc.kmcDecrypt(bytes);
        } catch (Exception exception) {
            LogFileManager.logError("SaltFigurePackager", exception.getMessage());
            return new byte[0];
        }
    }

    public int startService(String type, String dir, String cfg) {
        try {
            commonFunc.loadNativeLibrary();
            return commonFunc.kmcServiceStart(type, dir, cfg);
        } catch (Exception exception) {
            LogFileManager.logError("SaltFigurePackager", exception.getMessage());
            return -1;
        }
    }
}
