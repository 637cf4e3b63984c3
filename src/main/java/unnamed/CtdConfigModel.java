/*
 * Holds three callback settings: call type, callback number and callback country. Their defaults
 * are 0, an empty string and "chinaPR". newInstance and parseConfigArray fill them from a JSON
 * array of objects whose "strkey" matches one of three DBConfigItem keys, and whose "strvalue"
 * carries the value. toJsonArray writes the same three settings back in that shape, so what it
 * produces can be parsed again. Unknown keys are ignored, and parse problems are logged rather
 * than thrown from newInstance.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.setting.DBConfigItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtdConfigModel {
    public static final String TAG = "CtdConfigModel";

    /**
     * 回呼方式
     */
    public int callType = 0;

    /**
     * 回呼号码
     */
    public String callbackNumber = "";

    /**
     * 回呼国家
     */
    public String callbackCountry = "chinaPR";

    public CtdConfigModel() {}

    /**
     * A number or country for which StringUtil.isNullOrNullText is true leaves that field at its
     * default; callType is always taken as given.
     */
    public CtdConfigModel(int callType, String callNumber, String callCountry) {
        this.callType = callType;
        if (!StringUtil.isNullOrNullText(callNumber)) {
            this.callbackNumber = callNumber;
        }
        if (!StringUtil.isNullOrNullText(callCountry)) {
            this.callbackCountry = callCountry;
        }
    }

    /**
     * Returns a default model when tupResult, its param or the "_userconfiglist" array is null or
     * empty. org.json's getJSONArray throws JSONException when the key is absent, and the catch
     * turns that into the default model as well.
     */
    public static CtdConfigModel newInstance(TupResult tupResult, Application application) {
        CtdConfigModel configModel = new CtdConfigModel();
        try {
            if (tupResult != null
                    && tupResult.getParam() != null
                    && tupResult.getParam().getJSONArray("_userconfiglist") != null
                    && tupResult.getParam().getJSONArray("_userconfiglist").length() > 0) {

                configModel = parseConfigArray(tupResult.getParam().getJSONArray("_userconfiglist"), application);
            }
        } catch (JSONException ex) {
            com.huawei.hwmlogger.HCLog.error(TAG,"CtdConfigModel newInstance " + ex.toString());
        }
        return configModel;
    }

    /**
     * Walks the entries in order, so a key that appears twice keeps its last value. For example, a
     * single entry with the CALL_TYPE key and strvalue "2" gives callType 2 with the other two
     * fields at their defaults. The catch wraps the whole loop, so a NumberFormatException stops
     * processing at that entry and returns what was filled so far. A JSONException from a
     * non-object element propagates to the caller.
     */
    public static CtdConfigModel parseConfigArray(JSONArray configArray, Application application) throws JSONException {
        CtdConfigModel configModel = new CtdConfigModel();
        try {
            if (configArray != null && configArray.length() > 0) {
                for (int i = 0; i < configArray.length(); ++i) {
                    JSONObject config = configArray.getJSONObject(i);
                    if (config != null) {
                        // Both has and isNull are checked, so entries whose key or value is JSON
                        // null are skipped instead of being read as text.
                        boolean hasKey = config.has("strkey") && !config.isNull("strkey");
                        boolean hasValue = config.has("strvalue") && !config.isNull("strvalue");
                        if (hasKey && hasValue) {
                            String key = config.getString("strkey");
                            String value = config.getString("strvalue");
                            if (key.equals(DBConfigItem.CALLBACK_NUMBER.getKey())) {
                                configModel.callbackNumber = value;
                            } else if (key.equals(DBConfigItem.CALL_TYPE.getKey())) {
                                // Call type is stored as a string in the JSON and converted back
                                // to int here.
                                configModel.callType = StringUtil.parseIntDefaultZero(value);
                            } else if (key.equals(DBConfigItem.CALLBACK_COUNTRY.getKey())) {
                                configModel.callbackCountry = value;
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException ex) {
            com.huawei.hwmlogger.HCLog.error(TAG,"NumberFormatException " + ex.toString());
        }
        return configModel;
    }

    /**
     * Always builds up to three objects in a fixed order, number then type then country, each with
     * id 0. If a JSONException occurs, the objects already added are still returned.
     */
    public JSONArray toJsonArray() {
        JSONArray configArray = new JSONArray();
        try {
            JSONObject callbackNumber = new JSONObject()
                    .put("id", 0)
                    .put("strkey", DBConfigItem.CALLBACK_NUMBER.getKey())
                    .put("strvalue", this.callbackNumber);
            configArray.put(callbackNumber);

            JSONObject callType = new JSONObject()
                    .put("id", 0)
                    .put("strkey", DBConfigItem.CALL_TYPE.getKey())
                    .put("strvalue", String.valueOf(this.callType));
            configArray.put(callType);

            JSONObject callbackCountry = new JSONObject()
                    .put("id", 0)
                    .put("strkey", DBConfigItem.CALLBACK_COUNTRY.getKey())
                    .put("strvalue", this.callbackCountry);
            configArray.put(callbackCountry);

        } catch (JSONException e) {
            com.huawei.hwmlogger.HCLog.error(TAG, "[toJSONArray]: " + e.toString());
        }
        return configArray;
    }

    public int getCallType() {
        return this.callType;
    }

    public String getCallbackNumber() {
        return this.callbackNumber;
    }

    public String getCallbackCountry() {
        return this.callbackCountry;
    }

    public void setCallType(int value) {
        this.callType = value;
    }

    /**
     * Stores the value as given, including null, without the default-keeping check that the
     * constructor applies.
     */
    public void setCallbackNumber(String value) {
        this.callbackNumber = value;
    }
}
