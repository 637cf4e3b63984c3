package com.huawei.hwmsdk.callback;

/**
 * Holds only public static final String fields initialised with literals, so each is a
 * compile-time constant. The compiler copies the value into any class that reads it, and a changed
 * value reaches those classes only when they are recompiled. Because they are constant
 * expressions, these fields can also be case labels in a switch on a String.
 */
public class ApiConstants {
    /**
     * Each name is METHOD_KEY_ followed by its value in upper case. For example, "loginPrivate"
     * becomes LOGINPRIVATE. Upper-casing drops the value's own capitals, so the name does not tell
     * the exact spelling of the value; read the literal.
     */
    public static final String METHOD_KEY_LOGINPRIVATE = "loginPrivate";
    /**
     * The value keeps the plural form "subscribeConfNotifys" exactly as written, and any text
     * compared with it must match letter for letter.
     */
    public static final String METHOD_KEY_SUBSCRIBECONFNOTIFYS = "subscribeConfNotifys";
    public static final String METHOD_KEY_GETPROXY = "getProxy";
    public static final String METHOD_KEY_ANSWERINVITESHARE = "answerInviteShare";
    public static final String METHOD_KEY_QUERYAUDITTASK = "queryAuditTask";
    public static final String METHOD_KEY_REPORTAUDITTASK = "reportAuditTask";
    public static final String METHOD_KEY_REPORTPAIRLINK = "reportPairLink";
    public static final String METHOD_KEY_REPORTSIPREGISTERSTATUS = "reportSipRegisterStatus";
    public static final String METHOD_KEY_REQUESTPAIR = "requestPair";
    public static final String METHOD_KEY_UNBINDPAIRLINK = "unbindPairLink";
    public static final String METHOD_KEY_UNBINDTHIRDAPP = "unbindThirdApp";
    public static final String METHOD_KEY_QUERYCACERTVERSION = "queryCaCertVersion";
    public static final String METHOD_KEY_QUERYINVITATIONCODE = "queryInvitationCode";
    public static final String METHOD_KEY_UPDATEALLOWJOINUSERTYPE = "updateAllowJoinUserType";
    /**
     * The value writes the acronym in capitals but Url in mixed case, as "getSSOAuthorizeUrl".
     * Java String comparison is case-sensitive, so "getSsoAuthorizeUrl" would not equal it.
     */
    public static final String METHOD_KEY_GETSSOAUTHORIZEURL = "getSSOAuthorizeUrl";
    public static final String METHOD_KEY_STARTAUDIOMIX = "startAudioMix";
    /**
     * This value, "queryNonce" and "queryNonceInfoByType" are three separate strings, and none
     * equals another. Taking the neighbouring constant by mistake yields a different key.
     */
    public static final String METHOD_KEY_QUERYNONCEBYTYPE = "queryNonceByType";
    public static final String METHOD_KEY_STARTSHARESCREEN = "startShareScreen";
    public static final String METHOD_KEY_QUERYNONCE = "queryNonce";
    public static final String METHOD_KEY_UPLOADAUDITFILE = "uploadAuditFile";
    public static final String METHOD_KEY_REQUESTUPLOADINFO = "requestUploadInfo";
    public static final String METHOD_KEY_SENDREQVERIFYCODE = "sendReqVerifyCode";
    public static final String METHOD_KEY_ACTIVEBYCODE = "activeByCode";
    public static final String METHOD_KEY_SETCOHOSTRIGHT = "setCohostRight";
    public static final String METHOD_KEY_QUERYVMRINFO = "queryVmrInfo";
    public static final String METHOD_KEY_MODIFYVMRINFO = "modifyVmrInfo";
    public static final String METHOD_KEY_BROADCASTATTENDEE = "broadcastAttendee";
    public static final String METHOD_KEY_QUERYNONCEINFOBYTYPE = "queryNonceInfoByType";
    public static final String METHOD_KEY_GETDEVICERESOURCE = "getDeviceResource";
    public static final String METHOD_KEY_LOGINBYREGISTER = "loginByRegister";
    public static final String METHOD_KEY_CREATECONF = "createConf";
    /**
     * The permission setters here are separate values: "setCameraPermission" and
     * "setAnnotationPermission", with "setAutoMute" just before them. "setChatPermission" comes
     * further down.
     */
    public static final String METHOD_KEY_SETAUTOMUTE = "setAutoMute";
    public static final String METHOD_KEY_SETCAMERAPERMISSION = "setCameraPermission";
    public static final String METHOD_KEY_SETANNOTATIONPERMISSION = "setAnnotationPermission";
    public static final String METHOD_KEY_REQUESTANNOTATION = "requestAnnotation";
    public static final String METHOD_KEY_STARTPROJECTION = "startProjection";
    public static final String METHOD_KEY_ENDPROJECTIONCONF = "endProjectionConf";
    public static final String METHOD_KEY_SWITCHPROJECTIONTOCONF = "switchProjectionToConf";
    public static final String METHOD_KEY_MOVEATTENDEEINBREAKOUTCONF = "moveAttendeeInBreakoutConf";
    public static final String METHOD_KEY_MOVEATTENDEEBEFOREBREAKOUTCONF = "moveAttendeeBeforeBreakoutConf";
    public static final String METHOD_KEY_BROADCASTAUXPIC = "broadcastAuxPic";
    public static final String METHOD_KEY_SETEXTENDCONFDURATION = "setExtendConfDuration";
    public static final String METHOD_KEY_SETCHATPERMISSION = "setChatPermission";
    public static final String METHOD_KEY_QUERYCHATMESSAGE = "queryChatMessage";
    public static final String METHOD_KEY_SENDCHATMESSAGE = "sendChatMessage";
    public static final String METHOD_KEY_SETFORBIDDENSCREENSHOTSENABLE = "setForbiddenScreenShotsEnable";
    public static final String METHOD_KEY_GRANTHOSTROLE = "grantHostRole";
    public static final String METHOD_KEY_RELEASEHOSTROLE = "releaseHostRole";
    public static final String METHOD_KEY_ACCEPTCONF = "acceptConf";
    public static final String METHOD_KEY_REJECTCONF = "rejectConf";
    /**
     * These five join keys differ only by suffix: "joinConf", "joinConfById", "joinConfByLink",
     * "joinConfByRandom" and "joinConfDirect". Later groups add "joinConfAnonymouslyById",
     * "joinConfByVerifyCode" and "joinConfByNonce" as further distinct values.
     */
    public static final String METHOD_KEY_JOINCONF = "joinConf";
    public static final String METHOD_KEY_JOINCONFBYID = "joinConfById";
    public static final String METHOD_KEY_JOINCONFBYLINK = "joinConfByLink";
    public static final String METHOD_KEY_JOINCONFBYRANDOM = "joinConfByRandom";
    public static final String METHOD_KEY_JOINCONFDIRECT = "joinConfDirect";
    public static final String METHOD_KEY_OPERATECLOUDLIVE = "operateCloudLive";
    public static final String METHOD_KEY_OPERATECLOUDRECORD = "operateCloudRecord";
    public static final String METHOD_KEY_REQUESTSTARTCLOUDRECORD = "requestStartCloudRecord";
    /**
     * The waiting-room keys in this block act on one attendee or on all of them.
     * "allowWaitingAttendeeEnter" has an all-attendee counterpart, "allowAllWaitingAttendeeEnter",
     * declared in a later group.
     */
    public static final String METHOD_KEY_ALLOWWAITINGATTENDEEENTER = "allowWaitingAttendeeEnter";
    public static final String METHOD_KEY_ALLOWAUDIENCEJOIN = "allowAudienceJoin";
    public static final String METHOD_KEY_ALLOWAUDIENCESPEAK = "allowAudienceSpeak";
    public static final String METHOD_KEY_OPENWAITINGROOM = "openWaitingRoom";
    public static final String METHOD_KEY_MOVETOWAITINGROOM = "moveToWaitingRoom";
    public static final String METHOD_KEY_REMOVEWAITINGATTENDEE = "removeWaitingAttendee";
    public static final String METHOD_KEY_REMOVEALLWAITINGATTENDEE = "removeAllWaitingAttendee";
    public static final String METHOD_KEY_ADDATTENDEE = "addAttendee";
    public static final String METHOD_KEY_ASKHELP = "askHelp";
    public static final String METHOD_KEY_REQUESTLOCALRECORDPERMISSION = "requestLocalRecordPermission";
    public static final String METHOD_KEY_LOCALRECORDGRANTATTENDEE = "localRecordGrantAttendee";
    public static final String METHOD_KEY_REFUSEOPENCAMERA = "refuseOpenCamera";
    public static final String METHOD_KEY_REFUSEOPENMIC = "refuseOpenMic";
    public static final String METHOD_KEY_SETLANGUAGECHANNEL = "setLanguageChannel";
    public static final String METHOD_KEY_INTERPRETERCONFIRM = "interpreterConfirm";
    public static final String METHOD_KEY_CONTROLBREAKOUTCONF = "controlBreakoutConf";
    /**
     * The digit stays in the name: upper-casing "startP2PConf" gives STARTP2PCONF, by the same
     * rule as the letters.
     */
    public static final String METHOD_KEY_STARTP2PCONF = "startP2PConf";
    public static final String METHOD_KEY_ANSWERHELP = "answerHelp";
    public static final String METHOD_KEY_SETAUDIENCEVIDEOLAYOUT = "setAudienceVideoLayout";
    public static final String METHOD_KEY_SETLOCALRECORDMODE = "setLocalRecordMode";
    public static final String METHOD_KEY_JOINPAIRCONF = "joinPairConf";
    public static final String METHOD_KEY_SETWATERMARKENABLE = "setWaterMarkEnable";
    public static final String METHOD_KEY_ALLOWATTENDEEOPENCAMERA = "allowAttendeeOpenCamera";
    public static final String METHOD_KEY_ALLOWATTENDEERENAME = "allowAttendeeRename";

