/*
 * Parses a privacy statement response whose "data" array holds version records, each with a
 * per-language URL list, and keeps the version pair plus the Chinese and English URLs. The JSON
 * constructor does all the parsing, and the getters only read its results.
 */
package com.huawei.hwmbiz.login.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyStatementInfo {
    public String statementType;
    public String chineseUrl;
    public String englishUrl;
    public String signedVersion;
    public String signedVersionRef;
    public boolean isSigned;

    public PrivacyStatementInfo() {
    }

    public PrivacyStatementInfo(String statementType) {
        this.statementType = statementType;
    }

    /**
     * Each record overwrites the fields, so the version pair comes from the last record, while
     * isSigned stays true once any record had a non-empty version equal to its signed version.
     * optString returns "" for a missing key, so a record without those keys clears the earlier
     * values. Without a "data" array, every field stays null and isSigned stays false.
     */
    public PrivacyStatementInfo(JSONObject signedVersion) {
        JSONArray array = signedVersion.optJSONArray("data");
        if (array != null) {
            int i = 0;

            // The loop body runs once: the for loop walks the records and the method then returns.
            while(true) {
                JSONObject object;
                for(int len = array.length(); i < len; ++i) {
                    object = array.optJSONObject(i);
                    this.signedVersion = object.optString("version");
                    this.signedVersionRef = object.optString("signed_version");
                    if (!TextUtils.isEmpty(this.signedVersion) && this.signedVersion.equals(this.signedVersionRef)) {
                        this.isSigned = true;
                    }

                    JSONArray urlArray = object.optJSONArray("statement_url_list");
                    if (urlArray != null) {
                        for(int j = 0; j < urlArray.length(); ++j) {
                            object = urlArray.optJSONObject(j);
                            String langType = object.optString("lang_type");
                            // Languages other than the two matched here are ignored, and a later
                            // entry for the same language replaces an earlier one.
                            if (PrivacyModel.LanguageType.Chinese.getLanguage().equals(langType)) {
                                this.chineseUrl = object.optString("url");
                            } else if (PrivacyModel.LanguageType.English.getLanguage().equals(langType)) {
                                this.englishUrl = object.optString("url");
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Returns the "signed_version" value, while getVersion returns the "version" value.
     */
    public String getSignedVersion() {
        return this.signedVersionRef;
    }

    public String getChineseUrl() {
        return this.chineseUrl;
    }

    public String getEnglishUrl() {
        return this.englishUrl;
    }

    public String getVersion() {
        return this.signedVersion;
    }
}
