/*
 * Builds the SDK CreateConfParam for starting a conference from the app-level ConfParams and the
 * current user's contact info. createConfParam fills in device settings, common settings, the
 * prompt language from the app language, the current timezone and the attendee list.
 * buildAttendeeList takes attendees from the new participant list if present, else the legacy one,
 * and appends the current user as host unless findMatchingAttendee already finds a matching entry.
 * A null ConfParams yields null.
 */
package unnamed;

import app.core.conf.data.util.timezone.TimeZoneManager;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;

import java.util.ArrayList;
import java.util.List;

public class CreateConfParamMapper {

    /**
     * Builds the current user's entry as an unmuted normal attendee with the host role and isSelf
     * set. An empty or missing mobile number becomes an empty SMS string.
     */
    public static AttendeeBaseInfo createMyAttendeeInfo(final CorporateContactInfoModel model) {
        AttendeeBaseInfo myAttendeeInfo = new AttendeeBaseInfo();
        myAttendeeInfo.setAccountId(model.getAccount());
        myAttendeeInfo.setEmail(model.getEmail());
        myAttendeeInfo.setIsMute(false);
        myAttendeeInfo.setName(model.getName());
        myAttendeeInfo.setNumber(model.getBindNum());
        myAttendeeInfo.setRole(ConfRole.ROLE_HOST);
        myAttendeeInfo.setSms(TextUtils.isEmpty(model.getMobile()) ? "" : model.getMobile());
        myAttendeeInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        myAttendeeInfo.setIsSelf(true);
        return myAttendeeInfo;
    }

    public static List<AttendeeBaseInfo> buildAttendeeList(final ConfParams createConf, MyInfoModel myInfoModel) {
        List<AttendeeBaseInfo> attendeeInfos = new ArrayList<>();
        AttendeeMapper attendeeMapper = new AttendeeMapper();
        // Legacy entries for which AttendeeMapper returns null are dropped.
        if (createConf.getLegacyParticipants() != null) {
            for (LegacyAttendeeInfo participants : createConf.getLegacyParticipants()) {
                AttendeeBaseInfo baseInfo = attendeeMapper.mapToBaseInfo(participants);
                if (baseInfo != null) {
                    attendeeInfos.add(baseInfo);
                }
            }
        }

        // participants, when present, replace the legacy ones
        if (createConf.getParticipants() != null) {
            attendeeInfos.clear();
            for (AttendeeModel model : createConf.getParticipants()) {
                // Models whose conversion yields null are skipped.
                if (AttendeeModel.toBaseInfo(model) != null) {
                    attendeeInfos.add(AttendeeModel.toBaseInfo(model));
                }
            }
        }

        AttendeeBaseInfo myAttendeeInfo =
                CreateConfParamMapper.createMyAttendeeInfo(myInfoModel);


        // For app-ID logins the self entry also carries the third-party user ID, which is set
        // before the match check below.
        if (LoginStatusCache.getLoginData() instanceof AppIdAuthInfo) {
            myAttendeeInfo.setThirdAccount(((AppIdAuthInfo) LoginStatusCache.getLoginData()).getThirdUserId());
        }

        // When a match is found the self entry is not appended, so the list keeps the caller's own
        // entry for that attendee.
        AttendeeBaseInfo compareInfo = AttendeeModel.findMatchingAttendee(attendeeInfos, myAttendeeInfo);
        if (compareInfo == null) {
            attendeeInfos.add(myAttendeeInfo);
        } else {
            HCLog.i("CreateConfParamMapper", " myAttendeeInfo in attendees ");
        }

        return attendeeInfos;
    }

    public static CreateConfParam createConfParam(final ConfParams createConf, MyInfoModel myInfoModel) {
        if (createConf == null) {
            HCLog.e("CreateConfParamMapper", " transCreateConfParam createConfParam is null ");
            return null;
        }
        CreateConfParam createConfParam = new CreateConfParam();

        ConfDeviceConfig mobileConf = new ConfDeviceConfig();
        mobileConf.setIsCamOn(createConf.isAutoStart());
        mobileConf.setIsMicOn(createConf.isRecording());
        // The speaker is always on, whatever the input.
        mobileConf.setIsSpkOn(true);
        createConfParam.setDevice(mobileConf);

        ConfCommonParam commonConfParam = new ConfCommonParam();
        commonConfParam.setIsGuestJoinConfWithoutPwd(!createConf.isMuted());

        // Any language string that starts with "zh" after lowercasing selects Chinese prompts;
        // every other language gets US English.
        if (LanguageUtil.getLanguage(AppContextHolder.getApplication()).toLowerCase().startsWith("zh")) {
            commonConfParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            commonConfParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        commonConfParam.setIsAutoRecord(createConf.isLocked());
        // Recording mode is always disabled here.
        commonConfParam.setRecordMode(ConfRecordMode.CONF_RECORD_DISABLE);
        // The timezone id comes from TimeZoneManager and is converted to its value, then to the
        // SDK enum.
        commonConfParam.setTimezone(Timezone.enumOf(TimeZoneManager.getInstance().getTimezoneValue(TimeZoneManager.getInstance().getCurrentTimezoneId())));
        // the own attendee entry is not auto invited
        List<AttendeeBaseInfo> attendeeInfos =
                CreateConfParamMapper.buildAttendeeList(createConf, myInfoModel);

        // Only the first entry flagged as self is changed, because the loop stops there.
        for (AttendeeBaseInfo attendeeInfo : attendeeInfos) {
            if (attendeeInfo.getIsSelf()) {
                attendeeInfo.setIsAutoInvite(false);
                break;
            }
        }

        commonConfParam.setAttendees(attendeeInfos);
        // The count equals the list size, including the self entry when it was appended.
        commonConfParam.setNumOfAttendee(attendeeInfos.size());
        // Video and video-and-data conferences get video media. Every other ConfType, for example
        // audio, gets audio media.
        commonConfParam.setConfMediaType(createConf.getConfType() == ConfType.CONF_VIDEO
                || createConf.getConfType() == ConfType.CONF_VIDEO_AND_DATA
                    ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO);

        // The join permission is mapped to the SDK enum through its call type code.
        commonConfParam.setConfAllowJoinUser(ConfAllowJoinUserType.enumOf(createConf.getJoinPermissionType()
                .getCallTypeCode()));
        commonConfParam.setSubject(createConf.getConfId());
        commonConfParam.setIsOpenWaitingRoom(createConf.isSharing());
        commonConfParam.setSupportWatermark(createConf.isChatEnabled());
        commonConfParam.setGuestPwd(createConf.getHostName());
        // SMS and email notifications are always off.
        commonConfParam.setIsSendSms(false);
        commonConfParam.setIsSendEmail(false);
        // set vmr params when a vmr id is given
        if (!TextUtils.isEmpty(createConf.getSubject())) {
            commonConfParam.setVmrFlag(true);
            commonConfParam.setVmrId(createConf.getSubject());
            commonConfParam.setVmrIdType(VmrIdType.enumOf(createConf.getVmrIdType().getVmrIdType()));
        }

        commonConfParam.setConcurrentParticipants(createConf.getCount());
        commonConfParam.setConfResType(createConf.getResType());
        createConfParam.setOpenCustomPara(createConf.getPassword());
        createConfParam.setConfCommonParam(commonConfParam);
        createConfParam.setOpenCustomPara(createConf.getPassword());
        buildAttendeeList(createConf, myInfoModel);

        return createConfParam;
    }

}
