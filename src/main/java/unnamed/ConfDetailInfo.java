/*
 * Extends the meeting parameter builder with a few conference-detail fields and converts its
 * values into the SDK's modify request. The copy constructor pulls each value from another builder
 * through the inherited setters. toModifyParam reads those values back and spreads them over a
 * ModifyConfParam and its nested ConfCommonParam, using getRecordMode to turn two builder flags
 * into a record mode. The waiting-room flag and the VMR id type are held in this class's own
 * fields and read back through isHasPassword and getVmrIdType3.
 */
package unnamed;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

public class ConfDetailInfo extends MeetingParamsBuilder {
   /**
    * Read back through isExperienceConf into the common param's experience flag.
    */
   public boolean experienceConf;
   /**
    * Defaults to RANDOM_ID; toModifyParam sends it, through getVmrIdType3, only for personal
    * conferences.
    */
   public VmrIdType vmrIdType2 = VmrIdType.RANDOM_ID;
   /**
    * Backs the overriding isHasPassword, so the constructor's copy of builder.isHasPassword()
    * lands here and toModifyParam sends it as the waiting-room flag.
    */
   public boolean openWaitingRoom = false;
   public boolean openWaterMark;
   /**
    * The corporate setting can force this off before an edit is sent; it is never forced on.
    */
   public boolean waterMarkEditable = true;

   /**
    * Leaves every field at its default, so for example the VMR id type stays RANDOM_ID.
    */
   public ConfDetailInfo() {
   }

   /**
    * isMuteAllOnEntry selects recording and isAllowScreenShare selects live: both true gives
    * LIVE_AND_RECORD, only the first gives RECORD, only the second gives LIVE, and neither gives
    * DISABLE.
    */
   public static ConfRecordMode getRecordMode(MeetingParamsBuilder builder) {
      boolean record = builder.isMuteAllOnEntry();
      boolean live = builder.isAllowScreenShare();
      if (record) {
         return live ? ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD : ConfRecordMode.CONF_RECORD_RECORD;
      } else {
         return live ? ConfRecordMode.CONF_RECORD_LIVE : ConfRecordMode.CONF_RECORD_DISABLE;
      }
   }

   /**
    * Builds a new request from info's current values; info, its meeting type and its join
    * permission must be non-null, since their ids are read directly.
    */
   public static ModifyConfParam toModifyParam(ConfDetailInfo info) {
      ModifyConfParam modifyParam = new ModifyConfParam();
      modifyParam.setConfId(info.getConfName());
      modifyParam.setStartTime(info.getScheduledTime());
      modifyParam.setConfLen(info.getTimeoutSeconds());
      modifyParam.setIsSendCalendarNotify(info.isEnableChat());
      modifyParam.setAllowGuestStartConf(info.isMicEnabled());
      modifyParam.setAllowGuestStartConfTime(info.getLayoutMode());
      modifyParam.setForbiddenScreenShots(info.isAllowRecording());
      // Common conference settings go into a separate ConfCommonParam, which is attached to the
      // request only after all its fields are filled.
      ConfCommonParam commonParam = new ConfCommonParam();
      commonParam.setIsExperienceConf(info.isExperienceConf());
      commonParam.setConfMediaType(ConfMediaType.enumOf(info.getMeetingType().getId()));
      commonParam.setSubject(info.getTopic());
      commonParam.setIsSendEmail(info.isRecordOnStart());
      commonParam.setIsSendSms(info.isWaitingRoom());
      List<AttendeeBaseInfo> attendees = AttendeeModel.toBaseInfoList(info.getParticipants());
      int numOfAttendee;
      // A null list from AttendeeModel gives an attendee count of 0, and null is still passed on
      // as the list.
      if (attendees == null) {
         numOfAttendee = 0;
      } else {
         numOfAttendee = attendees.size();
      }

      commonParam.setNumOfAttendee(numOfAttendee);
      commonParam.setAttendees(attendees);
      commonParam.setTimezone(Timezone.enumOf(info.getMaxParticipants()));
      // Any app language starting with zh in any case selects Chinese prompts, for example "zh-TW"
      // or "ZH"; every other language, such as "en-GB", gets US English.
      if (LanguageUtil.getLanguage(AppContextHolder.getAppContext()).toLowerCase().startsWith("zh")) {
         commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
      } else {
         commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
      }

      commonParam.setRecordMode(getRecordMode(info));
      commonParam.setIsAutoRecord(info.isMuteAllOnEntryFlag());
      // Inverted flag: when isJoinBeforeHost is true, guests are not allowed to join without a
      // password.
      commonParam.setIsGuestJoinConfWithoutPwd(!info.isJoinBeforeHost());
      commonParam.setGuestPwd(info.getMeetingPasswordValue());
      commonParam.setConfAllowJoinUser(ConfAllowJoinUserType.enumOf(info.getJoinPermission().getCallTypeCode()));
      // Resolves through the override below to the openWaitingRoom field.
      commonParam.setIsOpenWaitingRoom(info.isHasPassword());
      commonParam.setConcurrentParticipants(info.getAutoStartDelay());
      commonParam.setAutoMuteMode(info.getAutoMuteType());
      commonParam.setHardTerminalAutoMuteMode(info.getAutoMuteTypeOverride());
      commonParam.setSupportWatermark(info.isHideAttendeeList());
      // VMR fields are set only for personal conferences; otherwise they keep ConfCommonParam's
      // defaults.
      if (info.isPersonal()) {
         commonParam.setVmrFlag(true);
         commonParam.setVmrId(info.getMeetingPassword());
         commonParam.setVmrIdType(info.getVmrIdType3());
      }

      modifyParam.setConfCommonParam(commonParam);
      modifyParam.setOpenCustomPara(info.getMeetingSubject());
      return modifyParam;
   }

