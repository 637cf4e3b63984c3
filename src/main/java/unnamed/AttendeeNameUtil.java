package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

/**
 * The name shown for a meeting participant. Participants may carry a Chinese and an English alias
 * beside their name: the alias of the language the user picked wins when it is set, then the
 * name, then (where there is one) the number.
 */
public class AttendeeNameUtil {
    /**
     * Whether the picked language is Chinese; worked out on first use and again after a language
     * change.
     */
    public static volatile Boolean chinese;

    public static void onLanguageChanged() {
        chinese = null;
    }

    public static boolean isChinese() {
        Boolean value = chinese;
        if (value == null) {
            value = "zh".equals(LanguageUtil.getLanguage(AppContextHolder.getContext()));
            chinese = value;
        }
        return value;
    }

    public static String pickName(String name, String aliasCN, String aliasEN, String number) {
        String alias = isChinese() ? aliasCN : aliasEN;
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return number == null ? "" : number;
    }

    public static String getDisplayName(AttendeeBaseInfo info) {
        if (info == null) {
            return "";
        }
        return pickName(info.getName(), info.getAliasCN(), info.getAliasEN(), info.getNumber());
    }

    public static String getDisplayName(ConfSpeaker speaker) {
        if (speaker == null) {
            return "";
        }
        return pickName(speaker.getName(), speaker.getAliasCN(), speaker.getAliasEN(), speaker.getNumber());
    }

    public static String getDisplayName(RealTimeSubtitle subtitle) {
        if (subtitle == null) {
            return "";
        }
        return pickName(subtitle.getName(), subtitle.getAliasCN(), subtitle.getAliasEN(), null);
    }

    public static String getDisplayName(CallParamBase callParam) {
        if (callParam == null) {
            return "";
        }
        return pickName(callParam.getName(), callParam.getAliasCn(), callParam.getAliasEn(), callParam.getNumber());
    }

    public static String getDisplayName(InviteeModel invitee) {
        if (invitee == null) {
            return "";
        }
        return pickName(invitee.getName(), invitee.getAliasCN(), invitee.getAliasEN(), invitee.number);
    }

    /**
     * The name of whoever asks the host for help from a breakout room.
     */
    public static String getDisplayName(AskHelpParam askHelpParam) {
        if (askHelpParam == null) {
            return "";
        }
        return pickName(askHelpParam.getAskerName(), askHelpParam.getAskerAliasCN(), askHelpParam.getAskerAliasEN(),
                askHelpParam.getCallNumber());
    }

    /**
     * The name of the participant with this user id, or "" when the meeting has no such
     * participant.
     */
    public static String getNameByUserId(int userId) {
        AttendeeInfo info = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        return getDisplayName(info);
    }

    /**
     * The name of a chat message's sender, as the message carries it.
     */
    public static String getSenderName(ConfMessageInfo msgInfo) {
        if (msgInfo == null) {
            return "";
        }
        return pickName(msgInfo.getSenderName(), msgInfo.getSenderAliasCN(), msgInfo.getSenderAliasEN(), null);
    }

    public static String getDisplayName(NameInfo nameInfo) {
        if (nameInfo == null) {
            return "";
        }
        return pickName(nameInfo.getName(), nameInfo.getAliasCN(), nameInfo.getAliasEN(), null);
    }

    public static String getVideoStatsName(VideoStatsInfo statsInfo) {
        if (statsInfo == null) {
            return "";
        }
        return pickName(statsInfo.getName(), statsInfo.getAliasCN(), statsInfo.getAliasEN(), null);
    }

    /**
     * The name of the new chair after a transfer.
     */
    public static String getTransferChairManName(TransferChairManResultInfo info) {
        if (info == null) {
            return "";
        }
        return pickName(info.getNewChairName(), info.getNewChairAliasCN(), info.getNewChairAliasEN(), null);
    }

    /**
     * The name whose first letter a participant's default avatar shows.
     */
    public static String headerNameForAttendee(AttendeeBaseInfo info) {
        return getDisplayName(info);
    }

    /**
     * The key that picks the colour of a participant's default avatar: the number, else the
     * account id, else "".
     */
    public static String headerIdForAttendee(AttendeeBaseInfo info) {
        if (info == null) {
            return "";
        }
        if (!TextUtils.isEmpty(info.getNumber())) {
            return info.getNumber();
        }
        return info.getAccountId() == null ? "" : info.getAccountId();
    }

    public static String headerNameForUser(int userId) {
        return headerNameForAttendee(NativeSDK.getConfStateApi().getAttendeeByUserId(userId));
    }

    public static String headerIdForUser(int userId) {
        return headerIdForAttendee(NativeSDK.getConfStateApi().getAttendeeByUserId(userId));
    }
}
