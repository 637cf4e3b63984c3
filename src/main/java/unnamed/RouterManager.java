/*
 * Builds and queries a shared map from URL prefixes to route targets. init, as DexUtils decides,
 * either collects routes by calling bind on router classes found by DexFinder or reads routes
 * cached earlier in preferences as JSON. A non-empty dex result is also written to that cache.
 * findRouteForUrl scans the map for a key that is a prefix of the URL, or of which the URL is a
 * prefix, and handles keys carrying a hasBoardPage parameter. Before init the static map is empty
 * and every lookup returns null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterManager {
    public static final String LOG_TAG = "RouterMap";
    /**
     * Static and shared. When init loads from dex and that load fails, the stored prefs routes are used.
     */
    public static Map<String, String> routerMap;
    /**
     * Set by init and read by findRouteForUrl for the isIdeaHub check.
     */
    public Context context;

    /**
     * Expects a JSON array of objects and merges every name-value pair, so a later duplicate key
     * overwrites an earlier one. Malformed stored text is logged and whatever was parsed so far is
     * returned, so the result is never null.
     */
    public final Map<String, String> loadRouterMapFromPrefs(Context context) {
        Map<String, String> newMap = new HashMap<>();
        String jsonString = PreferenceUtil.get("SP_VERSION", "ROUTER_MAP_KEY", "", context);
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                JSONArray keys = jsonObject.names();
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        String key = keys.getString(i);
                        String value = jsonObject.getString(key);
                        newMap.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            HCLog.e(LOG_TAG, "getHashMapData failed");
        }
        return newMap;
    }

    public final Map<String, String> loadRouterMapFromDex(Application context) {
        try {
            Map<String, String> routerMap = new HashMap<>();
            // Each router class needs a public bind method and an accessible no-argument
            // constructor. Only a HashMap result is merged and anything else is skipped.
            for (String routerClassName : DexFinder.findRouterClasses(context)) {
                Class<?> clazz = Class.forName(routerClassName);
                Method m = clazz.getMethod("bind");
                Object instance = clazz.newInstance();
                Object result = m.invoke(instance);
                HashMap<String, String> m1 = null;
                if (result instanceof HashMap) {
                    m1 = (HashMap<String, String>) result;
                }
                if (m1 != null) {
                    routerMap.putAll(m1);
                }
            }
            return routerMap;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException | IOException | InterruptedException
                | NoSuchMethodException | IllegalAccessException | InstantiationException
                | InvocationTargetException e) {
            // Any failure drops all routes gathered so far and makes the method return null, which
            // init answers by reading the cached preferences.
            ThreadManager.getLogger().i(LOG_TAG, " bind failed: " + e.toString());
        }
        return null;
    }

    /**
     * Writes all entries into one JSON object inside a one-element array, the shape
     * loadRouterMapFromPrefs reads back, and replaces the stored value.
     */
    public final void saveRouterMapToPrefs(Context context, Map<String, String> routerMap) {
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> it = routerMap.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> elem = it.next();
            try {
                jsonObject.put(elem.getKey(), elem.getValue());
            } catch (JSONException e) {
                HCLog.e(LOG_TAG, "putHashMapData failed");
            }
        }
        jsonArray.put(jsonObject);
        PreferenceUtil.put("SP_VERSION", "ROUTER_MAP_KEY", jsonArray.toString(), context);
    }

    public final boolean isUrlMatch(String inputUrl, String registeredUrl) {
        // Matches when either string is a prefix of the other, so an empty registered URL matches
        // every input.
        return registeredUrl.startsWith(inputUrl) || inputUrl.startsWith(registeredUrl);
    }

    public void init(Application application) {
        this.context = application;
        if (DexUtils.shouldLoadFromDex(application)) {
            HCLog.i(LOG_TAG, "init router from dex");
            routerMap = loadRouterMapFromDex(application);
            // An empty dex result stays in routerMap but is not cached, so the routes cached
            // earlier remain in preferences and are not loaded now.
            if (!(routerMap == null || routerMap.isEmpty())) {
                saveRouterMapToPrefs(application, routerMap);
            }
            if (routerMap == null) {
                routerMap = loadRouterMapFromPrefs(application);
            }
            // Runs even when the dex load failed and the cached routes were used instead.
            DexUtils.markDexLoaded(application);
        } else {
            HCLog.i(LOG_TAG, "init router from shareprefrence");
            routerMap = loadRouterMapFromPrefs(application);
        }
        if (routerMap != null) {
            for (String key : routerMap.keySet()) {
                ThreadManager.getLogger().i(LOG_TAG, "key : " + key + "; value: " + routerMap.get(key));
            }
        }
    }

    public String findRouteForUrl(String url) {
        if (routerMap != null) {
            if (TextUtils.isEmpty(url)) {
                HCLog.e(LOG_TAG, "getActivityPackageName error. url is empty");
                return null;
            }
            for (String urlFromMap : routerMap.keySet()) {
                HCLog.i(LOG_TAG, "urlFromMap:" + urlFromMap);
                String newUrl = "";
                // A key with hasBoardPage right after ? or & is cut just before that separator;
                // for example, page?hasBoardPage=true gives page.
                if (!TextUtils.isEmpty(urlFromMap) && urlFromMap.contains("hasBoardPage")) {
                    if (urlFromMap.charAt(urlFromMap.indexOf("hasBoardPage") - 1) == '?') {
                        newUrl = urlFromMap.substring(0, urlFromMap.indexOf("hasBoardPage") - 1);
                    } else if (urlFromMap.charAt(urlFromMap.indexOf("hasBoardPage") - 1) == '&') {
                        newUrl = urlFromMap.substring(0, urlFromMap.indexOf("hasBoardPage") - 1);
                    }
                    HCLog.i(LOG_TAG, "newUrl:" + newUrl);
                }
                // The trimmed key, when there is one, is matched instead of the full key. The
                // first match in HashMap iteration order wins, so among overlapping keys the
                // chosen route is not fixed.
                if (!isUrlMatch(url, TextUtils.isEmpty(newUrl) ? urlFromMap : newUrl)) {
                    continue;
                } else if (!TextUtils.isEmpty(newUrl)) {
                    // When isIdeaHub is true, a trimmed key starting with cloudlink looks up the
                    // trimmed key with every cloudlink replaced by cloudlinkBoard, which gives
                    // null if that key is absent.
                    if (LayoutUtil.isIdeaHub(this.context) && newUrl.startsWith("cloudlink")) {
                        HCLog.i(LOG_TAG, "redirect to board page");
                        return routerMap.get(newUrl.replace("cloudlink", "cloudlinkBoard"));
                    }
                    // Otherwise the route stored under the full key, hasBoardPage included, is
                    // returned.
                    return routerMap.get(urlFromMap);
                } else {
                    return routerMap.get(urlFromMap);
                }
            }
        }
        return null;
    }

    public static RouterManager getInstance() {
        return RouterManager.SingletonHolder.instance;
    }

    /**
     * The instance is created when this holder class is first initialized, which happens no later
     * than the first getInstance call.
     */
    public static class SingletonHolder {
        public static RouterManager instance = new RouterManager();
    }

    static {
        // Starts as an empty map so lookups before init return null rather than throw.
        routerMap = new HashMap<>();
    }
}
