package unnamed;

/**
 * A BookConfParam subclass that can be built from any BookConfParam by copying its fields
 * through the setters.
 */
public class SettingsCopy extends BookConfParam {
    public SettingsCopy(){

    }

    /**
     * Only the fields listed here are carried over; any other BookConfParam field keeps its
     * default. A null argument throws NullPointerException on the first getter.
     */
    public SettingsCopy(BookConfParam source) {
        this.setVmrIdFlag(source.isVmrIdFlag());
        this.setPassword(source.getPassword());
        this.setSubject(source.getSubject());
        this.setStartTime(source.getStartTime());
        this.setDuration(source.getDuration());
        this.setConfType(source.getConfType());
        this.setNeedConfPwd(source.isNeedConfPwd());
        this.setAttendees(source.getAttendees());
        this.setTimeZone(source.getTimeZone());
        this.setJoinRestriction(source.getJoinRestriction());
        this.setRecordOn(source.isRecordOn());
        this.setAutoRecord(source.isAutoRecord());
        this.setMailOn(source.isMailOn());
        this.setSmsOn(source.isSmsOn());
        this.setReminderOn(source.isReminderOn());
        this.setMediaServerType(source.getMediaServerType());
        this.setNote(source.getNote());
        this.setVmrIdType(source.getVmrIdType());
        this.setAllowGuestStart(source.isAllowGuestStart());
        this.setGuestStartTime(source.getGuestStartTime());
        this.setRestricted(source.isRestricted());
        this.setMeetingNumber(source.getMeetingNumber());
        this.setConcurrentParticipants(source.getConcurrentParticipants());
        this.setConfResType(source.getConfResType());
        this.setAutoMuteMode(source.getAutoMuteMode());
        this.setHardTerminalAutoMuteMode(source.getHardTerminalAutoMuteMode());
        this.setConfLocked(source.isConfLocked());
        this.setSpecial(source.isSpecial());
    }

}
