/*
 * Stores a device account as a key/value pair. It is read back from a TupResult under
 * deviceAccountInfo as a JSON string parsed with Gson. toJson writes it out with keys named after
 * the fields, so Gson can map them back. Any lookup or parse failure gives an empty model with
 * null key and value instead of an exception.
 */
package com.huawei.hwmconf.sdk.dao.model;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModel;
import com.google.gson.Gson;
import unnamed.StringUtil;
import unnamed.TupResult;
import unnamed.TupResultHandler;

/**
 * 终端设备账号存储信息
 */
public class DeviceAccountInfoModel extends BaseModel {
    /*** 日志TAG*/
    public static final String TAG = "DeviceAccountInfoModel";
    public static final String TUP_STR_KEY = "deviceAccountInfo";
    public String key;
    public String value;

    public static DeviceAccountInfoModel newInstance(TupResult tupResult) {
        try {
            String deviceAccountInfoJson = TupResultHandler.getTupResultValue(tupResult, TUP_STR_KEY, false);
            // An absent or empty stored value is treated as no account, not as an error.
            if (TextUtils.isEmpty(deviceAccountInfoJson)) {
                return new DeviceAccountInfoModel();
            }

            DeviceAccountInfoModel deviceAccountInfo = new Gson().fromJson(deviceAccountInfoJson,
                    DeviceAccountInfoModel.class);
            return deviceAccountInfo;
        } catch (Exception e) {
            HCLog.error(TAG, " newInstance error : " + e);
        }
        return new DeviceAccountInfoModel();
    }

    /**
     * A null key or value is left out of the object, since org.json removes keys put with null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", key);
            jsonObject.put("value", value);
        } catch (JSONException e) {
            HCLog.error(TAG, " toJson error : " + e + " , scr : " + this);
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Both values pass through StringUtil masking helpers before being printed, and the error
        // log in toJson appends this text.
        return "DeviceAccountInfoModel{" +
                "key='" + StringUtil.maskAccount(key) + '\'' +
                ", value='" + StringUtil.maskLongText(value) + '\'' +
                '}';
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