    public static final String METHOD_KEY_STARTARASSIST = "startArAssist";
    public static final String METHOD_KEY_STARTQRCODEPAIR = "startQrCodePair";
    public static final String METHOD_KEY_ENDQRCODEPAIR = "endQrCodePair";
    public static final String METHOD_KEY_STARTQRCODEPAIRFORCE = "startQrCodePairForce";
    public static final String METHOD_KEY_QUERYACTIVEQRCODE = "queryActiveQrCode";
    public static final String METHOD_KEY_QUERYACTIVEQRCODEDETAIL = "queryActiveQrCodeDetail";
    /**
     * The value "allowAttendeeUnMute" capitalises the M. The later value "muteAttendee" starts in
     * lower case, so the casing is part of each key.
     */
    public static final String METHOD_KEY_ALLOWATTENDEEUNMUTE = "allowAttendeeUnMute";
    public static final String METHOD_KEY_SETBREAKOUTCONFBASICSETTING = "setBreakoutConfBasicSetting";
    public static final String METHOD_KEY_SUBMITNSSSURVEY = "submitNssSurvey";
    public static final String METHOD_KEY_SCANPAIRCODEFORJOIN = "scanPairCodeForJoin";

    /**
     * "inviteHardTerminalByScanQRCode" writes QRCode in capitals, while the pairing keys in the
     * group above use "QrCode". The two spellings do not match in a case-sensitive comparison.
     */
    public static final String METHOD_KEY_INVITEHARDTERMINALBYSCANQRCODE = "inviteHardTerminalByScanQRCode";
    public static final String METHOD_KEY_RENAME = "rename";
    public static final String METHOD_KEY_LOGINBYAPPID = "loginByAppId";
    public static final String METHOD_KEY_LOGINBYAPPIDPRIVATE = "loginByAppIdPrivate";

