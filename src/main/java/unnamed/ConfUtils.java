/*
 * Static helpers answer conference questions from shared SDK and cache state and keep no state of
 * their own. They check whether an experience conference has a video to play and whether attendees
 * may be dialled under the corporate PSTN setting. They also check whether the signed-in user
 * scheduled a conference, and copy main-conference identity into a breakout sub-conference's
 * MeetingInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;
import java.util.Objects;

public class ConfUtils {
    public static final String logTag = "ConfInfoUtil";

    /**
     * An experience conference has a video to play once the experience video URL for the current
     * language is known.
     */
    public static boolean hasExperienceVideo(ConfBaseInfo confBaseInfo) {
        return confBaseInfo != null && confBaseInfo.getIsExperienceConf()
            && !TextUtils.isEmpty(ExperienceConfManager.getInstance().getExperienceUrl());
    }

    /**
     * True when no attendee counts as external or the corporate config enables PSTN; a null config
     * is read as PSTN disabled, e.g. one attendee "+8612345" with PSTN off gives false.
     */
    public static boolean isPstnCallable(List<AttendeeBaseInfo> attendeeList) {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean enablePstn = false;
        if (corpConfigParam != null) {
            enablePstn = corpConfigParam.getEnablePstn();
        }
        return !hasExternalAttendee(attendeeList) || enablePstn;
    }

    /**
     * Returns at the first attendee whose number is non-null and does not start with "99" or
     * "+99"; e.g. "99123" and "+99123" are skipped but "12345" returns true, and a null list gives
     * false.
     */
    public static boolean hasExternalAttendee(List<AttendeeBaseInfo> attendeeList) {
        if (null != attendeeList) {
            for (AttendeeBaseInfo attendee : attendeeList) {
                // 参会人没有号码或者号码是专有号码（99开头的），则无法呼叫
                if (null != attendee.getNumber() && !attendee.getNumber().matches("^\\+?99.*$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches on either scheduler UUID against account or scheduler name against name, and
     * Objects.equals treats two nulls as equal; without a cached own profile the answer is false.
     */
    public static boolean isCreator(ConfBaseInfo confBaseInfo) {
        CorporateContactInfoModel myInfoModel = MyInfoCache.getInstance(AppContextHolder.get()).getMyInfo();
        if (myInfoModel != null) {
            return Objects.equals(confBaseInfo.getScheduserUuid(), myInfoModel.getAccount())
                    || Objects.equals(confBaseInfo.getScheduserName(), myInfoModel.getName());
        }
        HCLog.i(logTag, "isCreator MyInfoModel null");
        return false;
    }

    /**
     * Only a breakout sub-conference is changed, and only when the main conference info is
     * present; conference id, display id, subject and both passwords are then replaced in place.
     */
    public static void fillFromMainConf(MeetingInfo info) {
        if (info != null && info.getIsBreakoutSubConf()) {
            BasicConfInfoInBreakoutConf breakoutConf = NativeSDK.getConfStateApi().getBreakoutConfInfo();
            if (breakoutConf != null && breakoutConf.getMainConfInfo() != null) {
                info.setConfId(breakoutConf.getMainConfInfo().getConfID());
                info.setVmrConfId(breakoutConf.getMainConfInfo().getDisplayID());
                info.setConfSubject(breakoutConf.getMainConfInfo().getTitle());
                info.setHostPwd(breakoutConf.getMainConfInfo().getChairPwd());
                info.setGuestPwd(breakoutConf.getMainConfInfo().getGeneralPwd());
            }
        }
    }

    /**
     * Mutates and returns the same instance, so callers may ignore the return value; null passes
     * straight through.
     */
    public static MeetingInfo fillBreakoutInfo(MeetingInfo info) {
        if (info == null) {
            return null;
        }
        fillFromMainConf(info);
        return info;
    }
}
