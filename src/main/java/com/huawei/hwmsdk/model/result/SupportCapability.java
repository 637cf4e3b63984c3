/*
 * Holds a set of yes/no capability flags plus one reserved string, as public fields with a getter
 * and a chained setter each. The empty constructor leaves every flag false and resolve null, so an
 * object reports no capability until a setter or a direct assignment turns one on. Code reading
 * these flags cannot tell a capability reported as absent from one that was never filled in,
 * because both read false. Getters and setters do nothing beyond reading or writing their one
 * field.
 */
package com.huawei.hwmsdk.model.result;

/**
 * Data structure for the counterpart device conference capability
 */
public class SupportCapability {
    /**
     * The fields appear in the same order as their getters and setters below; keeping new flags in
     * that order keeps the three groups easy to line up.
     */
    public boolean isSupportAudienceInterpret; // whether support to audience interpret conference;

    public boolean isSupportBreakoutConf; // whether support to breakout conference;

    public boolean isSupportChairmanCloseCamera; // whether support chairman close others camera;

    /**
     * Independent of isSupportRequestLocalRecordAbility further down; setting one never changes
     * the other.
     */
    public boolean isSupportClientLocalRecording; // whether support client local recording;

    public boolean isSupportCohosts; // whether support to Cohosts;

    public boolean isSupportConfIM; // whether support to conference im;

    public boolean isSupportCustomErrorCode; // whether support custom errorcode;

    /**
     * Its comment runs onto the next line; the field after that is a separate flag with its own
     * getter and setter.
     */
    public boolean isSupportEnableForbidScreenShotInConf; // Whether the switch of screen capture and recording
    // prohibition in the meeting is enabled by default.

    public boolean isSupportEnableWaterMarkInConf; // Whether the conference enables watermark switch by default

    /**
     * Separate from isSupportEnableForbidScreenShotInConf above; each has its own accessors, and
     * nothing here keeps the two consistent.
     */
    public boolean isSupportForbidScreenShot; // Whether to support prohibiting screen capture and screen recording

    public boolean isSupportForbiddenMobileViewShare; // whether support to conference forbidden mobile view share;

    public boolean isSupportGuestWaiting; // whether support guest waiting;

    public boolean isSupportInviteOpenCamera; // whether support invite open camera;

    public boolean isSupportInviteSharing; // whether support invite sharing;

    public boolean isSupportInviteTurnOnMicrophone; // whether support invite turn on microphone;

    public boolean isSupportIvrPlay; // whether support ivr play;

    public boolean isSupportMmrInterpret; // whether support to mmr interpret conference;

    public boolean isSupportParticipantCarouselByServer; // whether support carousel by server;

    public boolean isSupportParticipantView; // whether support participant view;

    public boolean isSupportPrivateChat; // whether support to private chat;

    /**
     * The three request flags starting here are stored independently, so any mix of true and false
     * is possible.
     */
    public boolean isSupportRequestAnnotation; // whether support request to annotation;

    public boolean isSupportRequestCloudRecord; // whether support request cloud recording;

    public boolean isSupportRequestLocalRecordAbility; // whether support request local recording ability;

    public boolean isSupportSwitchGuestAudience; // whether support switch Guest audience;

    public boolean isSupportVoiceCtrlParticipantView; // whether support voice control participant view;

    /**
     * Independent of isSupportWaitingRoomChat below. Nothing here forces the chat flag to false
     * when this one is false, so an object can hold chat true and waiting room false.
     */
    public boolean isSupportWaitingRoom; // whether support waitingroom;

    public boolean isSupportWaitingRoomChat; // whether support waiting room chat;

    /**
     * Null by default, and no method in this class reads it except getResolve.
     */
    public String resolve; //reserved for future use

    /**
     * Has an empty body, so all state comes from the field defaults: every boolean false and
     * resolve null.
     */
    public SupportCapability() {}

    /**
     * Every getter returns its flag directly, so an object that was never filled in answers false
     * for each one.
     */
    public boolean getIsSupportAudienceInterpret() {
        return isSupportAudienceInterpret;
    }

    public boolean getIsSupportBreakoutConf() {
        return isSupportBreakoutConf;
    }

    public boolean getIsSupportChairmanCloseCamera() {
        return isSupportChairmanCloseCamera;
    }

