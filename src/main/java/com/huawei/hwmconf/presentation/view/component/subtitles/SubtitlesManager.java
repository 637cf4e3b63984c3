/*
 * Collects live conference subtitles and subtitle records for the UI in one process-wide instance
 * that SDK callbacks write into and registered listeners read from. registerCallbacks attaches
 * three callbacks: the state callback refreshes the subscribed language when the conference starts
 * supporting subtitles, the control callback turns each subtitle into the current speaker and
 * message and turns record notices into deduplicated ItemRecords, and the manager callback clears
 * history on connect and resets everything on end. The chosen language is kept in preferences, and
 * currentLanguage changes only when subscribing succeeds or no conference is active. Opening
 * subtitles starts a timer that logs and clears received message ids every five seconds.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.CommonConfig;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.CircleTimer;
import unnamed.ItemRecord;
import unnamed.PreferenceUtil;
import unnamed.ThreadManager;

public class SubtitlesManager {
    private static final String TAG = "SubtitlesManager";

    /**
     * Fallback list that getSupportedLanguages returns while the conference has reported no
     * languages; DEFAULT comes first and makes getMessageText return the original, untranslated
     * text.
     */
    public static final List<TargetLanguageType> DEFAULT_LANGUAGES = new ArrayList<TargetLanguageType>() {
        {
            add(TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT);
            add(TargetLanguageType.SUBTITLE_LANGUAGE_CN);
            add(TargetLanguageType.SUBTITLE_LANGUAGE_EN);
        }
    };

    /**
     * DEFAULT has no entry, so getLanguageName shows the "no translation" text for it, and
     * getLanguageByName falls back to DEFAULT for any name that matches none of these strings.
     */
    public static final Map<TargetLanguageType, Integer> LANGUAGE_NAME_RES = new HashMap<TargetLanguageType, Integer>() {
        {
            put(TargetLanguageType.SUBTITLE_LANGUAGE_CN, R.string.hwmconf_chinese);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_EN, R.string.hwmconf_english);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_GE, R.string.hwmconf_german);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_FR, R.string.hwmconf_french);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_RU, R.string.hwmconf_russian);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_JA, R.string.hwmconf_japanese);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_KO, R.string.hwmconf_korean);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_ES, R.string.hwmconf_spanish);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_PT, R.string.hwmconf_portuguese);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_AR, R.string.hwmconf_arabic);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_IT, R.string.hwmconf_italian);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_TH, R.string.hwmconf_thai);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_ID, R.string.hwmconf_indonesian);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_MS, R.string.hwmconf_malay);
            put(TargetLanguageType.SUBTITLE_LANGUAGE_TR, R.string.hwmconf_turkish);
        }
    };
    
    /**
     * Converts conference channel codes to subscribable targets; ORIGIN maps to DEFAULT and DE
     * maps to GE, and loadConfLanguages drops any code missing here.
     */
    public static final Map<ConfSupportLanguageType, TargetLanguageType> SUPPORT_TO_TARGET =
        new HashMap<ConfSupportLanguageType, TargetLanguageType>() {
        {
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN,
                TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN, TargetLanguageType.SUBTITLE_LANGUAGE_CN);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN, TargetLanguageType.SUBTITLE_LANGUAGE_EN);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_FR, TargetLanguageType.SUBTITLE_LANGUAGE_FR);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_DE, TargetLanguageType.SUBTITLE_LANGUAGE_GE);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_RU, TargetLanguageType.SUBTITLE_LANGUAGE_RU);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ES, TargetLanguageType.SUBTITLE_LANGUAGE_ES);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_PT, TargetLanguageType.SUBTITLE_LANGUAGE_PT);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_JA, TargetLanguageType.SUBTITLE_LANGUAGE_JA);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_KO, TargetLanguageType.SUBTITLE_LANGUAGE_KO);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_AR, TargetLanguageType.SUBTITLE_LANGUAGE_AR);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_IT, TargetLanguageType.SUBTITLE_LANGUAGE_IT);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TH, TargetLanguageType.SUBTITLE_LANGUAGE_TH);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ID, TargetLanguageType.SUBTITLE_LANGUAGE_ID);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_MS, TargetLanguageType.SUBTITLE_LANGUAGE_MS);
            put(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TR, TargetLanguageType.SUBTITLE_LANGUAGE_TR);
        }
    };

    /**
     * Handed to every listener with each subtitle; setSubtitleList replaces it and reset empties
     * it.
     */
    public List<RealTimeSubtitle> subtitleList = new ArrayList<>();

    /**
     * Updated for every non-null subtitle, even one whose text turns out empty.
     */
    public String speakerName;

    public String currentMessage;

    public boolean subtitleOpen;

    public boolean subtitleSupported;

    /**
     * Null until refreshSubtitleLanguages runs and again after reset; getSupportedLanguages
     * substitutes DEFAULT_LANGUAGES while it is null or empty.
     */
    public List<TargetLanguageType> supportedLanguages;

    /**
     * Copy-on-write so the notify loops can iterate while a listener adds or removes itself during
     * a callback.
     */
    public final CopyOnWriteArrayList<SubtitleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * records and msgIds grow together in addRecord: msgIds holds the id of each stored record for
     * the duplicate check, and both are cleared together on connect and on reset.
     */
    public final List<ItemRecord> records = new ArrayList<>();
    public final List<String> msgIds = new ArrayList<>();

    /**
     * Holds every record id as it arrives, duplicates included; synchronized because the timer
     * thread flushes it while SDK callbacks append to it.
     */
    public final List<String> receivedIds = Collections.synchronizedList(new ArrayList<>());
    public CircleTimer receiveTimer = null;
    /**
     * Capacity three: enqueueRecent keeps only the three newest final subtitles.
     */
    public final ArrayBlockingQueue<RealTimeSubtitle> recentQueue = new ArrayBlockingQueue<>(3);
    /**
     * Decides in getMessageText whether original or translated text is shown.
     */
    public TargetLanguageType currentLanguage = TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT;

    private SubtitlesManager() {
        HCLog.info(TAG, " new SubtitlesManager " + this);
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM performs
     * once even with concurrent callers of getInstance.
     */
    public static class InstanceHolder {
        public static final SubtitlesManager INSTANCE = new SubtitlesManager();

        public static SubtitlesManager get() {
            return INSTANCE;
        }
    }

    public static SubtitlesManager getInstance() {
        return InstanceHolder.get();
    }

    public interface SubtitleListener {
        void onSubtitlesChanged(RealTimeSubtitle subtitle, List<RealTimeSubtitle> list);

        void onSubtitleEvent(ItemRecord record);
    }

    public final ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsSupportSubtitleChanged(boolean subtitleSwitch) {
            // The company-wide switch is checked first: when it is off, all state is reset
            // whatever subtitleSwitch says.
            if (!isRealTimeSubtitleEnabled()) {
                HCLog.info(TAG, "onConfIsSupportSubtitleChanged is not Support RealTimeSubtitle.");
                reset();
                return;
            }
            HCLog.info(TAG, "onConfIsSupportSubtitleChanged:" + subtitleSwitch);
            // Repeated notifications with an unchanged value do nothing, so languages are not
            // resubscribed each time.
            if (subtitleSupported == subtitleSwitch) {
                return;
            }
            subtitleSupported = subtitleSwitch;
            // Turning support off only clears the flag; the subscription and language list stay as
            // they were.
            if (!subtitleSwitch) {
                return;
            }
            refreshSubtitleLanguagesPublic();
        }
    };

    public final ConfCtrlNotifyCallback ctrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle) {
            if (realTimeSubtitle == null) {
                HCLog.error(TAG, "onRealTimeSubtitleInfoNotify realTimeSubtitle is null!");
                return;
            }
            // Takes the name straight from AttendeeNameUtil, without the user-id lookup that
            // getDisplayName below tries first.
            speakerName = AttendeeNameUtil.getDisplayName(realTimeSubtitle);
            currentMessage = getMessageText(realTimeSubtitle);
            // Empty text, for example when a translated language is selected and no translation
            // came with the subtitle, is neither queued nor sent to listeners.
            if (TextUtils.isEmpty(currentMessage)) {
                return;
            }
            enqueueRecent(realTimeSubtitle);
            notifySubtitleReceived(realTimeSubtitle);
        }

        @Override
        public void onSubtitleRecordNotify(SubtitleRecordInfo subtitleInfo) {
            if (subtitleInfo == null || subtitleInfo.getRealTimeSubtitle() == null) {
                HCLog.error(TAG, "subtitleInfo or realTimeSubtitle is null!");
                return;
            }
            // The id is logged before addRecord's duplicate check, so duplicates still show up in
            // the periodic flush log.
            receivedIds.add(subtitleInfo.getMsgId());
            addRecord(subtitleInfo);
        }
    };

    public final ConfMgrNotifyCallback mgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.info(TAG, "onConfConnectedNotify");
            // A new connection clears record history and flushes pending ids, but keeps the
            // language, open flag and listeners.
            records.clear();
            msgIds.clear();
            stopReceiveTimer();
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String reason, ConfEndInfo confInfo) {
            reset();
        }
    };
    
    /**
     * Prefers the name found by user id and falls back to the name carried by the subtitle when
     * that lookup is empty; null gives an empty string.
     */
    public static String getDisplayName(RealTimeSubtitle subtitle) {
        if (subtitle == null) {
            return "";
        }
        String nickName = AttendeeNameUtil.getNameByUserId(subtitle.getUserId());
        return TextUtils.isEmpty(nickName) ? AttendeeNameUtil.getDisplayName(subtitle) : nickName;
    }
    
    /**
     * When languages are known, the live list is returned, not a copy.
     */
    public List<TargetLanguageType> getSupportedLanguages() {
        if (supportedLanguages == null || supportedLanguages.isEmpty()) {
            return Collections.unmodifiableList(DEFAULT_LANGUAGES);
        }
        return supportedLanguages;
    }
    
    /**
     * Picks original text for DEFAULT and translated text otherwise, turning a missing text into
     * an empty string.
     */
    public String getMessageText(RealTimeSubtitle realTimeSubtitle) {
        if (realTimeSubtitle == null) {
            return "";
        }
        String message;
        if (currentLanguage == TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT) {
            message = realTimeSubtitle.getOriginalMsg();
        } else {
            message = realTimeSubtitle.getTranslatedMsg();
        }
        return message != null ? message : "";
    }

    public String getLanguageName(TargetLanguageType type) {
        // The fallback string is resolved on every call, before the null check.
        String noTranslation = AppContextHolder.getResources().getString(R.string.hwmconf_auto_no_translation);
        if (type == null) {
            return noTranslation;
        }
        Integer res = LANGUAGE_NAME_RES.get(type);
        return res == null ? noTranslation : AppContextHolder.getResources().getString(res);
    }

    /**
     * Reverse of getLanguageName, comparing against strings resolved in the current locale:
     * passing back the label getLanguageName produced for EN returns EN, while the "no
     * translation" label or an unknown name returns DEFAULT.
     */
    public TargetLanguageType getLanguageByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT;
        }
        for (Map.Entry<TargetLanguageType, Integer> entry : LANGUAGE_NAME_RES.entrySet()) {
            if (AppContextHolder.getResources().getString(entry.getValue()).equals(name)) {
                return entry.getKey();
            }
        }
        return TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT;
    }

    /**
     * Callers must pass non-null info with a non-null subtitle, as onSubtitleRecordNotify checks;
     * a record whose id is already in msgIds is dropped.
     */
    public final void addRecord(SubtitleRecordInfo info) {
        if (msgIds.contains(info.getMsgId())) {
            HCLog.error(TAG, "duplicate message, msgId:" + info.getMsgId());
            return;
        }
        ItemRecord record = new ItemRecord();
        // ItemRecord fields are filled as follows: type gets the sender's user id, userId gets the
        // message id, code and pin get the two aliases, and url gets the message text.
        record.setType(info.getRealTimeSubtitle().getUserId());
        record.setUserId(info.getMsgId());
        record.setDisplayName(getDisplayName(info.getRealTimeSubtitle()));
        record.setCode(info.getRealTimeSubtitle().getAliasCN());
        record.setPin(info.getRealTimeSubtitle().getAliasEN());
        // Text is taken in the language selected when the record arrives; switching language later
        // does not rewrite stored records.
        record.setUrl(getMessageText(info.getRealTimeSubtitle()));
        record.setTimestamp(info.getTimeStamp());
        records.add(record);
        msgIds.add(info.getMsgId());
        notifyRecordAdded(record);
    }

    /**
     * Must run before any conference notifications can reach this manager.
     */
    public void registerCallbacks() {
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(ctrlCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mgrCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
    }

    /**
     * The saved language is kept when the conference offers it; otherwise the first offered one is
     * saved and subscribed. Example: saved FR, conference offers [DEFAULT, EN], so DEFAULT is
     * saved and subscribed. With no offered languages the saved value is used unchanged.
     */
    public final void refreshSubtitleLanguages() {
        supportedLanguages = loadConfLanguages();
        TargetLanguageType target = TargetLanguageType.enumOf(loadLanguagePreference());
        if (supportedLanguages != null
            && !supportedLanguages.isEmpty()
            && !supportedLanguages.contains(target)) {
            target = supportedLanguages.get(0);
            saveLanguagePreference(target);
        }
        subscribeLanguage(target);
    }

    /**
     * Reads the company switch from the login's corporate config; the first entry with the
     * matching key decides, parseBoolean gives true only for "true" in any letter case, and a
     * missing config, list or key all give false.
     */
    public boolean isRealTimeSubtitleEnabled() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.info(TAG, "corpConfigParam is null");
            return false;
        }
        List<CommonConfig> commonConfigs = corpConfigParam.getCommonConfigs();
        if (commonConfigs == null || commonConfigs.isEmpty()) {
            HCLog.info(TAG, "commonConfigs is null or empty");
            return false;
        }
        for (CommonConfig commonConfig : commonConfigs) {
            if ("corpEnableRealTimeSubtitle".equals(commonConfig.getKey())) {
                return Boolean.parseBoolean(commonConfig.getValue());
            }
        }
        return false;
    }    

    /**
     * Subtitles are usable only when the conference supports them and the company switch is on.
     */
    public boolean isSubtitleAvailable() {
        return NativeSDK.getConfStateApi().getConfIsSupportSubtitle() && isRealTimeSubtitleEnabled();
    }

    public final void notifySubtitleReceived(RealTimeSubtitle realTimeSubtitle) {
        for (SubtitleListener listener : listeners) {
            listener.onSubtitlesChanged(realTimeSubtitle, subtitleList);
        }
    }

    public final void notifyRecordAdded(ItemRecord record) {
        for (SubtitleListener listener : listeners) {
            listener.onSubtitleEvent(record);
        }
    }

    /**
     * The open flag is set before the SDK answers and is left as requested if the call fails; only
     * the timer follows the result.
     */
    public void openSubtitle(boolean open) {
        setSubtitleOpen(open);
        NativeSDK.getConfCtrlApi().openSubtitle(open, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                HCLog.info(TAG, "openSubtitle onSuccess isOpen : " + open);
                if (open) {
                    startReceiveTimer();
                } else {
                    stopReceiveTimer();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.error(TAG, "openSubtitle onFailed isOpen :" + open + " error :" + sdkerr);
                stopReceiveTimer();
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
            }
        }));
    }

    /**
     * Locking on the list keeps the empty check, log and clear as one step against concurrent adds
     * from the callback thread.
     */
    public final void flushReceivedIds() {
        synchronized (receivedIds) {
            if (receivedIds.isEmpty()) {
                return;
            }
            HCLog.info(TAG, "receiveSubtitleIds:" + Arrays.toString(receivedIds.toArray()));
            receivedIds.clear();
        }
    }

    /**
     * Listeners and currentLanguage survive a reset; pending received ids are logged and cleared
     * through stopReceiveTimer.
     */
    public void reset() {
        stopReceiveTimer();
        speakerName = null;
        currentMessage = null;
        subtitleOpen = false;
        subtitleSupported = false;
        records.clear();
        msgIds.clear();
        subtitleList.clear();
        recentQueue.clear();
        supportedLanguages = null;
    }

    public void saveLanguagePreference(TargetLanguageType type) {
        HCLog.info(TAG, "setSubtitlesLanguage: " + type);
        // A null type is stored as 0, the same value loadLanguagePreference returns when nothing
        // was saved.
        PreferenceUtil.saveInt("mjet_preferences", "subtitles_language", type == null ? 0 : type.getValue(),
            AppContextHolder.getContext());
    }

    public int loadLanguagePreference() {
        return PreferenceUtil.getInt("mjet_preferences", "subtitles_language", 0, AppContextHolder.getContext());
    }

    /**
     * Outside a conference no SDK call is made and result stays SUCCESS, so the choice is still
     * stored as current and saved.
     */
    public void subscribeLanguage(TargetLanguageType targetLanguageType) {
        if (targetLanguageType == null) {
            HCLog.error(TAG, "targetLanguageType is null!");
            return;
        }
        StringBuilder builder = new StringBuilder();
        SDKERR result = SDKERR.SDKERR_SUCCESS;
        if (NativeSDK.getConfMgrApi().isInConf()) {
            result = NativeSDK.getConfCtrlApi().subscribeSubtitleLang(targetLanguageType);
            builder.append("subscribeSubtitleLang:").append(targetLanguageType)
                .append(", result =").append(result);
            HCLog.info(TAG, builder.toString());
        }
        // When subscribing fails, both currentLanguage and the saved preference keep their
        // previous values.
        if (result == SDKERR.SDKERR_SUCCESS) {
            this.currentLanguage = targetLanguageType;
            saveLanguagePreference(targetLanguageType);
        }
    }

    /**
     * Safe to call with no timer running; it always flushes pending ids, which is how reset and
     * onConfConnectedNotify clear them.
     */
    public final void stopReceiveTimer() {
        HCLog.info(TAG, " stopReceiveSubtitlesTimer ");
        if (receiveTimer != null) {
            receiveTimer.cancel();
            receiveTimer = null;
        }
        flushReceivedIds();
    }

    /**
     * Never returns null: a missing SDK list gives an empty list, null entries and unmapped codes
     * are skipped, and conference order is kept, so the first entry is the fallback used by
     * refreshSubtitleLanguages.
     */
    public final List<TargetLanguageType> loadConfLanguages() {
        List<TargetLanguageType> languages = new ArrayList<>();
        List<ConfLanguageChannelInfo> list = NativeSDK.getConfStateApi().getConfSubtitleLanguageDst();
        if (list == null) {
            return languages;
        }
        for (ConfLanguageChannelInfo info : list) {
            if (info == null) {
                continue;
            }
            ConfSupportLanguageType confLanguageType = info.getLanguageCode();
            if (confLanguageType == null) {
                continue;
            }
            HCLog.info(TAG, "getConfSubtitleLanguageDst:" + confLanguageType);
            // 将confLanguageType转成目标语言，并添加到languages中
            TargetLanguageType language = toTargetLanguage(confLanguageType);
            if (language != null) {
                languages.add(language);
            }
        }
        return languages;
    }

    /**
     * Builds menu entries from the supported languages labelled via getLanguageName; with
     * excludeSome set, CN and GE are left out.
     */
    public List<PopWindowItem> getLanguagePopItems(boolean excludeSome) {
        List<PopWindowItem> items = new ArrayList<>();
        for (TargetLanguageType type : getInstance().getSupportedLanguages()) {
            if (type == null) {
                continue;
            }
            if (excludeSome && (type == TargetLanguageType.SUBTITLE_LANGUAGE_CN
                || type == TargetLanguageType.SUBTITLE_LANGUAGE_GE)) {
                continue;
            }
            items.add(new PopWindowItem(AppContextHolder.getContext(), getLanguageName(type)));
        }
        return items;
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called once per
     * event.
     */
    public void addListener(SubtitleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void refreshSubtitleLanguagesPublic() {
        refreshSubtitleLanguages();
    }    
    
    public List<RealTimeSubtitle> getSubtitleList() {
        return subtitleList;
    }

    public Queue<RealTimeSubtitle> getRecentQueue() {
        return recentQueue;
    }

    public String getCurrentMessage() {
        return currentMessage;
    }

    public boolean isSubtitleOpen() {
        return subtitleOpen;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void removeListener(SubtitleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns null for a null or unmapped code; callers skip such values.
     */
    public final TargetLanguageType toTargetLanguage(ConfSupportLanguageType type) {
        if (type == null) {
            return null;
        }
        return SUPPORT_TO_TARGET.get(type);
    }

    public List<ItemRecord> getRecords() {
        return records;
    }

    /**
     * Interim subtitles are ignored. Example: with [a, b, c] held, offering d fails, a is polled
     * and d is offered, leaving [b, c, d].
     */
    public final void enqueueRecent(RealTimeSubtitle realTimeSubtitle) {
        if (!realTimeSubtitle.getIsFinal()) {
            return;
        }
        // Keeps only the latest final subtitles: drop the oldest when the queue is full
        if (!recentQueue.offer(realTimeSubtitle)) {
            recentQueue.poll();
            recentQueue.offer(realTimeSubtitle);
        }
    }

    public void setSubtitleOpen(boolean subtitleOpen) {
        this.subtitleOpen = subtitleOpen;
    }

    public void setSubtitleList(List<RealTimeSubtitle> subtitleList) {
        this.subtitleList = subtitleList;
    }

    /**
     * Saves a flag in preferences marking the new-subtitle reminder as shown.
     */
    public void setNewRemindShown() {
        PreferenceUtil.saveBoolean("mjet_preferences", "subtitle_new_remind", true,
            AppContextHolder.getContext());
    }

    /**
     * Any failure while building or sending the event is logged and swallowed.
     */
    public void reportLanguageSelect(TargetLanguageType type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            ThreadManager.getInstance().addUTUiUserClick("subtitle_setting_page", "select_subtitle_language", jsonObject);
        } catch (Exception e) {
            HCLog.error(TAG, " JSON Exception : " + e);
        }
    }

    public void reportSubtitleSwitch(String text, boolean statusValue) {
        try {
            JSONObject extensionJsonobj = new JSONObject();
            extensionJsonobj.put("status", statusValue ? "1" : "0");
            // The prefix is stripped to form the event name, so "hwmconf_subtitle" is reported as
            // "subtitle", with status "1" for on and "0" for off.
            ThreadManager.getInstance().addUTUiUserClick("InMeeting", text.replace("hwmconf_", ""), extensionJsonobj);
        } catch (JSONException jsonException) {
            HCLog.error(TAG, "addUTUiUserClickWithStatus JSONException");
        }
    }

    /**
     * Stopping first leaves at most one timer per manager; the first flush comes five seconds
     * after start and then every five seconds.
     */
    public final void startReceiveTimer() {
        stopReceiveTimer();
        HCLog.info(TAG, " createReceiveSubtitlesTimer ");
        receiveTimer = new CircleTimer("HWMReceiveSubtitlesTimer");
        receiveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                flushReceivedIds();
            }
        }, 5000L, 5000L);
    }
}
