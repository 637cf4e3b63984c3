/*
 * Holds a device's activation details (serial number, purchase channel, type, version and size) as
 * strings. One factory copies them from a DeviceActiveInfo and trims the text fields. toJson
 * writes them under keys equal to the field names, and the TupResult factory reads that JSON back
 * under deviceActivationInfo with Gson. Reading failures give an empty instance with all fields
 * null instead of throwing.
 */
package com.huawei.hwmconf.sdk.dao.model;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.DeviceActiveInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModel;
import com.google.gson.Gson;
import unnamed.RouterUtil;
import unnamed.TupResult;
import unnamed.TupResultHandler;

/**
 * 终端设备激活信息
 */
public class IdeaHubDeviceInfo extends BaseModel {
    /*** 日志TAG*/
    public static final String TAG = "IdeaHubDeviceInfo";
    public static final String TUP_STR_KEY = "deviceActivationInfo";
    /*** 设备序列号*/
    public String sn;
    /*** 购买渠道*/
    public String purchaseChannel;
    /*** 设备类型*/
    public String deviceType;
    /*** 设备版本号*/
    public String deviceVersion;
    /*** 设备尺寸*/
    public String deviceSize;

    /**
     * deviceActiveInfo must not be null, since its getters are called without a check. Source
     * names differ from field names: getDeviceChannel feeds purchaseChannel and getDeviceModel
     * feeds deviceType.
     */
    public static IdeaHubDeviceInfo newInstance(DeviceActiveInfo deviceActiveInfo) {
        IdeaHubDeviceInfo ideaHubDeviceInfo = new IdeaHubDeviceInfo();
        // Null source values stay null and non-null ones are trimmed; for example, " ABC123 "
        // becomes ABC123.
        if (deviceActiveInfo.getSn() != null) {
            ideaHubDeviceInfo.setSn(deviceActiveInfo.getSn().trim());
        }

        if (deviceActiveInfo.getDeviceChannel() != null) {
            ideaHubDeviceInfo.setPurchaseChannel(deviceActiveInfo.getDeviceChannel().trim());
        }

        if (deviceActiveInfo.getDeviceModel() != null) {
            ideaHubDeviceInfo.setDeviceType(deviceActiveInfo.getDeviceModel().trim());
        }

        if (deviceActiveInfo.getDeviceVersion() != null) {
            ideaHubDeviceInfo.setDeviceVersion(deviceActiveInfo.getDeviceVersion().trim());
        }

        // Unlike the other fields, size is set unconditionally through String.valueOf, with no
        // null check or trim.
        ideaHubDeviceInfo.setDeviceSize(String.valueOf(deviceActiveInfo.getDeviceSize()));
        return ideaHubDeviceInfo;
    }

    /**
     * org.json removes a key put with a null value, so unset fields are missing from the output
     * and come back as null when the TupResult factory parses it.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sn", sn);
            jsonObject.put("purchaseChannel", purchaseChannel);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceVersion", deviceVersion);
            jsonObject.put("deviceSize", deviceSize);
        } catch (JSONException e) {
            HCLog.error(TAG, " toJson error : " + e + " , src : " + this);
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Only sn goes through RouterUtil.resolveTarget before printing; the other fields appear
        // as stored.
        return "IdeaHubDeviceInfo{" +
                "sn='" + RouterUtil.resolveTarget(sn) + '\'' +
                ", purchaseChannel='" + purchaseChannel + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceSize='" + deviceSize + '\'' +
                '}';
    }

    public static IdeaHubDeviceInfo newInstance(TupResult tupResult) {
        try {
            // Passes true as the last argument, where DeviceAccountInfoModel passes false for its
            // own key.
            String ideaHubDeviceInfoJson = TupResultHandler.getTupResultValue(tupResult, TUP_STR_KEY, true);
            if (TextUtils.isEmpty(ideaHubDeviceInfoJson)) {
                return new IdeaHubDeviceInfo();
            }

            // Gson maps the JSON keys written by toJson onto the fields of the same names.
            IdeaHubDeviceInfo ideaHubDeviceInfo = new Gson().fromJson(ideaHubDeviceInfoJson,
                    IdeaHubDeviceInfo.class);
            return ideaHubDeviceInfo;
        } catch (Exception e) {
            // Any exception, including malformed JSON, is logged and turned into an empty
            // instance.
            HCLog.error(TAG, " newInstance error : " + e);
        }
        return new IdeaHubDeviceInfo();
    }

    public String getDeviceSize() {
        return deviceSize;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public String getSn() {
        return sn;
    }

    public void setDeviceSize(String deviceSize) {
        this.deviceSize = deviceSize;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