    public boolean getIsSupportClientLocalRecording() {
        return isSupportClientLocalRecording;
    }

    public boolean getIsSupportCohosts() {
        return isSupportCohosts;
    }

    public boolean getIsSupportConfIM() {
        return isSupportConfIM;
    }

    public boolean getIsSupportCustomErrorCode() {
        return isSupportCustomErrorCode;
    }

    public boolean getIsSupportEnableForbidScreenShotInConf() {
        return isSupportEnableForbidScreenShotInConf;
    }

    public boolean getIsSupportEnableWaterMarkInConf() {
        return isSupportEnableWaterMarkInConf;
    }

    public boolean getIsSupportForbidScreenShot() {
        return isSupportForbidScreenShot;
    }

    public boolean getIsSupportForbiddenMobileViewShare() {
        return isSupportForbiddenMobileViewShare;
    }

    public boolean getIsSupportGuestWaiting() {
        return isSupportGuestWaiting;
    }

    public boolean getIsSupportInviteOpenCamera() {
        return isSupportInviteOpenCamera;
    }

    public boolean getIsSupportInviteSharing() {
        return isSupportInviteSharing;
    }

    public boolean getIsSupportInviteTurnOnMicrophone() {
        return isSupportInviteTurnOnMicrophone;
    }

    public boolean getIsSupportIvrPlay() {
        return isSupportIvrPlay;
    }

    public boolean getIsSupportMmrInterpret() {
        return isSupportMmrInterpret;
    }

    public boolean getIsSupportParticipantCarouselByServer() {
        return isSupportParticipantCarouselByServer;
    }

    public boolean getIsSupportParticipantView() {
        return isSupportParticipantView;
    }

    public boolean getIsSupportPrivateChat() {
        return isSupportPrivateChat;
    }

    public boolean getIsSupportRequestAnnotation() {
        return isSupportRequestAnnotation;
    }

    public boolean getIsSupportRequestCloudRecord() {
        return isSupportRequestCloudRecord;
    }

    public boolean getIsSupportRequestLocalRecordAbility() {
        return isSupportRequestLocalRecordAbility;
    }

    public boolean getIsSupportSwitchGuestAudience() {
        return isSupportSwitchGuestAudience;
    }

    public boolean getIsSupportVoiceCtrlParticipantView() {
        return isSupportVoiceCtrlParticipantView;
    }

    public boolean getIsSupportWaitingRoom() {
        return isSupportWaitingRoom;
    }

    public boolean getIsSupportWaitingRoomChat() {
        return isSupportWaitingRoomChat;
    }

    public String getResolve() {
        return resolve;
    }

    /**
     * Every setter assigns one flag and returns this. For example, new
     * SupportCapability().setIsSupportWaitingRoom(true).setIsSupportWaitingRoomChat(true) gives an
     * object in which exactly those two flags are true and all the others are false.
     */
    public SupportCapability setIsSupportAudienceInterpret(boolean isSupportAudienceInterpret) {
        this.isSupportAudienceInterpret = isSupportAudienceInterpret;
        return this;
    }

    public SupportCapability setIsSupportBreakoutConf(boolean isSupportBreakoutConf) {
        this.isSupportBreakoutConf = isSupportBreakoutConf;
        return this;
    }

    public SupportCapability setIsSupportChairmanCloseCamera(boolean isSupportChairmanCloseCamera) {
        this.isSupportChairmanCloseCamera = isSupportChairmanCloseCamera;
        return this;
    }

    public SupportCapability setIsSupportClientLocalRecording(boolean isSupportClientLocalRecording) {
        this.isSupportClientLocalRecording = isSupportClientLocalRecording;
        return this;
    }

    public SupportCapability setIsSupportCohosts(boolean isSupportCohosts) {
        this.isSupportCohosts = isSupportCohosts;
        return this;
    }

    public SupportCapability setIsSupportConfIM(boolean isSupportConfIM) {
        this.isSupportConfIM = isSupportConfIM;
        return this;
    }

    public SupportCapability setIsSupportCustomErrorCode(boolean isSupportCustomErrorCode) {
        this.isSupportCustomErrorCode = isSupportCustomErrorCode;
        return this;
    }

