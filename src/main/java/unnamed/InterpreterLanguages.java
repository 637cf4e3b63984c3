/*
 * Provides display data for conference interpretation languages. One part is a fixed list of
 * built-in languages, each with a localized name and drawable ids. The other is a lookup that
 * falls back to the simultaneous-interpretation channels reported by the native SDK for the
 * current conference.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class InterpreterLanguages {

    /**
     * Shared and publicly writable; loadLanguages clears and refills this same list on every call,
     * so any caller holding it sees the contents change.
     */
    public static List<LanguageChannelInfo> languages = new ArrayList<>();

    /**
     * Searches the built-in list first. Only when no entry there matches does it search the SDK
     * channels, and it builds a new entry from the channel's name and abbreviation, with generic
     * drawables, 0 as the fifth argument, and the simultaneous mark set. Returns null when neither
     * source matches, including when the SDK list is null.
     */
    public static LanguageChannelInfo findLanguage(ConfSupportLanguageType languageType) {
        // loadLanguages is static synchronized on this same class lock, so holding it here stops
        // another thread from clearing the list during iteration.
        synchronized (InterpreterLanguages.class) {
            // Rebuilt on every lookup, so names are taken from the context's resources at call
            // time.
            loadLanguages();
            for (LanguageChannelInfo language : languages) {
                if (language.getLanguageType() == languageType) {
                    return language;
                }
            }
        }

        // Read outside the lock, which only guards the shared built-in list.
        List<ConfLanguageChannelInfo> confSimuInterpret = NativeSDK.getConfStateApi().getConfSimuInterpret();
        if (confSimuInterpret != null) {
            for (ConfLanguageChannelInfo info : confSimuInterpret) {
                // Null channel entries are skipped.
                if (info != null && info.getLanguageCode() == languageType) {
                    LanguageChannelInfo simuInfo = new LanguageChannelInfo(languageType, info.getLanguageName(),
                            R.drawable.hwmconf_language_in_meeting_background, R.drawable.hwmconf_language_list_background,
                            0, R.drawable.hwmconf_language_dark_background);
                    simuInfo.setAbbreviation(info.getAbbreviation());
                    simuInfo.setSimultaneous(true);
                    return simuInfo;
                }
            }
        }
        return null;
    }

    /**
     * Resets the shared list to 16 fixed entries in a set order: original audio first, then
     * Chinese, English, French, German, Russian, Spanish, Portuguese, Japanese, Korean, Arabic,
     * Italian, Thai, Indonesian, Malay, Turkish. It returns the shared list itself.
     */
    public synchronized static List<LanguageChannelInfo> loadLanguages() {
        // Recreated if a caller has set the public field to null.
        if (languages == null) {
            languages = new ArrayList<>();
        }
        languages.clear();
        int originAudio;
        // The assignment in the third argument runs before the fifth and sixth arguments are
        // evaluated, because Java evaluates arguments left to right. Original audio therefore uses
        // one drawable in three places and a separate list drawable.
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN,
                AppContextHolder.getContext().getString(R.string.hwmconf_original_audio),
                originAudio = R.drawable.hwmconf_original_audio,
                R.drawable.hwmconf_original_audio_list, originAudio, originAudio));
        // Every other entry follows the pattern type, name, then in-meeting, list, attendee-list
        // and dark drawables. The drawable prefixes do not always match the enum suffix: CN uses
        // ch, JA uses jp, KO uses kr.
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN,
                AppContextHolder.getContext().getString(R.string.hwmconf_chinese), R.drawable.hwmconf_ch_in_meeting,
                R.drawable.hwmconf_ch_list, R.drawable.hwmconf_ch_attendee_list, R.drawable.hwmconf_ch_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN,
                AppContextHolder.getContext().getString(R.string.hwmconf_english), R.drawable.hwmconf_en_in_meeting,
                R.drawable.hwmconf_en_list, R.drawable.hwmconf_en_attendee_list, R.drawable.hwmconf_en_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_FR,
                AppContextHolder.getContext().getString(R.string.hwmconf_french), R.drawable.hwmconf_fr_in_meeting,
                R.drawable.hwmconf_fr_list, R.drawable.hwmconf_fr_attendee_list, R.drawable.hwmconf_fr_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_DE,
                AppContextHolder.getContext().getString(R.string.hwmconf_german), R.drawable.hwmconf_de_in_meeting,
                R.drawable.hwmconf_de_list, R.drawable.hwmconf_de_attendee_list, R.drawable.hwmconf_de_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_RU,
                AppContextHolder.getContext().getString(R.string.hwmconf_russian), R.drawable.hwmconf_ru_in_meeting,
                R.drawable.hwmconf_ru_list, R.drawable.hwmconf_ru_attendee_list, R.drawable.hwmconf_ru_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ES,
                AppContextHolder.getContext().getString(R.string.hwmconf_spanish), R.drawable.hwmconf_es_in_meeting,
                R.drawable.hwmconf_es_list, R.drawable.hwmconf_es_attendee_list, R.drawable.hwmconf_es_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_PT,
                AppContextHolder.getContext().getString(R.string.hwmconf_portuguese), R.drawable.hwmconf_pt_in_meeting,
                R.drawable.hwmconf_pt_list, R.drawable.hwmconf_pt_attendee_list, R.drawable.hwmconf_pt_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_JA,
                AppContextHolder.getContext().getString(R.string.hwmconf_japanese), R.drawable.hwmconf_jp_in_meeting,
                R.drawable.hwmconf_jp_list, R.drawable.hwmconf_jp_attendee_list, R.drawable.hwmconf_jp_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_KO,
                AppContextHolder.getContext().getString(R.string.hwmconf_korean), R.drawable.hwmconf_kr_in_meeting,
                R.drawable.hwmconf_kr_list, R.drawable.hwmconf_kr_attendee_list, R.drawable.hwmconf_kr_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_AR,
                AppContextHolder.getContext().getString(R.string.hwmconf_arabic), R.drawable.hwmconf_ar_in_meeting,
                R.drawable.hwmconf_ar_list, R.drawable.hwmconf_ar_attendee_list, R.drawable.hwmconf_ar_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_IT,
                AppContextHolder.getContext().getString(R.string.hwmconf_italian), R.drawable.hwmconf_it_in_meeting,
                R.drawable.hwmconf_it_list, R.drawable.hwmconf_it_attendee_list, R.drawable.hwmconf_it_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TH,
                AppContextHolder.getContext().getString(R.string.hwmconf_thai), R.drawable.hwmconf_th_in_meeting,
                R.drawable.hwmconf_th_list, R.drawable.hwmconf_th_attendee_list, R.drawable.hwmconf_th_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ID,
                AppContextHolder.getContext().getString(R.string.hwmconf_indonesian), R.drawable.hwmconf_id_in_meeting,
                R.drawable.hwmconf_id_list, R.drawable.hwmconf_id_attendee_list, R.drawable.hwmconf_id_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_MS,
                AppContextHolder.getContext().getString(R.string.hwmconf_malay), R.drawable.hwmconf_ms_in_meeting,
                R.drawable.hwmconf_ms_list, R.drawable.hwmconf_ms_attendee_list, R.drawable.hwmconf_ms_dark));
        languages.add(new LanguageChannelInfo(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_TR,
                AppContextHolder.getContext().getString(R.string.hwmconf_turkish), R.drawable.hwmconf_tr_in_meeting,
                R.drawable.hwmconf_tr_list, R.drawable.hwmconf_tr_attendee_list, R.drawable.hwmconf_tr_dark));
        return languages;
    }
}
