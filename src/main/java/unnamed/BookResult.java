/*
 * Builds a conference record from the SDK's meeting info or conference detail by copying the
 * shared ConfBaseInfo fields into the BaseConfModel, then exposes those fields again under other
 * getter and setter names. fromMeetingInfo and fromConfDetail return null for null input and
 * otherwise delegate to fromBaseInfo; only fromMeetingInfo also keeps the source object and the
 * breakout flag. The alias accessors read and write the model's own fields, so a value set under
 * one name is seen under the other.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * A booked, created or running conference as the share texts, the history and the create and
 * book callbacks see it. The guest password and link are what an invitation shows; a webinar
 * also has the audience's.
 */
public class BookResult extends BaseConfModel {

    /**
     * The running meeting this result was built from, null for a booked one.
     */
    public MeetingInfo meetingInfo;

    /**
     * "" for a panelist, "audience" for a webinar audience member.
     */
    public String panelType = "";

    /**
     * Breakout sub-conferences are kept out of the meeting history.
     */
    public boolean historyExcluded;

    /**
     * Returns null for null input.
     */
    public static BookResult fromMeetingInfo(MeetingInfo info) {
        if (info == null) {
            return null;
        }
        // fromBaseInfo runs only after the null check, because it reads info without checking it.
        BookResult result = fromBaseInfo(info);
        result.meetingInfo = info;
        // A breakout sub-conference gets historyExcluded true; any other meeting gets false.
        result.historyExcluded = info.getIsBreakoutSubConf();
        return result;
    }

    public static BookResult fromConfDetail(ConfDetail detail) {
        if (detail == null) {
            return null;
        }
        // meetingInfo stays null and historyExcluded false here, since only fromMeetingInfo sets
        // them.
        return fromBaseInfo(detail);
    }

    /**
     * wrap and the three methods below are static aliases of fromMeetingInfo; each builds a new
     * result rather than changing an existing one.
     */
    public static BookResult wrap(MeetingInfo info) {
        return fromMeetingInfo(info);
    }

    public static BookResult setMeetingInfo(MeetingInfo info) {
        return fromMeetingInfo(info);
    }

    public static BookResult handleMeetingInfo(MeetingInfo info) {
        return fromMeetingInfo(info);
    }

    public static BookResult updateMeetingInfo(MeetingInfo info) {
        return fromMeetingInfo(info);
    }

    /**
     * info must not be null; it is read field by field with no check.
     */
    public static BookResult fromBaseInfo(ConfBaseInfo info) {
        BookResult result = new BookResult();
        result.setConfId(info.getConfId());
        result.setVmrConfId(info.getVmrConfId());
        result.setConfSubject(info.getConfSubject());
        result.setHostPwd(info.getHostPwd());
        result.setGuestPwd(info.getGuestPwd());
        result.setAudiencePwd(info.getAudiencePwd());
        result.setHostJoinUri(info.getHostJoinUri());
        result.setGuestJoinUri(info.getGuestJoinUri());
        result.setAudienceJoinUri(info.getAudienceJoinUri());
        // Video maps to 21, every other media type to 17.
        result.setMediaType(info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
        result.setScheduserName(info.getScheduserName());
        result.setStartTime(info.getStartTime());
        result.setEndTime(info.getEndTime());
        result.setStartTimeStamp(info.getStartTimeStamp());
        result.setEndTimeStamp(info.getEndTimeStamp());
        result.setAccessNumber(info.getAccessNumber());
        result.setConfStateType(info.getConfStateType());
        result.setConcurrentParticipants(info.getConcurrentParticipants());
        // Server type and own role are converted through their numeric values and stay unset when
        // the source has none.
        if (info.getConfServerType() != null) {
            result.setConfServerType(MediaServerType.valueOf(info.getConfServerType().getValue()));
        }
        if (info.getSelfConfRole() != null) {
            result.setSelfConfRole(ConfRole.valueOf(info.getSelfConfRole().getValue()));
            // Only an audience role changes panelType from its default "" to "audience"; other
            // roles, and a null role, keep "".
            if (result.getSelfConfRole() == ConfRole.AUDIENCE) {
                result.panelType = "audience";
            }
        }
        return result;
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    public String getPanelType() {
        return panelType;
    }

    public boolean isHistoryExcluded() {
        return historyExcluded;
    }

    /**
     * getConfNumber returns the conference id, while getVmrNumber and getMeetingId both return the
     * VMR id.
     */
    public String getConfNumber() {
        return getConfId();
    }

    public String getVmrNumber() {
        return getVmrConfId();
    }

    public String getMeetingId() {
        return getVmrConfId();
    }

    public String getSubject() {
        return getConfSubject();
    }

    public String getHostName() {
        return getScheduserName();
    }

    public void setSchedUserName(String name) {
        setScheduserName(name);
    }

    /**
     * The password and code accessors here use the guest's values; the audience has its own pair
     * below.
     */
    public String getPassword() {
        return getGuestPwd();
    }

    public void setGuestPassword(String password) {
        setGuestPwd(password);
    }

    public String getGuestCode() {
        return getGuestJoinUri();
    }

    public void setGuestLink(String link) {
        setGuestJoinUri(link);
    }

    public String getAudienceCode() {
        return getAudienceJoinUri();
    }

    public void setAudienceLink(String link) {
        setAudienceJoinUri(link);
    }

    public String getAudiencePassword() {
        return getAudiencePwd();
    }

    public void setAudiencePassword(String password) {
        setAudiencePwd(password);
    }
}