    /**
     * The breakout keys mix "BreakoutConf" and "BreakoutSubConf": create and join use the first,
     * while delete, modify and add use the second. "joinBreakoutConfById" is declared in a later
     * group.
     */
    public static final String METHOD_KEY_CREATEBREAKOUTCONF = "createBreakoutConf";
    public static final String METHOD_KEY_DELETEBREAKOUTSUBCONF = "deleteBreakoutSubConf";
    public static final String METHOD_KEY_MODIFYBREAKOUTSUBCONF = "modifyBreakoutSubConf";
    public static final String METHOD_KEY_ADDBREAKOUTSUBCONF = "addBreakoutSubConf";
    public static final String METHOD_KEY_JOINBREAKOUTCONF = "joinBreakoutConf";

    /**
     * The six slider keys share the word Slider but are distinct values. "checkNeedSliderAuth"
     * ends in Auth rather than Slider, so matching on the suffix alone would miss it.
     */
    public static final String METHOD_KEY_REQUESTSLIDER = "requestSlider";
    public static final String METHOD_KEY_REFRESHSLIDER = "refreshSlider";
    public static final String METHOD_KEY_REQUESTCONTROLLERSLIDER = "requestControllerSlider";
    public static final String METHOD_KEY_CHECKCONTROLLERSLIDER = "checkControllerSlider";
    public static final String METHOD_KEY_CHECKNEEDSLIDERAUTH = "checkNeedSliderAuth";
    public static final String METHOD_KEY_CHECKSLIDER = "checkSlider";

