package unnamed;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrIdType;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfResType;

import java.util.List;

/**
 * Plain parameter holder. Fields are public, and every getter returns its field as stored, with no
 * copying or validation.
 */
public class ConfParams {

    /**
     * conference name
     */
    public String subject;

    /**
     * conference id
     */
    public String confId;

    /**
     * conference password
     */
    public String password;

    /**
     * No initializer, so this is null until assigned.
     */
    public String hostName;

    /**
     * attendee list
     */
    public List<AttendeeModel> participants;

    /**
     * attendee list
     */
    @Deprecated
    public List<LegacyAttendeeInfo> legacyParticipants;

    /**
     * conf type
     * default CONF_AUDIO
     */
    public ConfType confType = ConfType.CONF_AUDIO;

    /**
     * conf vmrID type
     * default FIXED_ID
     */
    public VmrIdType vmrIdType = VmrIdType.FIXED_ID;

    /**
     * conf join permission type
     * default PERMIT_EVERYONE
     */
    public JoinConfPermissionType joinPermissionType =
            JoinConfPermissionType.PERMIT_EVERYONE;
    /**
     * conf auto start flag
     */
    public boolean autoStartFlag;

    /**
     * conf record flag
     */
    public boolean recordFlag;

    /**
     * conference is lock
     * default false
     */
    public boolean lockFlag = false;

    /**
     * conference is mute
     * default false
     */
    public boolean muteFlag = false;

    /**
     * open video or not
     * default false
     */
    public boolean videoFlag = false;

    /**
     * open audio or not
     */
    public boolean audioFlag;


    /**
     * default AV_TYPE_UNDEFINED
     */
    public MediaServerType mediaServerType =
            MediaServerType.AV_TYPE_UNDEFINED;

    /**
     * conference share screen
     * default false
     */
    public boolean sharingFlag = false;

    /**
     * conference chat or not
     * default false
     */
    public boolean chatFlag = false;

    /**
     * cloud conference channel
     * default 0
     */
    public int count = 0;

    /**
     * conference Res type
     * default CONF_RESTYPE_DEFAULT
     */
    public ConfResType resType = ConfResType.CONF_RESTYPE_DEFAULT;

    /**
     * chairman auto mute
     * default AUTO_MUTE_TYPE_DEFAULT
     */
    public AutoMuteType autoMuteType = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * auto mute on which the attendees enter conference by default
     * default AUTO_MUTE_TYPE_DEFAULT
     */
    public AutoMuteType defaultAutoMuteType = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * Returns the stored list itself. It is null if never assigned, since the field has no
     * default.
     */
    public List<AttendeeModel> getParticipants() {
        return participants;
    }

    public AutoMuteType getAutoMuteType() {
        return autoMuteType;
    }

    public int getCount() {
        return count;
    }

    public ConfResType getResType() {
        return resType;
    }

    public ConfType getConfType() {
        return confType;
    }

    public String getPassword() {
        return password;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Kept separate from autoMuteType. Both start at AUTO_MUTE_TYPE_DEFAULT and are read
     * independently.
     */
    public AutoMuteType getDefaultAutoMuteType() {
        return defaultAutoMuteType;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public JoinConfPermissionType getJoinPermissionType() {
        return joinPermissionType;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    /**
     * Kept apart from participants, and nothing in this class keeps the two lists in step.
     */
    @Deprecated
    public List<LegacyAttendeeInfo> getLegacyParticipants() {
        return legacyParticipants;
    }

    public String getConfId() {
        return confId;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Boolean getters are named by meaning, not by field: isLocked reads lockFlag, isSharing reads
     * sharingFlag, and so on.
     */
    public boolean isLocked() {
        return lockFlag;
    }

    /**
     * autoStartFlag and recordFlag have no initializer, so they read false until set.
     */
    public boolean isAutoStart() {
        return autoStartFlag;
    }

    public boolean isRecording() {
        return recordFlag;
    }

    public boolean isMuted() {
        return muteFlag;
    }

    public boolean isSharing() {
        return sharingFlag;
    }

    public boolean isChatEnabled() {
        return chatFlag;
    }

    public boolean isVideoEnabled() {
        return videoFlag;
    }

    /**
     * audioFlag has no initializer, so audio reads as disabled until set.
     */
    public boolean isAudioEnabled() {
        return audioFlag;
    }
}
