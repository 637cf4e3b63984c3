/*
 * Holds the details of one conference as a flat, mutable model, filled from an SDK ConfDetail
 * result by the static fromConfDetail factory. The factory copies each value through setters on
 * this class and on BaseConfModel. Along the way it turns SDK enums into the model's own enums by
 * numeric value. It also collapses several SDK values into simpler booleans, ints or model enums:
 * the record mode, the webinar and cycle flags, the VMR flag and the media type.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrIdType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.ArrayList;
import java.util.List;

public class ConfDetailModel extends BaseConfModel {
    public static final String TAG = "ConfDetailModel";

    /**
     * Set by fromConfDetail to the converted SDK attendees, or to an empty list when the SDK
     * provides no attendee list.
     */
    public List<AttendeeModel> attendees;

    /**
     * Starts as PERMIT_EVERYONE, and confType starts as NORMAL; fromConfDetail overwrites both
     * from the SDK result.
     */
    public JoinConfPermissionType joinPermissionType = JoinConfPermissionType.PERMIT_EVERYONE;

    public ConfType confType = ConfType.NORMAL;

    public boolean mailOn;

    public boolean smsOn;

    public boolean emailCalendarOn;

    public boolean recordEnabled;

    public boolean liveMode;

    public boolean autoRecord;

    public boolean guestJoinWithoutPwd;

    public boolean allowGuestStartConf;

    public int allowGuestStartConfTime;

    public String vmrId;

    /**
     * fromConfDetail stores 1 when the SDK marks the conference as a VMR conference and 0
     * otherwise.
     */
    public int vmrType;

    public VmrIdType vmrIdType;

    public int durationMinutes;

    public boolean isCycle;

    public CycleConfParam cycleParam;

    public List<SubCycleConfParam> subCycleParams;

    public boolean waitingRoomOpen;

    public String openCustomPara;

    /**
     * Parsed from the SDK's time-zone string; stays 0 when that string cannot be parsed as an
     * integer.
     */
    public int timeZone;

    /**
     * Both mute modes start at AUTO_MUTE_TYPE_DEFAULT, but fromConfDetail assigns the SDK values
     * to them as they are.
     */
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    public boolean supportWatermark;

    public boolean forbiddenScreenShots;

    /**
     * Builds a new model by reading each SDK field once and passing it to the matching setter. A
     * null input is logged at info level and yields null rather than an exception.
     */
    public static ConfDetailModel fromConfDetail(ConfDetail confDetail) {
        if (confDetail == null) {
            HCLog.i(TAG, " transform error confDetail is null ");
            return null;
        }
        ConfDetailModel confDetailModel = new ConfDetailModel();
        // Either the list wrapper or its attendee list may be null; both cases store an empty
        // list.
        if (confDetail.getAttendeeList() != null && confDetail.getAttendeeList().getAttendees() != null) {
            confDetailModel.setAttendees(AttendeeModel.fromBaseInfoList(confDetail.getAttendeeList().getAttendees()));
        } else {
            confDetailModel.setAttendees(new ArrayList<>());
        }
        confDetailModel.setHostPwd(confDetail.getHostPwd());
        String vmrConfId = confDetail.getVmrConfId();
        confDetailModel.setConfId(confDetail.getConfId());
        confDetailModel.setVmrConfId(vmrConfId);
        confDetailModel.setConfSubject(confDetail.getConfSubject());
        confDetailModel.setGuestPwd(confDetail.getGuestPwd());
        confDetailModel.setHostJoinUri(confDetail.getHostJoinUri());
        confDetailModel.setGuestJoinUri(confDetail.getGuestJoinUri());
        // Only CONF_MEDIA_VIDEO maps to 21; every other media type maps to 17.
        confDetailModel.setMediaType(confDetail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
        confDetailModel.setScheduserName(confDetail.getScheduserName());
        confDetailModel.setStartTime(confDetail.getStartTime());
        confDetailModel.setStartTimeStamp(confDetail.getStartTimeStamp());
        confDetailModel.setEndTime(confDetail.getEndTime());
        confDetailModel.setEndTimeStamp(confDetail.getEndTimeStamp());
        confDetailModel.setAccessNumber(confDetail.getAccessNumber());
        // The record mode feeds two flags. CONF_RECORD_LIVE_AND_RECORD sets both recordEnabled and
        // liveMode, CONF_RECORD_RECORD sets only recordEnabled, CONF_RECORD_LIVE sets only
        // liveMode, and any other mode leaves both false.
        confDetailModel.setRecordEnabled(confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_RECORD || confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        confDetailModel.setLiveMode(confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE || confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        confDetailModel.setAutoRecord(confDetail.getIsAutoRecord());
        // The SDK enum becomes the model enum through its numeric value; the VMR id type, server
        // type and self role below are converted the same way.
        confDetailModel.setJoinPermissionType(JoinConfPermissionType.valueOf(confDetail.getConfAllowJoinUserType().getValue()));
        confDetailModel.setMailOn(confDetail.getIsMailOn());
        confDetailModel.setSmsOn(confDetail.getIsSmsOn());
        confDetailModel.setEmailCalendarOn(confDetail.getIsEmailCalenderOn());
        confDetailModel.setGuestJoinWithoutPwd(confDetail.getIsGuestJoinConfWithoutPwd());
        confDetailModel.setVmrId(confDetail.getVmrId());
        // Reduces the SDK's VMR boolean to the int form kept in vmrType: true gives 1, false gives
        // 0.
        confDetailModel.setVmrType(confDetail.getIsVmr() ? 1 : 0);
        confDetailModel.setVmrIdType(VmrIdType.enumOf(confDetail.getVmrIdType().getValue()));
        confDetailModel.setAllowGuestStartConf(confDetail.getAllowGuestStartConf());
        confDetailModel.setAllowGuestStartConfTime(confDetail.getAllowGuestStartConfTime());
        confDetailModel.setDurationMinutes(confDetail.getDurationMinutes());
        confDetailModel.setConfServerType(MediaServerType.valueOf(confDetail.getConfServerType().getValue()));
        // A webinar flag selects ConfType.WEBINAR; anything else falls back to NORMAL.
        confDetailModel.setConfType(confDetail.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        confDetailModel.setSelfConfRole(ConfRole.valueOf(confDetail.getSelfConfRole().getValue()));
        confDetailModel.setAudiencePwd(confDetail.getAudiencePwd());
        confDetailModel.setAudienceJoinUri(confDetail.getAudienceJoinUri());
        confDetailModel.setConfStateType(confDetail.getConfStateType());
        // isCycle is true only for CONF_TYPE_CYCLE, whatever other conference types exist.
        confDetailModel.setCycle(confDetail.getConferenceType() == ConferenceType.CONF_TYPE_CYCLE);
        confDetailModel.setCycleParam(confDetail.getCycleParam());
        confDetailModel.setSubCycleParams(confDetail.getSubConfParam());
        confDetailModel.setWaitingRoomOpen(confDetail.getIsOpenWaitingRoom());
        confDetailModel.setOpenCustomPara(confDetail.getOpenCustomPara());
        confDetailModel.setConcurrentParticipants(confDetail.getConcurrentParticipants());
        confDetailModel.setAutoMuteMode(confDetail.getAutoMuteMode());
        confDetailModel.setHardTerminalAutoMuteMode(confDetail.getHardTerminalAutoMuteMode());
        // parseInt throws NumberFormatException for null or non-numeric text such as "+08:00". The
        // error is logged, and timeZone keeps its default of 0, so a bad time zone does not stop
        // the rest of the conversion.
        try {
            confDetailModel.setTimeZone(Integer.parseInt(confDetail.getTimeZone()));
        } catch (NumberFormatException unused) {
            HCLog.e(TAG, " transform TimeZone Exception: " + confDetail.getTimeZone());
        }
        confDetailModel.setSupportWatermark(confDetail.getSupportWatermark());
        confDetailModel.setForbiddenScreenShots(confDetail.getForbiddenScreenShots());
        return confDetailModel;
    }

    public void setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
    }

    public void setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
    }

    public void setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
    }

    public void setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public void setJoinPermissionType(JoinConfPermissionType joinPermissionType) {
        this.joinPermissionType = joinPermissionType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public void setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
    }

    public void setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
    }

    public void setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
    }

    public void setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setEmailCalendarOn(boolean emailCalendarOn) {
        this.emailCalendarOn = emailCalendarOn;
    }

    public void setGuestJoinWithoutPwd(boolean guestJoinWithoutPwd) {
        this.guestJoinWithoutPwd = guestJoinWithoutPwd;
    }

    public void setMailOn(boolean mailOn) {
        this.mailOn = mailOn;
    }

    public void setSmsOn(boolean smsOn) {
        this.smsOn = smsOn;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public void setWaitingRoomOpen(boolean waitingRoomOpen) {
        this.waitingRoomOpen = waitingRoomOpen;
    }

    public void setSupportWatermark(boolean supportWatermark) {
        this.supportWatermark = supportWatermark;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    public void setSubCycleParams(List<SubCycleConfParam> subCycleParams) {
        this.subCycleParams = subCycleParams;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setVmrType(int vmrType) {
        this.vmrType = vmrType;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public void setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
    }
}