    /**
     * The value is "returnMainconf" with a lower-case c, which the name RETURNMAINCONF cannot
     * show. Text compared with it must use this exact form.
     */
    public static final String METHOD_KEY_RETURNMAINCONF = "returnMainconf";
    public static final String METHOD_KEY_JOINBREAKOUTCONFBYID = "joinBreakoutConfById";

    /**
     * The corp applicant keys come in single and all forms: "acceptCorpApplicant" and
     * "acceptCorpApplicantAll", "rejectCorpApplicant" and "rejectCorpApplicantAll". Each of the
     * four is a separate string.
     */
    public static final String METHOD_KEY_REMOVEDEVICEBINDING = "removeDeviceBinding";
    public static final String METHOD_KEY_RESETPASSWORD = "resetPassword";
    public static final String METHOD_KEY_REJECTCORPAPPLICANTALL = "rejectCorpApplicantAll";
    public static final String METHOD_KEY_ACCEPTCORPAPPLICANT = "acceptCorpApplicant";
    public static final String METHOD_KEY_ACCEPTCORPAPPLICANTALL = "acceptCorpApplicantAll";
    public static final String METHOD_KEY_ATTENDEEHANDSUP = "attendeeHandsup";
    public static final String METHOD_KEY_AICONFRECORD = "aiConfRecord";
    public static final String METHOD_KEY_REJECTCORPAPPLICANT = "rejectCorpApplicant";
    public static final String METHOD_KEY_CANCELCORP = "cancelCorp";
    public static final String METHOD_KEY_REGISTERCORP = "registerCorp";
    public static final String METHOD_KEY_QUERYCORPAPPLICANTLIST = "queryCorpApplicantList";
    public static final String METHOD_KEY_LOCKSHARE = "lockShare";
    public static final String METHOD_KEY_STARTCTDCALL = "startCtdCall";
    public static final String METHOD_KEY_BOOKCTDCONF = "bookCtdConf";

    public static final String METHOD_KEY_JOINCONFANONYMOUSLYBYID = "joinConfAnonymouslyById";

    public static final String METHOD_KEY_SWITCHROLEBYHOST = "switchRoleByHost";
    public static final String METHOD_KEY_JOINCONFBYVERIFYCODE = "joinConfByVerifyCode";
    public static final String METHOD_KEY_JOINCONFBYNONCE = "joinConfByNonce";

