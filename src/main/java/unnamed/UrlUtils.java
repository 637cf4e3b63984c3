/*
 * Static URL helpers for query-string parsing, host matching against one host or an allow-list,
 * launching a browser intent, and URL encoding and decoding. Failures are logged and turned into
 * an empty map, empty string or false instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * URL 工具类。
 *
 */
public class UrlUtils {
    public static final String TAG = "URLUtils";

    /**
     * 获取url的所有的参数并返回map。
     *
     * @param urlStr URL。
     * @return 参数Map。
     */
    public static Map<String, String> parseParams(String urlStr) {
        Map<String, String> map = new HashMap<>(0);
        URI uri;
        try {
            uri = new URI(urlStr);
        } catch (URISyntaxException e) {
            HCLog.error(TAG, "[getParams]: " + e.toString());
            return map;
        }

        // The raw query keeps percent-escapes, so map values come back undecoded.
        String rawQueryString = uri.getRawQuery();
        if (StringUtil.isBlank(rawQueryString)) {
            return map;
        }

        String[] keyValues = rawQueryString.split("&");
        for (String param : keyValues) {
            // Example: a=1=2&b&c=3 gives {a: 1=2, c: 3}, and b, having no '=', is skipped.
            // String.split drops trailing empties, so d= is skipped too; a repeated key keeps its
            // last value.
            String[] values = param.split("=");
            if (values.length < 2) {
                continue;  // 非法格式，且进行忽略
            }
            String key = values[0];

            //对于非法格式，返回拼接后的值
            StringBuilder realValue = new StringBuilder();
            for (int i = 1; i < values.length; i++) {
                if (i == 1) {
                    realValue.append(values[i]);
                } else {
                    realValue.append("=").append(values[i]);
                }
            }

            map.put(key, String.valueOf(realValue));
        }
        return map;
    }

    /**
     * 获取uri中的param名称对应的参数
     *
     * @param uri   待处理的uri
     * @param param 获取的参数名称
     * @return param对应的参数值
     */
    public static String getQueryParam(Uri uri, String param) {
        // Android's Uri.getQueryParameter throws UnsupportedOperationException for
        // non-hierarchical URIs such as mailto:, which is caught below. An absent parameter
        // returns null, not the empty fallback.
        if (uri == null) {
            return "";
        }
        try {
            return uri.getQueryParameter(param);
        } catch (UnsupportedOperationException e) {
            HCLog.error(TAG, "get query parameter failed:" + e);
        }
        return "";
    }

    public static boolean isUrlOfHost(String url, String host) {
        if (null == url) {
            HCLog.error(TAG, "Url is not valid since it is null");
            return false;
        }
        // Pattern.quote makes the host literal, and matches requires the whole url to fit. For
        // host h, the https scheme, host h, a slash and a path without whitespace match; a missing
        // slash, a port or the http scheme fail.
        String pattern = "https://" + Pattern.quote(host) + "/[^\\s]*";
        return Pattern.matches(pattern, url);
    }

    public static boolean hasAllowedHost(String url, List<String> allowHosts) {
        try {
            // Backslashes and '#' become '/' before URL parses the string, so a '#' right after
            // the host still ends the host there. Any exception, including from a null url or
            // list, results in false.
            String UrlFormat = url.replaceAll("[\\\\#]", "/");
            URL formedUrl = new URL(UrlFormat);
            String urlHost = formedUrl.getHost();
            if (urlHost == null) {
                HCLog.error(TAG, " url formedUrlHost : null");
                return false;
            }
            for (String inSide : allowHosts) {
                if (matchesHost(urlHost, inSide)) {
                    return true;
                }
            }
        } catch (Exception e) {
            HCLog.error(TAG, " url error : " + e);
        }
        return false;
    }

    /**
     * A leading dot means suffix only: .h matches x.h but not h. Otherwise the match is exact or a
     * subdomain: h matches h and x.h but not xh. The comparison is case-sensitive.
     */
    private static boolean matchesHost(String urlHost, String allowedHost) {
        if (allowedHost.startsWith(".")) {
            return urlHost.endsWith(allowedHost);
        }
        return urlHost.equals(allowedHost) || urlHost.endsWith("." + allowedHost);
    }

    /**
     * 通过调用系统浏览器打开网页
     *
     * @param context       上下文
     * @param safeRouterUrl 要打开的地址
     * @return 是否成功跳转
     */
    public static boolean openInBrowser(Context context, String safeRouterUrl) {
        if (context == null) {
            HCLog.error(TAG, " openUrlInBrowser context is null  ");
            return false;
        }
        if (TextUtils.isEmpty(safeRouterUrl)) {
            HCLog.error(TAG, " openUrlInBrowser invalid url ");
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(safeRouterUrl));
            // The intent is sent only when some activity can take ACTION_VIEW; NEW_TASK is
            // required because context may not be an Activity.
            boolean isUseDefaultBuildin = ActivityUtil.isIntentAvailable(context, intent);
            HCLog.info(TAG, " openUrlInBrowser isUriIntentAvailable : " + isUseDefaultBuildin);
            if (isUseDefaultBuildin) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RouterUtil.canHandleIntent(context, intent);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            HCLog.error(TAG, " openUrlInBrowser error : " + e);
            return false;
        }
    }

    public static String decodeUrl(String data, String encoding) {
        try {
            // Decoding turns '+' into a space; an unknown encoding name or a malformed % escape
            // both yield the empty string.
            return URLDecoder.decode(data, encoding);
        } catch (UnsupportedEncodingException |IllegalArgumentException e) {
            HCLog.error(TAG, "url decode safe failed:" + e);
        }
        return "";
    }

    /**
     * UTF-8 form encoding of the text; an empty string when it cannot be encoded.
     */
    public static String encode(String data) {
        try {
            // Form encoding writes a space as '+', which decodeUrl turns back into a space.
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            HCLog.error(TAG, "url encode failed:" + e);
        }
        return "";
    }
}