   /**
    * Copies each value from builder via the inherited setters; the VMR id type is rebuilt with
    * VmrIdType.enumOf from the builder's numeric id type, and the builder's isHasPassword becomes
    * this object's waiting-room flag.
    */
   public ConfDetailInfo(MeetingParamsBuilder builder) {
      setConfName(builder.getConfName());
      setPersonal(builder.isPersonal());
      setMeetingPassword(builder.getMeetingPassword());
      setVmrIdType(VmrIdType.enumOf(builder.getVmrIdType2().getVmrIdType()));
      setTopic(builder.getTopic());
      setScheduledTime(builder.getScheduledTime());
      setTimeoutSeconds(builder.getTimeoutSeconds());
      setMeetingType(builder.getMeetingType());
      setJoinBeforeHost(builder.isJoinBeforeHost());
      setParticipants(builder.getParticipants());
      setMaxParticipants(builder.getMaxParticipants());
      setJoinPermission(builder.getJoinPermission());
      setMuteAllOnEntry(builder.isMuteAllOnEntry());
      setAllowScreenShare(builder.isAllowScreenShare());
      setLockRoom(builder.isMuteAllOnEntryFlag());
      setRecordOnStart(builder.isRecordOnStart());
      setWaitingRoom(builder.isWaitingRoom());
      setEnableChat(builder.isEnableChat());
      setMediaServerType(builder.getMediaServerType());
      setMicEnabled(builder.isMicEnabled());
      setLayoutMode(builder.getLayoutMode());
      setOpenWaitingRoom(builder.isHasPassword());
      setMeetingPasswordValue(builder.getMeetingPasswordValue());
      setMeetingSubject(builder.getMeetingSubject());
      setAutoStartDelay(builder.getAutoStartDelay());
      setAutoMuteType(builder.getAutoMuteType());
      setAutoMuteTypeOverride(builder.getAutoMuteTypeOverride());
      setAllowRecording(builder.isAllowRecording());
      setHideAttendeeList(builder.isHideAttendeeList());
   }

   public VmrIdType getVmrIdType3() {
      return this.vmrIdType2;
   }

   public boolean isExperienceConf() {
      return this.experienceConf;
   }

   /**
    * Returns this, typed as the parent builder, so calls can be chained.
    */
   public MeetingParamsBuilder setOpenWaitingRoom(boolean openWaitingRoom) {
      this.openWaitingRoom = openWaitingRoom;
      return this;
   }

   public void setVmrIdType(VmrIdType vmrIdType) {
      this.vmrIdType2 = vmrIdType;
   }

   /**
    * Reports the waiting-room field rather than any inherited password state.
    */
   @Override
   public boolean isHasPassword() {
      return this.openWaitingRoom;
   }

   public void setOpenWaterMark(boolean openWaterMark) {
      this.openWaterMark = openWaterMark;
   }

   public void setWaterMarkEditable(boolean waterMarkEditable) {
      this.waterMarkEditable = waterMarkEditable;
   }
}
