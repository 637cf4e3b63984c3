/*
 * Keeps user configuration as key/value strings. It loads them from the login response's
 * _userconfiglist array and writes them back in the same strkey/strvalue shape. Writes go through
 * setString, which keeps a key only if a DBConfigItem or UsgConfigItem has it. Reads return the
 * stored value if present, otherwise that enum's default. Typed getters and setters convert
 * through strings. Because items is a CopyOnWriteArrayList, each loop over it sees a snapshot
 * while other threads write.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfigModel {
    public static final String TAG = "PrivateConfigModel";

    /**
     * setString updates an existing item for a key in place rather than adding a second one.
     */
    public List<ConfigItem> items = new CopyOnWriteArrayList<>();

    public static PrivateConfigModel fromLoginSetting(TupResult configResponse, Application application) {
        // getJSONArray throws JSONException when the key is absent or not an array. That lands in
        // the catch below and yields an empty model.
        try {
            if (configResponse != null && configResponse.getParam() != null
                    && configResponse.getParam().getJSONArray("_userconfiglist") != null
                    && configResponse.getParam().getJSONArray("_userconfiglist").length() > 0) {
                return fromJsonArray(configResponse.getParam().getJSONArray("_userconfiglist"),application);
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "LoginSetting newInstance " + e.toString());
        }

        // An empty model answers every getter with the enum defaults.
        return new PrivateConfigModel();
    }

    public static PrivateConfigModel fromJsonArray(JSONArray json, Application application) throws JSONException {
        PrivateConfigModel model = new PrivateConfigModel();
        if (json == null || json.length() <= 0) {
            return model;
        }

        // getJSONObject throws if an element is not an object, which aborts the whole parse.
        // fromLoginSetting then returns an empty model, dropping items already read.
        for (int i = 0; i < json.length(); ++i) {
            JSONObject elem = json.getJSONObject(i);
            // Elements missing strkey or strvalue, or holding JSON null for either, are skipped.
            // getString coerces other values, so a numeric strvalue 5 is stored as 5 in text form.
            boolean available = elem != null && elem.has("strkey") && !elem.isNull("strkey");

            if (available && elem.has("strvalue") &&
                    !elem.isNull("strvalue")) {

                String key = elem.getString("strkey");
                model.setString(key, elem.getString("strvalue"));
            }
        }
        return model;
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (ConfigItem item : items) {
                // Each item becomes an object with id 0, strkey and strvalue. The id is the same
                // for every item.
                jsonArray.put(new JSONObject().put("id", 0).put("strkey", item.getKey()).
                        put("strvalue", item.getValue()));
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "[toJSONArray]: " + e.toString());
        }
        return jsonArray;
    }

    public void setString(String key, String value) {
        // Logging happens before the null check, so ignored calls are still logged.
        HCLog.info(TAG, "setConfigItem, key=" + key + ", value=" + StringUtil.maskByLength(value));
        if (null == key || null == value) {
            return;
        }
        // An update keeps the item's position in the list.
        for (ConfigItem item : items) {
            if (item.getKey().equals(key)) {
                item.setValue(value);
                return;
            }
        }
        // A new key is accepted only if it matches an enum key. Any other key is dropped without
        // notice, so setting then getting an unknown key returns the empty default.
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                ConfigItem def = new ConfigItem(key, value);
                items.add(def);
                return;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                ConfigItem def = new ConfigItem(key, value);
                items.add(def);
                return;
            }
        }
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    /**
     * An empty or null key returns an empty string without any lookup. Otherwise a stored value
     * wins over the enum default.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String result = getDefaultString(key);
        for (ConfigItem item : items) {
            if (item.getKey().equals(key)) {
                result = item.getValue();
                break;
            }
        }
        return result;
    }

    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Boolean.parseBoolean accepts only true, ignoring case. A stored 1 or yes therefore reads
        // as false, and it still overrides a default of true.
        boolean result = getDefaultBoolean(key);
        for (ConfigItem item : items) {
            if (item.getKey().equals(key)) {
                result = Boolean.parseBoolean(item.getValue());
                break;
            }
        }
        return result;
    }

    public int getInt(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        // A stored value that does not parse, such as 12a, throws before result is reassigned. The
        // catch then leaves the enum default as the answer.
        int result = getDefaultInt(key);
        try {
            for (ConfigItem item : items) {
                if (item.getKey().equals(key)) {
                    result = Integer.parseInt(item.getValue());
                    break;
                }
            }
        } catch (NumberFormatException e) {
            HCLog.error(TAG, "NumberFormatException " + e.toString());
        }
        return result;
    }

    /**
     * The value is stored as true or false text via setString, so the enum-key rule applies here
     * too.
     */
    public void setBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setString(key, String.valueOf(value));
    }

    public void setInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setString(key, String.valueOf(value));
    }

    /**
     * In all three default lookups, a key found in both enums takes the UsgConfigItem default,
     * because the second loop runs last and overwrites result. Unmatched keys give false, 0 or an
     * empty string.
     */
    public final boolean getDefaultBoolean(String key) {
        if (null == key) {
            return false;
        }
        boolean result = false;
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultBoolean();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultBoolean();
                break;
            }
        }
        return result;
    }

    public final int getDefaultInt(String key) {
        if (null == key) {
            return 0;
        }
        int result = 0;
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultInt();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultInt();
                break;
            }
        }
        return result;
    }

    public final String getDefaultString(String key) {
        if (null == key) {
            return "";
        }
        String result = "";
        for (DBConfigItem item : DBConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultString();
                break;
            }
        }
        for (UsgConfigItem item : UsgConfigItem.values()) {
            if (item.getKey().equals(key)) {
                result = item.getDefaultString();
                break;
            }
        }
        return result;
    }
}