    public SupportCapability setIsSupportEnableForbidScreenShotInConf(boolean isSupportEnableForbidScreenShotInConf) {
        this.isSupportEnableForbidScreenShotInConf = isSupportEnableForbidScreenShotInConf;
        return this;
    }

    public SupportCapability setIsSupportEnableWaterMarkInConf(boolean isSupportEnableWaterMarkInConf) {
        this.isSupportEnableWaterMarkInConf = isSupportEnableWaterMarkInConf;
        return this;
    }

    public SupportCapability setIsSupportForbidScreenShot(boolean isSupportForbidScreenShot) {
        this.isSupportForbidScreenShot = isSupportForbidScreenShot;
        return this;
    }

    public SupportCapability setIsSupportForbiddenMobileViewShare(boolean isSupportForbiddenMobileViewShare) {
        this.isSupportForbiddenMobileViewShare = isSupportForbiddenMobileViewShare;
        return this;
    }

    public SupportCapability setIsSupportGuestWaiting(boolean isSupportGuestWaiting) {
        this.isSupportGuestWaiting = isSupportGuestWaiting;
        return this;
    }

    public SupportCapability setIsSupportInviteOpenCamera(boolean isSupportInviteOpenCamera) {
        this.isSupportInviteOpenCamera = isSupportInviteOpenCamera;
        return this;
    }

    public SupportCapability setIsSupportInviteSharing(boolean isSupportInviteSharing) {
        this.isSupportInviteSharing = isSupportInviteSharing;
        return this;
    }

    public SupportCapability setIsSupportInviteTurnOnMicrophone(boolean isSupportInviteTurnOnMicrophone) {
        this.isSupportInviteTurnOnMicrophone = isSupportInviteTurnOnMicrophone;
        return this;
    }

    public SupportCapability setIsSupportIvrPlay(boolean isSupportIvrPlay) {
        this.isSupportIvrPlay = isSupportIvrPlay;
        return this;
    }

    public SupportCapability setIsSupportMmrInterpret(boolean isSupportMmrInterpret) {
        this.isSupportMmrInterpret = isSupportMmrInterpret;
        return this;
    }

    public SupportCapability setIsSupportParticipantCarouselByServer(boolean isSupportParticipantCarouselByServer) {
        this.isSupportParticipantCarouselByServer = isSupportParticipantCarouselByServer;
        return this;
    }

    public SupportCapability setIsSupportParticipantView(boolean isSupportParticipantView) {
        this.isSupportParticipantView = isSupportParticipantView;
        return this;
    }

    public SupportCapability setIsSupportPrivateChat(boolean isSupportPrivateChat) {
        this.isSupportPrivateChat = isSupportPrivateChat;
        return this;
    }

    public SupportCapability setIsSupportRequestAnnotation(boolean isSupportRequestAnnotation) {
        this.isSupportRequestAnnotation = isSupportRequestAnnotation;
        return this;
    }

    public SupportCapability setIsSupportRequestCloudRecord(boolean isSupportRequestCloudRecord) {
        this.isSupportRequestCloudRecord = isSupportRequestCloudRecord;
        return this;
    }

    public SupportCapability setIsSupportRequestLocalRecordAbility(boolean isSupportRequestLocalRecordAbility) {
        this.isSupportRequestLocalRecordAbility = isSupportRequestLocalRecordAbility;
        return this;
    }

    public SupportCapability setIsSupportSwitchGuestAudience(boolean isSupportSwitchGuestAudience) {
        this.isSupportSwitchGuestAudience = isSupportSwitchGuestAudience;
        return this;
    }

    public SupportCapability setIsSupportVoiceCtrlParticipantView(boolean isSupportVoiceCtrlParticipantView) {
        this.isSupportVoiceCtrlParticipantView = isSupportVoiceCtrlParticipantView;
        return this;
    }

    public SupportCapability setIsSupportWaitingRoom(boolean isSupportWaitingRoom) {
        this.isSupportWaitingRoom = isSupportWaitingRoom;
        return this;
    }

    public SupportCapability setIsSupportWaitingRoomChat(boolean isSupportWaitingRoomChat) {
        this.isSupportWaitingRoomChat = isSupportWaitingRoomChat;
        return this;
    }

    /**
     * Accepts null or any string without checks, overwriting the previous value.
     */
    public SupportCapability setResolve(String resolve) {
        this.resolve = resolve;
        return this;
    }
}
