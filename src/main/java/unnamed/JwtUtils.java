/*
 * Builds an HS256 JWT-style token from an app key and secret. The header and payload maps become
 * JSON, each is Base64-encoded without line wrapping, and the two parts joined by a dot are signed
 * with HmacSHA256 using the secret. The payload carries the app key, an issue time one day in the
 * past and an expiry two days ahead, both in seconds.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtUtils {
    public static final String TAG = "at3";

    public static String encodeString(String data) {
        if (data == null) {
            // A null input gives an empty part instead of an exception.
            return "";
        }
        return encodeBase64(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String createToken(String appKey, String appSecret) {
        StringBuilder builder = new StringBuilder();
        builder.append(encodeString(toJsonString(createHeader())))
               .append('.')
               .append(encodeString(toJsonString(createPayload(appKey))));
        String token = builder.toString();
        // The signature covers exactly the "header.payload" text, and the result has three
        // dot-separated parts.
        return String.format("%s.%s", token, hmacSha256(token, appSecret));
    }

    public static Map<String, Object> createHeader() {
        Map<String, Object> headMap = new HashMap<>(2);
        headMap.put(Constant.HEAD_KEY_ALG, "HS256");
        headMap.put(Constant.HEAD_KEY_TYPE, Constant.JWT);
        return headMap;
    }

    public static Map<String, Object> createPayload(String appKey) {
        Map<String, Object> contentMap = new HashMap<>(4);
        long now = System.currentTimeMillis();
        // 当前JWT生效时间点到当前一天前 毫秒 转换成秒
        long start = (now - Constant.TOKEN_VALIDITY) / 1000;
        // 当前JWT失效时间点到当前两天后 毫秒 转换成秒
        long exp = (now + Constant.TOKEN_VALIDITY * 2) / 1000;
        // Example: with now = 1,000,000,000,000 ms, start is 999,913,600 and exp is 1,000,172,800
        // seconds, a three-day window.
        LogFileManager.logDebug(TAG, "getPayload start:" + start + " exp:" + exp);
        contentMap.put(Constant.CONTENT_KEY_AUTH_KEY, appKey);
        contentMap.put(Constant.CONTENT_KEY_START_TIME, start);
        contentMap.put(Constant.CONTENT_KEY_EXP_TIME, exp);
        // exp and tokenExp hold the same value.
        contentMap.put(Constant.CONTENT_KEY_TOKEN_EXP, exp);
        return contentMap;
    }

    public static String hmacSha256(String content, String secretKey) {
        String hash = "";
        try {
            Mac mac = Mac.getInstance(Constant.HMAC_SHA256);
            Key key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), Constant.HMAC_SHA256);
            mac.init(key);
            byte[] bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            hash = encodeBase64(bytes);
        } catch (Exception e) {
            LogFileManager.logError(TAG, "Error HmacSHA256 ===========" + e.getMessage());
        }
        return hash;
    }

    public static String toJsonString(Map<String, Object> map) {
        JSONObject jsonObj = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // A failing entry is skipped after its stack trace is printed, and the other
                // entries are still written.
                jsonObj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObj.toString();
    }

    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps each encoded part on one line with no inserted line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * JWT常量
     */
    private static final class Constant {
        /**
         * 头部
         */
        static final String HEAD_KEY_ALG = "alg";
        static final String HEAD_KEY_TYPE = "typ";

        /**
         * 算法
         */
        static final String HMAC_SHA256 = "HmacSHA256";
        static final String JWT = "JWT";

        /**
         * 载荷
         */
        static final String CONTENT_KEY_AUTH_KEY = "appKey";
        /**
         * "iat" receives the start time from createPayload, which is one day before now rather
         * than now.
         */
        static final String CONTENT_KEY_START_TIME = "iat";
        static final String CONTENT_KEY_EXP_TIME = "exp";
        static final String CONTENT_KEY_TOKEN_EXP = "tokenExp";

        /**
         * token生效时间(一天)
         */
        static final long TOKEN_VALIDITY = 1000 * 60 * 60 * 24;

        /**
         * 禁止创建实例
         */
        private Constant() {

        }
    }
}
