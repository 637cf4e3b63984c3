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
        OptionAction[] handlerArray = new OptionAction[50];
        handlerArray[0] = new CancelMuteOptionCmd();
        handlerArray[1] = new MuteAttendeeOption();
        handlerArray[2] = new CloseCameraOption();
        handlerArray[3] = new MuteOptionCmd();
        handlerArray[4] = new OpenCameraOptionCmd();
        handlerArray[5] = new RenameOptionCmd();
        handlerArray[6] = new StopShareOptionCmd();
        handlerArray[7] = new MuteAllOptionCmd();
        handlerArray[8] = new ChooseSeeOptionCmd();
        handlerArray[9] = new BroadcastOptionCmd();
        handlerArray[10] = new CancelBroadcastCommand();
        handlerArray[11] = new CancelMuteAttendeeOptionCmd();
        handlerArray[12] = new EnableBeautyCmd();
        handlerArray[13] = new DisableBeautyCmd();
        handlerArray[14] = new ApplyChairmanCmd();
        handlerArray[15] = new CancelMuteAllCmd();
        handlerArray[16] = new CancelRaiseHandAttendeeCmd();
        handlerArray[17] = new CancelRaiseHandOptionCmd();
        handlerArray[18] = new RaiseHandOptionCmd();
        handlerArray[19] = new ChangeRoleOptionCmd();
        handlerArray[20] = new LockUnlockOptionCmd();
        handlerArray[21] = new KickOutCommand();
        handlerArray[22] = new ReInviteOptionCmd();
        handlerArray[23] = new OpenAllShareCmd();
        handlerArray[24] = new SetChairmanOptionCmd();
        handlerArray[25] = new AllowCancelMuteOptionCmd();
        handlerArray[26] = new EnableBackgroundBlurCmd();
        handlerArray[27] = new BeautyOptionCmd();
        handlerArray[28] = new BgSetCommand();
        handlerArray[29] = new OpenAllCameraOptionCmd();
        handlerArray[30] = new CloseAllCameraOptionCmd();
        handlerArray[31] = new AllowOpenCameraOptionCmd();
        handlerArray[32] = new ForbidOpenCameraCmd();
        handlerArray[33] = new ForbidUserLocalRecordCmd();
        handlerArray[34] = new OpenAudienceMediaRightCommand();
        handlerArray[35] = new CloseAudienceMediaRightCmd();
        handlerArray[36] = new ConvertAttendeeToAudienceCmd();
        handlerArray[37] = new ConvertAudienceToAttendeeCommand();
        handlerArray[38] = new InviteAudienceMediaRightCommand();
        handlerArray[39] = new SwitchBarrageCommand();
        handlerArray[40] = new HowlingDetectCmd();
        handlerArray[41] = new ReleaseCoChairmanOptionCmd();
        handlerArray[42] = new RecoverChairmanOptionCmd();
        handlerArray[43] = new PrivateChatOptionCmd();
        handlerArray[44] = new CloudRecordStartCommand();
        handlerArray[45] = new CloudRecordEndOptionCmd();
        handlerArray[46] = new KickOutOptionCmd();
        handlerArray[47] = new ReleaseChairmanCmd();
        handlerArray[48] = new AutoAgreeJoinOptionCmd();
        handlerArray[49] = new MoveToWaitingRoomOptionCmd();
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
