/*
 * Checks a three-part, dot-separated token against a user id. The middle part is Base64-decoded
 * and parsed as JSON into AgcTokenInfo. The token passes only if it expires more than fifteen
 * minutes from now and its uid equals userId. An empty token, a wrong part count or bad Base64
 * gives false.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.cloudservice.mediaserviceui.conference.bean.AgcTokenInfo;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.nio.charset.StandardCharsets;

public class AgcTokenValidator {

    public static final String TAG;

    static {
        TAG = "ae";
    }

    public static boolean isTokenValid(String userId, String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        String[] parts = token.split("\\.");
        // split drops trailing empty strings, so "a.b." yields two parts and is rejected.
        if (parts.length != 3) {
            return false;
        }
        try {
            // the payload is the middle part of the token, decoded with the URL-safe alphabet and without line wrapping
            byte[] bytes = Base64.decode(parts[1].getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
            AgcTokenInfo agcTokenInfo = JsonUtils.fromJson(new String(bytes, StandardCharsets.UTF_8), AgcTokenInfo.class);
            long exp = agcTokenInfo.getExp() * 1000L;
            // exp is in seconds, hence the * 1000; a token expiring in ten minutes fails the
            // 900000 ms margin.
            boolean z = exp > System.currentTimeMillis() + 900000L;
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("isTokenValid exp:");
            sb.append(exp);
            sb.append(" valid:");
            sb.append(z);
            LogUI.logWarning(tag, sb.toString());
            if (TextUtils.equals(userId, agcTokenInfo.getUid())) {
                return z;
            }
            LogUI.logDebug(tag, "isTokenValid user not the same: userId:" + userId);
            return false;
        } catch (IllegalArgumentException e) {
            LogUI.logDebug(TAG, "getTokenExpTime err:" + e);
            return false;
        }
    }
}
