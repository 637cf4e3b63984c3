/*
 * Keeps the list of subtitle source languages that the current conference reports, and pushes the
 * user's saved speaking language to the SDK. After registerCallbacks, two events run the same
 * sequence: simultaneous interpretation opening, or subtitle support turning on. Each reloads the
 * list from getConfSubtitleLanguageSrc, then resolves the saved preference value and sends it with
 * setAsrSrcLanguage. A resolved value that is not in the list falls back to Chinese. A
 * conference-end notification empties the list. The one shared state is that list inside the
 * singleton, and every validity check depends on loadLanguageList having filled it first.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.PreferenceUtil;
import unnamed.ThreadManager;

public class AsrSrcLanguageManager {
    private static final String TAG = "AsrSrcLanguageManager";

    /**
     * Callers get this same mutable instance through getLanguageTypeList. It holds the codes from
     * the last non-empty load, in SDK order, with duplicates kept.
     */
    public final List<ConfSupportLanguageType> languageTypeList = new ArrayList<>();

    public AsrSrcLanguageManager() {
        HCLog.i("AsrSrcLanguageManager"," AsrSrcLanguageManager : " + this);
    }

    /**
     * Display-name resources used in both directions, by getLanguageName and
     * getLanguageTypeByName. Any type without an entry here, such as ORIGIN or INVALID, gets an
     * empty name and never appears as a popup item.
     */
    public static final Map<ConfSupportLanguageType, Integer> LANGUAGE_NAME_RES_MAP =
            new HashMap<ConfSupportLanguageType, Integer>() {
        {
            // chinese
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN,
                    R.string.hwmconf_chinese);
            // english
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN,
                    R.string.hwmconf_english);
            // french
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_FR,
                    R.string.hwmconf_french);
            // german
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_DE,
                    R.string.hwmconf_german);
            // russian
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_RU,
                    R.string.hwmconf_russian);
            // spanish
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ES,
                    R.string.hwmconf_spanish);
            // portuguese
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_PT,
                    R.string.hwmconf_portuguese);
            // japanese
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_JA,
                    R.string.hwmconf_japanese);
            // korean
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_KO,
                    R.string.hwmconf_korean);
            // arabic
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_AR,
                    R.string.hwmconf_arabic);
            // italian
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_IT,
                    R.string.hwmconf_italian);
            // thai
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TH,
                    R.string.hwmconf_thai);
            // indonesian
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ID,
                    R.string.hwmconf_indonesian);
            // malay
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_MS,
                    R.string.hwmconf_malay);
            // turkish
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TR,
                    R.string.hwmconf_turkish);
        }
    };

    /**
     * Loading must come before updating, because updateAsrSrcLanguage validates against the
     * freshly loaded list. A false value does nothing, so the list is not cleared when
     * interpretation closes or subtitles stop.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsSimuInterpretOpenedChanged(boolean isOpen) {
            if (isOpen) {
                loadLanguageList();
                updateAsrSrcLanguage();
            }
        }

        @Override
        public void onConfIsSupportSubtitleChanged(boolean isSupport) {
            if (isSupport) {
                loadLanguageList();
                updateAsrSrcLanguage();
            }
        }
    };

    /**
     * After this runs every type is invalid, including the default, until the next load.
     */
    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String conferenceID, ConfEndInfo confEndInfo) {
            clearLanguageList();
        }
    };

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static final class SingletonHolder {
        public static final AsrSrcLanguageManager INSTANCE = new AsrSrcLanguageManager();

        public static AsrSrcLanguageManager get() {
            return INSTANCE;
        }
    }

    public static AsrSrcLanguageManager getInstance() {
        return SingletonHolder.get();
    }

    public List<ConfSupportLanguageType> getLanguageTypeList() {
        return languageTypeList;
    }

    public final ConfSupportLanguageType getDefaultLanguageType() {
        return ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN;
    }

    /**
     * A type is valid only if the conference reported it and it is neither ORIGIN nor INVALID.
     * With an empty list nothing passes, which is why the fallback callers recheck the default.
     */
    public boolean isValidLanguageType(ConfSupportLanguageType languageType) {
        if (languageType != null) {
            return languageTypeList.contains(languageType) &&
                    languageType != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN &&
                    languageType != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID;
        }
        return false;
    }

    /**
     * Returns the raw stored integer, or 1 when nothing was saved; callers turn it into a type
     * with enumOf.
     */
    public int getSavedLanguageValue() {
        int defaultValue = 1;
        return PreferenceUtil.getInt("mjet_preferences", "asr_src_language",
                defaultValue, AppContextHolder.getContext());
    }

    /**
     * A null type stores the same fallback value 1 that getSavedLanguageValue returns when nothing
     * is saved.
     */
    public void saveAsrSrcLanguageType(ConfSupportLanguageType languageType) {
        HCLog.i(TAG, " saveAsrSrcLanguageType : " + languageType);
        int defaultValue = 1;
        PreferenceUtil.putInt("mjet_preferences", "asr_src_language",
                languageType == null ? defaultValue : languageType.getValue(),
                AppContextHolder.getContext());
    }

    /**
     * A null or empty SDK result returns before the clear, so the previous list survives. Entries
     * with a null code are skipped rather than added.
     */
    public final void loadLanguageList() {
        List<ConfLanguageChannelInfo> languageChannelInfoList = NativeSDK.getConfStateApi().
                getConfSubtitleLanguageSrc();
        if (languageChannelInfoList == null || languageChannelInfoList.isEmpty()) {
            return;
        }
        languageTypeList.clear();
        for (ConfLanguageChannelInfo channelInfo : languageChannelInfoList) {
            if (channelInfo.getLanguageCode() == null) {
                continue;
            }
            languageTypeList.add(channelInfo.getLanguageCode());
        }
    }

    /**
     * Same resolution as updateAsrSrcLanguage. For example, if the saved type is not reported but
     * CN is, this returns the Chinese name. It returns an empty string when neither the saved type
     * nor the default is valid, or when there is no name resource.
     */
    public String getAsrSrcLanguageName() {
        ConfSupportLanguageType languageType = ConfSupportLanguageType.enumOf(getSavedLanguageValue());
        if (!isValidLanguageType(languageType)) {
            languageType = getDefaultLanguageType();
        }
        String languageName = "";
        if (isValidLanguageType(languageType)) {
            Integer resId = LANGUAGE_NAME_RES_MAP.get(languageType);
            if (resId != null) {
                languageName = AppContextHolder.getResources().getString(resId);
            }
        }
        return languageName;
    }

    /**
     * Any exception from building the JSON or from the report call is logged and swallowed.
     */
    public void reportSpeakingLanguage(ConfSupportLanguageType languageType) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", languageType);

            ThreadManager.getInstance().report("subtitle_setting_page",
                    "myself_speaking_language", json);
        } catch (Exception e) {
            HCLog.e(TAG, " JSON Exception : " + e);
        }
    }

    /**
     * The SDK result is only logged and not returned, so callers cannot tell whether the language
     * was applied.
     */
    public void setAsrSrcLanguage(ConfSupportLanguageType languageType) {
        if (languageType == null) {
            HCLog.e(TAG, " setAsrSrcLanguage : languageType is null ");
            return;
        }
        SDKERR sdkerr = NativeSDK.getConfCtrlApi().setAsrSrcLanguage(languageType);
        HCLog.i(TAG, " setAsrSrcLanguage : languageType = " + languageType + ", sdkerr:" + sdkerr);
    }

    /**
     * Items carry only the display name. Because unnamed types are skipped, item positions need
     * not match languageTypeList indexes, so a picked item should be mapped back with
     * getLanguageTypeByName.
     */
    public List<PopWindowItem> getPopWindowItems() {
        List<PopWindowItem> languageTypeItems = new ArrayList<>();
        List<ConfSupportLanguageType> languageTypeList = getLanguageTypeList();
        if (languageTypeList == null) {
            return languageTypeItems;
        }
        for (ConfSupportLanguageType languageType : languageTypeList) {
            if (languageType == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN
                    || languageType == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID) {
                continue;
            }
            String languageName = getLanguageName(languageType);
            if (languageName == null || languageName.isEmpty()) {
                continue;
            }
            languageTypeItems.add(new PopWindowItem(AppContextHolder.getContext(), languageName));
        }
        return languageTypeItems;
    }

    public String getLanguageName(ConfSupportLanguageType languageType) {
        Integer resId = LANGUAGE_NAME_RES_MAP.get(languageType);
        if (resId != null) {
            return AppContextHolder.getResources().getString(resId);
        }
        return "";
    }

    /**
     * Compares the name against each resource string in the current locale. A name from another
     * locale, or an unknown name, gives null.
     */
    public ConfSupportLanguageType getLanguageTypeByName(String languageName) {
        if (languageName == null || TextUtils.isEmpty(languageName)) {
            return null;
        }
        for (Map.Entry<ConfSupportLanguageType, Integer> entry :LANGUAGE_NAME_RES_MAP.entrySet()) {
            Integer resId = entry.getValue();
            if (languageName.equals(AppContextHolder.getResources().getString(resId))) {
                return entry.getKey();
            }
        }
        return null;
    }

    public final void clearLanguageList() {
        languageTypeList.clear();
    }

    /**
     * Until this is called the notifications never reach this manager, so the list stays empty and
     * nothing is sent to the SDK.
     */
    public void registerCallbacks() {
        NativeSDK.getConfStateApi().
                addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfMgrApi().
                addConfMgrNotifyCallback(confMgrNotifyCallback);
    }

    /**
     * Example: if the saved value maps to a type the conference did not report, CN is tried
     * instead. If CN is not reported either, no call is made to the SDK.
     */
    public void updateAsrSrcLanguage() {
        ConfSupportLanguageType languageType = ConfSupportLanguageType.enumOf(getSavedLanguageValue());
        if (!isValidLanguageType(languageType)) {
            languageType = getDefaultLanguageType();
        }
        if (isValidLanguageType(languageType)) {
            setAsrSrcLanguage(languageType);
        }
    }
}
