package unnamed;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A secret as the KMC encryption leaves it: the cipher text, the iv it was encrypted with and the
 * encrypted random key. An empty result has all three empty. It is stored as JSON.
 */
public final class EncryptResult {
    public static final String TAG = "EncryptResult";

    private static final String KEY_CIPHER_TEXT = "cipherText";
    private static final String KEY_IV = "iv";
    private static final String KEY_RANDOM = "random";

    private final String cipherText;
    private final String iv;
    private final String random;

    private EncryptResult(String cipherText, String iv, String random) {
        this.cipherText = cipherText == null ? "" : cipherText;
        this.iv = iv == null ? "" : iv;
        this.random = random == null ? "" : random;
    }

    public static EncryptResult of(String cipherText, String iv, String random) {
        return new EncryptResult(cipherText, iv, random);
    }

    public static EncryptResult empty() {
        return new EncryptResult("", "", "");
    }

    /**
     * Missing keys read as "".
     */
    public static EncryptResult fromJson(JSONObject json) {
        if (json == null) {
            return empty();
        }
        return new EncryptResult(json.optString(KEY_CIPHER_TEXT), json.optString(KEY_IV), json.optString(KEY_RANDOM));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CIPHER_TEXT, cipherText).put(KEY_IV, iv).put(KEY_RANDOM, random);
        } catch (JSONException e) {
            HCLog.e(TAG, "toJson: " + e.getMessage());
        }
        return json;
    }

    public String getCipherText() {
        return cipherText;
    }

    public String getIv() {
        return iv;
    }

    public String getRandom() {
        return random;
    }
}
