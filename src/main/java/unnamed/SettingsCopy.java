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
    public SettingsCopy(BookConfParam bookConfParam2) {
        this.setVmrIdFlag(bookConfParam2.isVmrIdFlag());
        this.setPassword(bookConfParam2.getPassword());
        this.setSubject(bookConfParam2.getSubject());
        this.setStartTime(bookConfParam2.getStartTime());
        this.setDuration(bookConfParam2.getDuration());
        this.setConfType(bookConfParam2.getConfType());
        this.setNeedConfPwd(bookConfParam2.isNeedConfPwd());
        this.setAttendees(bookConfParam2.getAttendees());
        this.setTimeZone(bookConfParam2.getTimeZone());
        this.setJoinRestriction(bookConfParam2.getJoinRestriction());
        this.setRecordOn(bookConfParam2.isRecordOn());
        this.setAutoRecord(bookConfParam2.isAutoRecord());
        this.setMailOn(bookConfParam2.isMailOn());
        this.setSmsOn(bookConfParam2.isSmsOn());
        this.setReminderOn(bookConfParam2.isReminderOn());
        this.setMediaServerType(bookConfParam2.getMediaServerType());
        this.setNote(bookConfParam2.getNote());
        this.setVmrIdType(bookConfParam2.getVmrIdType());
        this.setAllowGuestStart(bookConfParam2.isAllowGuestStart());
        this.setGuestStartTime(bookConfParam2.getGuestStartTime());
        this.setRestricted(bookConfParam2.isRestricted());
        this.setMeetingNumber(bookConfParam2.getMeetingNumber());
        this.setConcurrentParticipants(bookConfParam2.getConcurrentParticipants());
        this.setConfResType(bookConfParam2.getConfResType());
        this.setAutoMuteMode(bookConfParam2.getAutoMuteMode());
        this.setHardTerminalAutoMuteMode(bookConfParam2.getHardTerminalAutoMuteMode());
        this.setConfLocked(bookConfParam2.isConfLocked());
        this.setSpecial(bookConfParam2.isSpecial());
    }

}
