/*
 * Rewrites a URL's domain from its .com form to its .cn form when the saved server domain mode is
 * the CN mode. The domain identity comes from the asset file sdkCommonConfig.json and is turned
 * into four static strings. replaceDomain loads these strings on first use and returns the URL
 * unchanged while they are still missing.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ServerDomainStrategyMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.AppContextHolder;
import unnamed.BaseModel;
import unnamed.JsonUtils;
import unnamed.PreferenceUtil;

public class DomainUtil
{
    public static final String TAG = "DomainUtil";

    public static String comDomainRegex;

    public static String comDomainSuffix;

    public static String cnDomainRegex;

    public static String cnDomainSuffix;


    public static String replaceDomain(String originalUrl) {
        // The file is read again on each call while the strings stay empty, so a missing or broken
        // asset file is reread every time.
        if (TextUtils.isEmpty(comDomainRegex) || TextUtils.isEmpty(cnDomainSuffix)) {
            HCLog.i(TAG, "Domain data not initiated");
            initDomainData();
        }

        if (TextUtils.isEmpty(comDomainRegex) || TextUtils.isEmpty(cnDomainSuffix)) {
            HCLog.i(TAG,"Domain data initiate failed, return originalUrl.");
            return originalUrl;
        }

        // The preference defaults to the COM mode, so when nothing is saved no rewrite happens.
        int serverDomainModeValue = PreferenceUtil.getInt(
            "mjet_preferences", "serverDomainMode", ServerDomainStrategyMode.SERVER_DOMAIN_STRATEGY_MODE_COM.getValue(), AppContextHolder.getContext());
        if (serverDomainModeValue == ServerDomainStrategyMode.SERVER_DOMAIN_STRATEGY_MODE_CN.getValue()) {
            return originalUrl.replaceAll(comDomainRegex, cnDomainSuffix);
        }

        return originalUrl;
    }

    public static void initDomainData() {
        HCLog.i(TAG, "enter initDomainData");
        // Try-with-resources closes the asset stream under the reader on every exit path.
        try (InputStream inputStream =
                 AppContextHolder.getApplication().getResources().getAssets().open("sdkCommonConfig.json")) {
            InputStreamReader inputStreamReader =
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            DomainConfig domainConfig = JsonUtils.fromJson(inputStreamReader, DomainConfig.class);
            if (domainConfig == null) {
                HCLog.e(TAG, "parse common config json file failed!");
                return;
            }

            // Without an identity, the four strings keep whatever they held before.
            if (!TextUtils.isEmpty(domainConfig.getHwm_domain_identity())) {
                String domainIdentity = domainConfig.getHwm_domain_identity();
                comDomainRegex = "\\." + domainIdentity + "\\.com";
                comDomainSuffix = "." + domainIdentity + ".com";
                cnDomainRegex = "\\." + domainIdentity + "\\.cn";
                cnDomainSuffix = "." + domainIdentity + ".cn";
            } else {
                HCLog.i(TAG, "common config json file do not contain domain identity info");
            }
        } catch (FileNotFoundException e) {
            HCLog.e(TAG, "domain config file not exit.");
        } catch (IOException e) {
            HCLog.e(TAG, "open common config json file failed.");
        }
    }

    public static class DomainConfig extends BaseModel
    {
        public String hwm_domain_identity;

        public String getHwm_domain_identity() {
            return hwm_domain_identity;
        }
    }
}