    /**
     * "cancelSubCycleConf" sits here, apart from the other cycle keys declared further down. Its
     * value still follows the same naming rule.
     */
    public static final String METHOD_KEY_CANCELSUBCYCLECONF = "cancelSubCycleConf";
    public static final String METHOD_KEY_MODIFYINTERRUPTSHAREPERMISSION = "modifyInterruptSharePermission";

    public static final String METHOD_KEY_SWITCHCALLTYPE = "switchCallType";
    public static final String METHOD_KEY_NETDETECT = "netDetect";

    /**
     * The value is "requestVerifycode" with a lower-case c, unlike "checkVerifyCode" on the next
     * line. It is also distinct from "registerRequestVerifyCode" and "sendReqVerifyCode" elsewhere
     * in the class.
     */
    public static final String METHOD_KEY_REQUESTVERIFYCODE = "requestVerifycode";
    public static final String METHOD_KEY_CHECKVERIFYCODE = "checkVerifyCode";
    public static final String METHOD_KEY_CANCELDOWNLOADUPGRADE = "cancelDownloadUpgrade";
    public static final String METHOD_KEY_DOWNLOADUPGRADEFILE = "downloadUpgradeFile";
    public static final String METHOD_KEY_QUERYVERSIONINFO = "queryVersionInfo";
    /**
     * This value and "loginBySSO" two lines down keep SSO in capitals, matching
     * "getSSOAuthorizeUrl" near the top.
     */
    public static final String METHOD_KEY_QUERYSSOSCHEMACONFIG = "querySSOSchemaConfig";
    public static final String METHOD_KEY_LOGINBYSSO = "loginBySSO";
    public static final String METHOD_KEY_LOGINBYUSGTOKEN = "loginByUsgToken";
    public static final String METHOD_KEY_LOGINBYMIDDLETOKEN = "loginByMiddleToken";
    public static final String METHOD_KEY_LOGINBYTHIRDUSERINFO = "loginByThirdUserInfo";
    public static final String METHOD_KEY_NETWORKCHANGE = "networkChange";

    public static final String METHOD_KEY_ALLOWALLWAITINGATTENDEEENTER = "allowAllWaitingAttendeeEnter";
    public static final String METHOD_KEY_OPENSUBTITLE = "openSubtitle";
    public static final String METHOD_KEY_INVITESHARE = "inviteShare";

    public static final String METHOD_KEY_REMOVEATTENDEE = "removeAttendee";
    public static final String METHOD_KEY_HANGUPATTENDEE = "hangupAttendee";

    public static final String METHOD_KEY_QUERYREGIONINFO = "queryRegionInfo";
    public static final String METHOD_KEY_QUERYREGIONCONTROLINFO = "queryRegionControlInfo";

    public static final String METHOD_KEY_USERREGISTER = "userRegister";
    public static final String METHOD_KEY_USERREGISTERPREVERIFY = "userRegisterPreVerify";
    public static final String METHOD_KEY_REGISTERREQUESTVERIFYCODE = "registerRequestVerifyCode";
    public static final String METHOD_KEY_STARTCALL = "startCall";
    public static final String METHOD_KEY_ACCEPTCALL = "acceptCall";
    public static final String METHOD_KEY_CALLTRANSFERTOCONF = "callTransferToConf";
    public static final String METHOD_KEY_CAMERASTART = "cameraStart";
    public static final String METHOD_KEY_ENDCALL = "endCall";
    public static final String METHOD_KEY_CHANGEUSERINFO = "changeUserInfo";
    public static final String METHOD_KEY_CHANGEUSERCONFIGINFO = "changeUserConfigInfo";
    public static final String METHOD_KEY_CHANGEREGISTERPWD = "changeRegisterPwd";
    public static final String METHOD_KEY_LOGINBYNONCE = "loginByNonce";
    public static final String METHOD_KEY_LOGINBYAUTHCODE = "loginByAuthCode";
    /**
     * "loginByWechat" and the next value, "bindAccountByWeChat", spell the same word with
     * different capitals. Each must be used exactly as written.
     */
    public static final String METHOD_KEY_LOGINBYWECHAT = "loginByWechat";
    public static final String METHOD_KEY_BINDACCOUNTBYWECHAT = "bindAccountByWeChat";
    public static final String METHOD_KEY_QUERYUSERINFO = "queryUserInfo";
    public static final String METHOD_KEY_LOGINBYVERIFYCODE = "loginByVerifyCode";
    public static final String METHOD_KEY_LOGOUT = "logout";
    public static final String METHOD_KEY_LOGINBYACCOUNT = "loginByAccount";


