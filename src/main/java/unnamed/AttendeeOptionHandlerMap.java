package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the lookup from attendee option to its handler. Each handler supplies its own key through
 * getOption.
 */
public abstract class AttendeeOptionHandlerMap {
    public static Map<AttendeeOptions, OptionAction> createOptionHandlerMap() {
        // The array length must equal the number of assignments below. A slot left null would
        // throw in the loop when getOption is called.
        OptionAction[] handlerArray = new OptionAction[61];
        handlerArray[0] = new CancelMuteOptionCmd();
        handlerArray[1] = new CommandNameOptionCmd();
        handlerArray[2] = new CloseCameraOption();
        handlerArray[3] = new MuteOptionCmd();
        handlerArray[4] = new OpenCameraOptionCmd();
        handlerArray[5] = new SpeakerOptionCmd();
        handlerArray[6] = new OptionTagCmd();
        handlerArray[7] = new RenameOptionCmd();
        handlerArray[8] = new StopShareOptionCmd();
        handlerArray[9] = new MuteAllOptionCmd();
        handlerArray[10] = new ChooseSeeOptionCmd();
        handlerArray[11] = new CancelChooseSeeCmd();
        handlerArray[12] = new BroadcastOptionCmd();
        handlerArray[13] = new CancelBroadcastCommand();
        handlerArray[14] = new CancelMuteAttendeeOptionCmd();
        handlerArray[15] = new ClearHandOptionCmd();
        handlerArray[16] = new EnableBeautyCmd();
        handlerArray[17] = new DisableBeautyCmd();
        handlerArray[18] = new ExitBarrageOptionCmd();
        handlerArray[19] = new ApplyChairmanCmd();
        handlerArray[20] = new CancelMuteAllCmd();
        handlerArray[21] = new CancelRaiseHandAttendeeCmd();
        handlerArray[22] = new CancelRaiseHandOptionCmd();
        handlerArray[23] = new RaiseHandOptionCmd();
        handlerArray[24] = new ViewModeOptionCmd();
        handlerArray[25] = new ChangeRoleOptionCmd();
        handlerArray[26] = new LockUnlockOptionCmd();
        handlerArray[27] = new KickOutCommand();
        handlerArray[28] = new ReInviteOptionCmd();
        handlerArray[29] = new OpenAllShareCmd();
        handlerArray[30] = new SetChairmanOptionCmd();
        handlerArray[31] = new AllowCancelMuteOptionCmd();
        handlerArray[32] = new EnableBackgroundBlurCmd();
        handlerArray[33] = new BeautyOptionCmd();
        handlerArray[34] = new BgSetCommand();
        handlerArray[35] = new OpenAllCameraOptionCmd();
        handlerArray[36] = new CloseAllCameraOptionCmd();
        handlerArray[37] = new AllowOpenCameraOptionCmd();
        handlerArray[38] = new ForbidOpenCameraCmd();
        handlerArray[39] = new SetNameOptionCmd();
        handlerArray[40] = new OpenAudienceMediaRightCommand();
        handlerArray[41] = new CloseAudienceMediaRightCmd();
        handlerArray[42] = new ConvertAttendeeToAudienceCmd();
        handlerArray[43] = new ConvertAudienceToAttendeeCommand();
        handlerArray[44] = new InviteAudienceMediaRightCommand();
        handlerArray[45] = new DisableBackgroundBlurCmd();
        handlerArray[46] = new SwitchBarrageCommand();
        handlerArray[47] = new HowlingDetectCmd();
        handlerArray[48] = new MuteAllAudienceOptionCmd();
        handlerArray[49] = new ReleaseCoChairmanOptionCmd();
        handlerArray[50] = new RecoverChairmanOptionCmd();
        handlerArray[51] = new PrivateChatOptionCmd();
        handlerArray[52] = new CloudRecordStartCommand();
        handlerArray[53] = new CloudRecordEndOptionCmd();
        handlerArray[54] = new ChangeSpeakerOptionCmd();
        handlerArray[55] = new KickOutOptionCmd();
        handlerArray[56] = new DisableCameraCmd();
        handlerArray[57] = new ChangeVideoOptionCmd();
        handlerArray[58] = new ReleaseChairmanCmd();
        handlerArray[59] = new AutoAgreeJoinOptionCmd();
        handlerArray[60] = new MoveToWaitingRoomOptionCmd();
        // A capacity of 61 rounds up to a table of 64. With the default load factor of 0.75 it
        // grows once after 48 entries.
        Map<AttendeeOptions, OptionAction> optionHandlerMap = new HashMap<>(61);
        // If two handlers report the same option, the later array entry replaces the earlier one,
        // so the order of the array matters.
        for (OptionAction optionAction : handlerArray) {
            optionHandlerMap.put(optionAction.getOption(), optionAction);
        }
        return optionHandlerMap;
    }
}
