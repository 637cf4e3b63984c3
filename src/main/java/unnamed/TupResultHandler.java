/*
 * Looks up one configuration value in a TupResult's JSON parameters. The boolean picks the system
 * or the user config array, and the first entry whose key equals the requested key gives the
 * result. Every other outcome, such as an empty key, a null result, a missing or empty array, no
 * match or a JSON error, yields an empty string. The empty key, null result and exception cases
 * are logged.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class TupResultHandler {
    private static final String TAG = "TupResultHandler";

    private static final String CONFIG_ITEM_KEY = "strkey";

    private static final String CONFIG_ITEM_VALUE = "strvalue";

    private static final String ARRAYLIST_USER_CONFIG = "_userconfiglist";

    private static final String ARRAYLIST_SYS_CONFIG = "_sysconfiglist";

    public static String getTupResultValue(TupResult tupResult, String key, boolean systemParam) {
        if (TextUtils.isEmpty(key)) {
            HCLog.error(TAG, " getTupResultValue tupKey is empty ");
            return "";
        }

        if (tupResult == null) {
            HCLog.error(TAG, " getTupResultValue tupResult is null ");
            return "";
        }

        try {
            String list = systemParam ? ARRAYLIST_SYS_CONFIG : ARRAYLIST_USER_CONFIG;
            // if no key
            if (tupResult.getParam().isNull(list)
                    || tupResult.getParam().getJSONArray(list).length() <= 0)
            {
                return "";
            }
            JSONArray array = tupResult.getParam().getJSONArray(list);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object makes getJSONObject throw, which ends the
                // search through the catch with an empty string.
                JSONObject content = array.getJSONObject(i);
                if (null == content) {
                    continue;
                }
                // if no item key and value
                boolean hasStrKey = content.has(CONFIG_ITEM_KEY) && !content.isNull(
                        CONFIG_ITEM_KEY);
                boolean hasStrValue = content.has(CONFIG_ITEM_VALUE) && !content.isNull(
                        CONFIG_ITEM_VALUE);
                // Entries whose key or value is missing or JSON null are skipped, so a later entry
                // with the same key and a value can still match.
                if (!hasStrKey || !hasStrValue) {
                    continue;
                }

                String keyName = content.getString(CONFIG_ITEM_KEY);
                String value = content.getString(CONFIG_ITEM_VALUE);
                // The match is exact and case-sensitive; with duplicate keys the earliest complete
                // entry wins.
                if (keyName.equals(key)) {
                    return value;
                }
            }
        } catch (Exception exception) {
            HCLog.error(TAG, " getTupResultValue error : " + exception);
        }
        return  "";
    }
}
