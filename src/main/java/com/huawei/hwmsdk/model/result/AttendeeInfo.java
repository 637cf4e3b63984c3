/*
 * Extends MeetingAttendeeBaseInfo with one attendee's meeting state: audio, camera, waiting-room,
 * local-record, help-request and AR-assist states, a media type, a projection role, an interpreter
 * record, a view priority and a row of capability flags. Each field is public and paired with a
 * getter and a setter that returns this. The setters declared here return AttendeeInfo, so a chain
 * of them keeps the subclass type. No field is checked or derived from another.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ArAssistState;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.DigitalManState;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.enums.ProjectionRole;
import com.huawei.hwmsdk.enums.WaitingState;

public class AttendeeInfo extends MeetingAttendeeBaseInfo {
    /**
     * This and every other boolean default to false, so a partly filled instance reports each
     * unset permission, state flag and capability as off.
     */
    public boolean allowSpeaking;
    /**
     * Each enum-typed field starts null. A switch on its getter throws NullPointerException until
     * a value is set, so a reader that switches on it needs a null check first.
     */
    public ArAssistState arAssistState;
    public AskHelpStateType askHelpStatus;
    public AudioState audioState;
    public ParticipantCameraState cameraState;
    /**
     * canBeSetAsAudience and canBeSetAsCohost are independent flags, and nothing here stops both
     * being true or both false.
     */
    public boolean canBeSetAsAudience;
    public boolean canBeSetAsCohost;
    /**
     * Null until set, like the other enum fields.
     */
    public ConfMediaType confMediaType;
    /**
     * The has...Capability flags from here down are set one by one and none implies another. For
     * example, hasLocalRecordCapability true with hasLocalRecordPermission false is stored as is.
     */
    public boolean hasBreakoutConfCapability;
    public boolean hasCIMCapability;
    public boolean hasChipEncryptCapability;
    public boolean hasInviteOpenCamCapability;
    public boolean hasInviteOpenMicCapability;
    public boolean hasInviteShareCapability;
    public boolean hasLocalRecordCapability;
    /**
     * Kept apart from hasLocalRecordCapability and from localRecordState, so changing one leaves
     * the others as they were.
     */
    public boolean hasLocalRecordPermission;
    public boolean hasMoveWaitRoomCapability;
    public boolean hasPrivateChatCapability;
    public boolean hasReceiveCapabilityNotify;
    public boolean hasRequestAnnotationCapability;
    public boolean hasWaitingRoomChatCapability;
    /**
     * Holds the InterpreterInfo reference passed to setInterpreInfo, not a copy, so later changes
     * to that object are visible through getInterpreInfo. Null until set.
     */
    public InterpreterInfo interpreInfo;
    /**
     * isBroadcasted and isBroadcastedAuxPic are separate flags, and setting one does not touch the
     * other.
     */
    public boolean isBroadcasted;
    public boolean isBroadcastedAuxPic;
    /**
     * Separate from hasInviteShareCapability, because the class does not tie this state flag to
     * the capability flag.
     */
    public boolean isInviteShare;
    public boolean isRollCall;
    /**
     * Stored as given, independent of the share flags above.
     */
    public boolean isSharing;
    /**
     * localRecordState, projectionRole, showDigitalMan and waitingState all stay null until their
     * setters run.
     */
    public LocalRecordState localRecordState;
    public ProjectionRole projectionRole;
    public DigitalManState showDigitalMan;
    /**
     * A plain int with no range check. It defaults to 0, and negative or very large values are
     * stored unchanged.
     */
    public int viewPriority;
    public WaitingState waitingState;

    /**
     * Getters return the stored field directly. Boolean ones are named get plus the field name,
     * such as getIsSharing for isSharing and getHasCIMCapability for hasCIMCapability.
     */
    public boolean getAllowSpeaking() {
        return this.allowSpeaking;
    }

    public ArAssistState getArAssistState() {
        return this.arAssistState;
    }

    public AskHelpStateType getAskHelpStatus() {
        return this.askHelpStatus;
    }

    public AudioState getAudioState() {
        return this.audioState;
    }

    public ParticipantCameraState getCameraState() {
        return this.cameraState;
    }

    public boolean getCanBeSetAsAudience() {
        return this.canBeSetAsAudience;
    }

    public boolean getCanBeSetAsCohost() {
        return this.canBeSetAsCohost;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    public boolean getHasBreakoutConfCapability() {
        return this.hasBreakoutConfCapability;
    }

    public boolean getHasCIMCapability() {
        return this.hasCIMCapability;
    }

    public boolean getHasChipEncryptCapability() {
        return this.hasChipEncryptCapability;
    }

    public boolean getHasInviteOpenCamCapability()
    {
        return this.hasInviteOpenCamCapability;
    }

    public boolean getHasInviteOpenMicCapability() {
        return this.hasInviteOpenMicCapability;
    }

    public boolean getHasInviteShareCapability() {
        return this.hasInviteShareCapability;
    }

    public boolean getHasLocalRecordCapability() {
        return this.hasLocalRecordCapability;
    }

    public boolean getHasLocalRecordPermission() {
        return this.hasLocalRecordPermission;
    }

    public boolean getHasMoveWaitRoomCapability() {
        return this.hasMoveWaitRoomCapability;
    }

    public boolean getHasPrivateChatCapability() {
        return this.hasPrivateChatCapability;
    }

    public boolean getHasReceiveCapabilityNotify() {
        return this.hasReceiveCapabilityNotify;
    }

    public boolean getHasRequestAnnotationCapability() {
        return this.hasRequestAnnotationCapability;
    }

    public boolean getHasWaitingRoomChatCapability() {
        return this.hasWaitingRoomChatCapability;
    }

    /**
     * Returns the same InterpreterInfo instance that was set, or null.
     */
    public InterpreterInfo getInterpreInfo() {
        return this.interpreInfo;
    }

    public boolean getIsBroadcasted() {
        return this.isBroadcasted;
    }

    public boolean getIsBroadcastedAuxPic() {
        return this.isBroadcastedAuxPic;
    }

    public boolean getIsInviteShare() {
        return this.isInviteShare;
    }

    public boolean getIsRollCall() {
        return this.isRollCall;
    }

    public boolean getIsSharing() {
        return this.isSharing;
    }

    public LocalRecordState getLocalRecordState() {
        return this.localRecordState;
    }

    public ProjectionRole getProjectionRole() {
        return this.projectionRole;
    }

    public DigitalManState getShowDigitalMan() {
        return this.showDigitalMan;
    }

    /**
     * Returns whatever int was last set, or 0 if none was.
     */
    public int getViewPriority() {
        return this.viewPriority;
    }

    public WaitingState getWaitingState() {
        return this.waitingState;
    }

    /**
     * Setters assign and return this, so calls chain. For example, new
     * AttendeeInfo().setIsSharing(true).setViewPriority(2) yields isSharing true, viewPriority 2
     * and every other field of this class at its default.
     */
    public AttendeeInfo setAllowSpeaking(boolean allowSpeaking) {
        this.allowSpeaking = allowSpeaking;
        return this;
    }

    public AttendeeInfo setArAssistState(ArAssistState arAssistState) {
        this.arAssistState = arAssistState;
        return this;
    }

    public AttendeeInfo setAskHelpStatus(AskHelpStateType askHelpStatus) {
        this.askHelpStatus = askHelpStatus;
        return this;
    }

    public AttendeeInfo setAudioState(AudioState audioState) {
        this.audioState = audioState;
        return this;
    }

    public AttendeeInfo setCameraState(ParticipantCameraState cameraState) {
        this.cameraState = cameraState;
        return this;
    }

    public AttendeeInfo setCanBeSetAsAudience(boolean canBeSetAsAudience) {
        this.canBeSetAsAudience = canBeSetAsAudience;
        return this;
    }

    public AttendeeInfo setCanBeSetAsCohost(boolean canBeSetAsCohost) {
        this.canBeSetAsCohost = canBeSetAsCohost;
        return this;
    }

    public AttendeeInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public AttendeeInfo setHasBreakoutConfCapability(boolean hasBreakoutConfCapability) {
        this.hasBreakoutConfCapability = hasBreakoutConfCapability;
        return this;
    }

    public AttendeeInfo setHasCIMCapability(boolean hasCIMCapability) {
        this.hasCIMCapability = hasCIMCapability;
        return this;
    }

    public AttendeeInfo setHasChipEncryptCapability(boolean hasChipEncryptCapability) {
        this.hasChipEncryptCapability = hasChipEncryptCapability;
        return this;
    }

    public AttendeeInfo setHasInviteOpenCamCapability(boolean hasInviteOpenCamCapability) {
        this.hasInviteOpenCamCapability = hasInviteOpenCamCapability;
        return this;
    }

    public AttendeeInfo setHasInviteOpenMicCapability(boolean hasInviteOpenMicCapability) {
        this.hasInviteOpenMicCapability = hasInviteOpenMicCapability;
        return this;
    }

    public AttendeeInfo setHasInviteShareCapability(boolean hasInviteShareCapability) {
        this.hasInviteShareCapability = hasInviteShareCapability;
        return this;
    }

    public AttendeeInfo setHasLocalRecordCapability(boolean hasLocalRecordCapability) {
        this.hasLocalRecordCapability = hasLocalRecordCapability;
        return this;
    }

    public AttendeeInfo setHasLocalRecordPermission(boolean hasLocalRecordPermission) {
        this.hasLocalRecordPermission = hasLocalRecordPermission;
        return this;
    }

    public AttendeeInfo setHasMoveWaitRoomCapability(boolean hasMoveWaitRoomCapability) {
        this.hasMoveWaitRoomCapability = hasMoveWaitRoomCapability;
        return this;
    }

    public AttendeeInfo setHasPrivateChatCapability(boolean hasPrivateChatCapability) {
        this.hasPrivateChatCapability = hasPrivateChatCapability;
        return this;
    }

    public AttendeeInfo setHasReceiveCapabilityNotify(boolean hasReceiveCapabilityNotify) {
        this.hasReceiveCapabilityNotify = hasReceiveCapabilityNotify;
        return this;
    }

    public AttendeeInfo setHasRequestAnnotationCapability(boolean hasRequestAnnotationCapability) {
        this.hasRequestAnnotationCapability = hasRequestAnnotationCapability;
        return this;
    }

    public AttendeeInfo setHasWaitingRoomChatCapability(boolean hasWaitingRoomChatCapability) {
        this.hasWaitingRoomChatCapability = hasWaitingRoomChatCapability;
        return this;
    }

    /**
     * Stores the reference as given, and passing null clears it.
     */
    public AttendeeInfo setInterpreInfo(InterpreterInfo interpreInfo) {
        this.interpreInfo = interpreInfo;
        return this;
    }

    public AttendeeInfo setIsBroadcasted(boolean isBroadcasted) {
        this.isBroadcasted = isBroadcasted;
        return this;
    }

    public AttendeeInfo setIsBroadcastedAuxPic(boolean isBroadcastedAuxPic) {
        this.isBroadcastedAuxPic = isBroadcastedAuxPic;
        return this;
    }

    public AttendeeInfo setIsInviteShare(boolean isInviteShare) {
        this.isInviteShare = isInviteShare;
        return this;
    }

    public AttendeeInfo setIsRollCall(boolean isRollCall) {
        this.isRollCall = isRollCall;
        return this;
    }

    public AttendeeInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public AttendeeInfo setLocalRecordState(LocalRecordState localRecordState) {
        this.localRecordState = localRecordState;
        return this;
    }

    public AttendeeInfo setProjectionRole(ProjectionRole projectionRole) {
        this.projectionRole = projectionRole;
        return this;
    }

    public AttendeeInfo setShowDigitalMan(DigitalManState showDigitalMan) {
        this.showDigitalMan = showDigitalMan;
        return this;
    }

    /**
     * Accepts any int, including negatives, and the last call wins.
     */
    public AttendeeInfo setViewPriority(int viewPriority) {
        this.viewPriority = viewPriority;
        return this;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public AttendeeInfo setWaitingState(WaitingState waitingState) {
        this.waitingState = waitingState;
        return this;
    }
}