    /**
     * "queryHistoryConflist" and "queryLocalHistoryConflist" end in a lower-case "list". The two
     * keys between them continue "Conf" with a capital letter, as in "queryHistoryConfAttendee".
     */
    public static final String METHOD_KEY_QUERYHISTORYCONFLIST = "queryHistoryConflist";
    public static final String METHOD_KEY_QUERYHISTORYCONFATTENDEE = "queryHistoryConfAttendee";
    public static final String METHOD_KEY_QUERYHISTORYCONFRECORDFILE = "queryHistoryConfRecordFile";
    public static final String METHOD_KEY_QUERYLOCALHISTORYCONFLIST = "queryLocalHistoryConflist";


    /**
     * Conference, cycle and sub-cycle operations use separate values. For example, "modifyConf",
     * "modifyCycleConf" and "modifySubCycleConf" are three different keys.
     */
    public static final String METHOD_KEY_CANCELCYCLECONF = "cancelCycleConf";
    public static final String METHOD_KEY_MODIFYCYCLECONF = "modifyCycleConf";
    public static final String METHOD_KEY_BOOKCYCLECONF = "bookCycleConf";
    public static final String METHOD_KEY_MODIFYSUBCYCLECONF = "modifySubCycleConf";


    /**
     * "queryConfInfo" and "queryBasicConfInfo" are different strings. Replacing one constant with
     * the other changes the key that is produced.
     */
    public static final String METHOD_KEY_BOOKCONF = "bookConf";
    public static final String METHOD_KEY_MODIFYCONF = "modifyConf";
    public static final String METHOD_KEY_CANCELCONF = "cancelConf";
    public static final String METHOD_KEY_QUERYCONFINFO = "queryConfInfo";
    public static final String METHOD_KEY_QUERYBASICCONFINFO = "queryBasicConfInfo";
    public static final String METHOD_KEY_LOCKCONF = "lockConf";


    /**
     * "endConf" and "leaveConf" are separate values in this group. "endCall" and
     * "endProjectionConf" elsewhere are also distinct, so a key starting with "end" does not
     * identify one entry.
     */
    public static final String METHOD_KEY_ENDCONF = "endConf";
    public static final String METHOD_KEY_LEAVECONF = "leaveConf";
    public static final String METHOD_KEY_MUTEALLATTENDEE = "muteAllAttendee";
    public static final String METHOD_KEY_REQUESTHOSTROLE = "requestHostRole";
    public static final String METHOD_KEY_RETRIEVEHOSTROLE = "retrieveHostRole";
    public static final String METHOD_KEY_INVITEOPENCAMERA = "inviteOpenCamera";
    public static final String METHOD_KEY_MUTEATTENDEE = "muteAttendee";


    /**
     * Like the others, this name comes from upper-casing its value: "pauseConf" gives PAUSECONF,
     * and "acceptTransferVideo" on the next line gives ACCEPTTRANSFERVIDEO.
     */
    public static final String METHOD_KEY_PAUSECONF = "pauseConf";
    public static final String METHOD_KEY_ACCEPTTRANSFERVIDEO = "acceptTransferVideo";
}
