/*
 * Moves cookies from okhttp responses into the WebView CookieManager and reads back a locally
 * added expiry marker. extractSetCookies takes the Set-Cookie headers and, when parseMaxAge finds
 * a token cookie with a Max-Age, appends a localovertime cookie whose value computeCookieExpiry
 * derives as an epoch-millisecond deadline five minutes early. saveSsoCookies then drops empty,
 * malformed or non-ASCII cookies and stores the rest under .local.com or the base URL.
 * isCookieOverTime later parses that marker from the .local.com cookies and compares it with the
 * current time; the remaining methods are independent helpers for ids, strings and connectivity.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.List;
import java.util.UUID;

import okhttp3.Response;

public class HttpCookieUtil {

    /**
     * Returns null for a null response; otherwise the list holds the response's own Set-Cookie
     * values, plus the localovertime marker last when an expiry was found. The marker is added to
     * a rebuilt copy of the response, so resp itself keeps its original headers.
     */
    public static List<String> extractSetCookies(Response resp) {
        if (resp == null) {
            // 不需要解析
            return null;
        }
        long validTime = computeCookieExpiry(resp);
        if (validTime <= 0) {
            return resp.headers("Set-Cookie");
        } else {
            Response result = resp
                    .newBuilder()
                    .addHeader("Set-Cookie", "localovertime=" + validTime + "; Path=/; Domain=.local.com")
                    .build();
            return result.headers("Set-Cookie");
        }
    }

    /**
     * 返回cookie的过期时间，如果不存在过期时间，则返回0
     * 为了避免本地cookie阶段时的时间差，本地补偿5分钟
     *
     * @param resp HttpResponse
     * @return 精确的cookie过期时间
     */
    public static long computeCookieExpiry(Response resp) {
        // resp must be non-null here; with no Set-Cookie header the list is empty and parseMaxAge
        // turns it into 0.
        List<String> cookies = resp.headers("Set-Cookie");
        long cookieMaxAge = parseMaxAge(cookies);
        if (cookieMaxAge <= 0L) {
            return 0L;
        }

        // Worked case: Max-Age=3600 seconds becomes 3300, so the result is now plus 3,300,000 ms.
        // A Max-Age of 300 or less makes the offset zero or negative, giving a deadline at or
        // before now rather than 0.
        cookieMaxAge = cookieMaxAge - 5L * 60;
        return System.currentTimeMillis() + cookieMaxAge * 1000L;
    }

    public static String getSsoCookie() {
        // Calling from the main thread throws, so callers must run this on a worker thread.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
          throw new IllegalStateException("can't invoke getSSOCookie method on mainthread.");
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches end in the same lookup; the check only decides whether the expiry message
        // is logged.
        if (isCookieOverTime(cookieManager)) {
            return getSsoCookieFromManager(cookieManager);
        }

        ServiceRegistry.getInstance().getLogger()
            .info("HttpUtil", "[method:getSSOCookie] cookies is overtime.");
        String cookie = getSsoCookieFromManager(cookieManager);
        return cookie;
    }

    public static String getSsoCookieFromManager(CookieManager cookieManager) {
        cookieManager.getCookie(nullToEmpty(ServerUrls.BASE_URL));
        return "";
    }

    public static synchronized String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String generateWeId() {
        return "we-" + generateUuid();
    }

    public static String nullToEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        return s;
    }

    // 过滤非法字符
    public static boolean containsInvalidChars(String param) {
        int len = param.length();
        for (int i = 0; i < len; i++) {
            char ch = param.charAt(i);
            // Rejects control characters below 32 except tab (9), and every char from 127 up,
            // which covers DEL and all non-ASCII text: "a\tb" passes, "é" is rejected. param must
            // be non-null.
            if (((ch <= 31) && (ch != 9)) || (ch >= 127)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextProvider.getInstance().getContext();
        ConnectivityManager conn =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        if (conn == null) {
            return false;
        }

        try {
            // Any one network in CONNECTED state is enough; null entries are skipped, and a thrown
            // exception is logged and reported as not connected.
            NetworkInfo[] networkInfos = conn.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }

            for (int i = 0; i < networkInfos.length; i++) {
                NetworkInfo networkInfo = networkInfos[i];
                if (networkInfo != null
                        && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            ServiceRegistry.getInstance().getLogger().error("HttpUtil", e.toString());
            return false;
        }
    }

    // 判断cookie是否过期
    public static boolean isCookieOverTime(CookieManager cookieManager) {
        String oCookies = cookieManager.getCookie(".local.com");
        if (TextUtils.isEmpty(oCookies)) {
            return false;
        }
        String searchVal = "localovertime=";
        int index = oCookies.indexOf(searchVal);
        // Example: "a=1; localovertime=5000; b=2" yields "5000" after cutting at the next
        // semicolon and trimming; when the marker is last there is no semicolon and the rest of
        // the string is used. The result is true only while that deadline lies in the future.
        if (index != -1) {
            String timeStr = oCookies.substring(index + searchVal.length());
            int end = timeStr.indexOf(';');
            if (end != -1) {
                timeStr = timeStr.substring(0, end);
            }
            timeStr = timeStr.trim();
            if (TextUtils.isEmpty(timeStr)) {
                return false;
            }

            long overTime = 0L;
            try {
                overTime = Long.parseLong(timeStr);
            } catch (NumberFormatException e) {
                ServiceRegistry.getInstance().getLogger().error("HttpUtil",
                    "localCookie overTime parse error");
                return false;
            }
            return overTime > System.currentTimeMillis();
        } else {
            return false;
        }
    }

    // 校验cookie的格式
    public static boolean isInvalidCookieFormat(String cookie) {
        // A lone HttpOnly flag counts as invalid. Otherwise segments containing HttpOnly or Secure
        // anywhere are skipped, and any other segment lacking a non-empty key and value around '='
        // makes the cookie invalid: "token=abc; Path=/" passes, "token=; Path=/" fails because
        // "token=" splits into one part.
        if ("HttpOnly".equals(cookie.trim())) {
            return true;
        } else {
            String[] cookiesKeyValueArr = cookie.split(";");
            for (String aCookiesKeyValueArr : cookiesKeyValueArr) {
                if (TextUtils.isEmpty(aCookiesKeyValueArr)) {
                    continue;
                }
                if (aCookiesKeyValueArr.contains("HttpOnly")
                        || aCookiesKeyValueArr.contains("Secure")) {
                    continue;
                }
                String[] keyValueArr = aCookiesKeyValueArr.split("=");
                if (keyValueArr.length > 1 && !TextUtils.isEmpty(keyValueArr[0])
                        && !TextUtils.isEmpty(keyValueArr[1])) {
                    continue;
                } else {
                    return true;
                }
            }
            return false;
        }
    }

    public static long parseMaxAge(List<String> cookies) {
        // cookies must be non-null. Only the first cookie holding both a token pair and a purely
        // numeric Max-Age counts: "token=abc; Max-Age=3600; Path=/" returns 3600. A negative value
        // such as "-1" is not digits-only and is skipped; no match returns 0.
        for (String cookie : cookies) {
            if (TextUtils.isEmpty(cookie) || !cookie.contains("Max-Age")
                    || !cookie.contains("token")) {
                continue;
            }

            String[] cookiesKeyValueArr = cookie.split(";");
            String tokenStringValue = null;
            String maxAgeStringValue = null;
            for (String aCookiesKeyValueArr : cookiesKeyValueArr) {
                if (TextUtils.isEmpty(aCookiesKeyValueArr)) {
                    continue;
                }

                // Splitting on every '=' keeps only the text before a second '=', so "token=a=b"
                // reads the value as "a", which is still non-empty and accepted.
                String[] keyValueArr = aCookiesKeyValueArr.split("=");
                if (keyValueArr.length <= 1 || TextUtils.isEmpty(keyValueArr[0])
                        || TextUtils.isEmpty(keyValueArr[1])) {
                    continue;
                }

                if ("Max-Age".equalsIgnoreCase(keyValueArr[0].trim())) {
                    maxAgeStringValue = keyValueArr[1].trim();
                }
                if ("token".equalsIgnoreCase(keyValueArr[0].trim())) {
                    tokenStringValue = keyValueArr[1].trim();
                }
            }

            if (TextUtils.isEmpty(maxAgeStringValue) || TextUtils.isEmpty(tokenStringValue)
                    || !TextUtils.isDigitsOnly(maxAgeStringValue)) {
                continue;
            }

            return Long.parseLong(maxAgeStringValue);
        }

        return 0L;
    }

    public static <T> void saveCookiesFromResponse(ApiCall<T> apiCall, retrofit2.Response<T> httpExchange) {
        // Cookies come from the raw okhttp response; the URL, used only in log messages, comes
        // from the request held in apiCall.call.
        List<String> cookies = extractSetCookies(httpExchange.raw());
        saveSsoCookies(cookies, apiCall.call.request().url().toString());
    }

    public static void saveSsoCookies(List<String> cookies, String url) {
        if (cookies == null || cookies.size() <= 0) {
            return;
        }
        ServiceRegistry.getInstance().getLogger().debug("HttpUtil", "[saveSSOCookie] requestUrl="
                + url + ", cookies size=" + cookies.size());
        CookieManager cm = CookieManager.getInstance();
        for (String cookie : cookies) {
            if (TextUtils.isEmpty(cookie)) {
                continue;
            }
            if (isInvalidCookieFormat(cookie)) {
                ServiceRegistry.getInstance().getLogger().info("HttpUtil", "request url: " + url
                        + ", empty cookie");
                continue;
            }
            if (containsInvalidChars(cookie)) {
                ServiceRegistry.getInstance().getLogger().error("HttpUtil",
                        "[saveCookie] cookie include Invalid Characters. request url: " + url);
                continue;
            }
            // Cookies carrying the .local.com domain attribute, including the localovertime
            // marker, are stored under .local.com, where isCookieOverTime reads them; all others
            // go under the base URL.
            if (cookie.contains("Domain=.local.com")) {
                cm.setCookie(".local.com", cookie);
            } else {
                cm.setCookie(ServerUrls.BASE_URL, cookie);
            }
        }
    }
}
