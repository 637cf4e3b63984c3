/*
 * Builds a lookup table from each attendee option to the handler object that carries it out. A
 * fixed array of 61 handler instances is filled, and then each handler is stored under the option
 * that its own getOption reports. Each call creates new handler objects and a new map, so callers
 * share no state through this method.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.HashMap;
import java.util.Map;

public abstract class AttendeeOptionHandlerMap {
    public static Map<AttendeeOptions, OptionAction> createOptionHandlerMap() {
        // The array length must equal the number of assignments below, because any slot left null
        // would throw a NullPointerException when the loop calls getOption on it.
        OptionAction[] handlerArray = new OptionAction[61];
        handlerArray[0] = new CancelMuteOptionCmd();
        handlerArray[1] = new MuteAttendeeOption();
        handlerArray[2] = new CloseCameraOption();
        handlerArray[3] = new MuteOptionCmd();
        handlerArray[4] = new OpenCameraOptionCmd();
        handlerArray[5] = new RenameOptionCmd();
        handlerArray[6] = new StopShareOptionCmd();
        handlerArray[7] = new MuteAllOptionCmd();
        handlerArray[8] = new ChooseSeeOptionCmd();
        handlerArray[9] = new CancelChooseSeeCmd();
        handlerArray[10] = new BroadcastOptionCmd();
        handlerArray[11] = new CancelBroadcastCommand();
        handlerArray[12] = new CancelMuteAttendeeOptionCmd();
        handlerArray[13] = new EnableBeautyCmd();
        handlerArray[14] = new DisableBeautyCmd();
        handlerArray[15] = new ApplyChairmanCmd();
        handlerArray[16] = new CancelMuteAllCmd();
        handlerArray[17] = new CancelRaiseHandAttendeeCmd();
        handlerArray[18] = new CancelRaiseHandOptionCmd();
        handlerArray[19] = new RaiseHandOptionCmd();
        handlerArray[20] = new ChangeRoleOptionCmd();
        handlerArray[21] = new LockUnlockOptionCmd();
        handlerArray[22] = new KickOutCommand();
        handlerArray[23] = new ReInviteOptionCmd();
        handlerArray[24] = new OpenAllShareCmd();
        handlerArray[25] = new SetChairmanOptionCmd();
        handlerArray[26] = new AllowCancelMuteOptionCmd();
        handlerArray[27] = new EnableBackgroundBlurCmd();
        handlerArray[28] = new BeautyOptionCmd();
        handlerArray[29] = new BgSetCommand();
        handlerArray[30] = new OpenAllCameraOptionCmd();
        handlerArray[31] = new CloseAllCameraOptionCmd();
        handlerArray[32] = new AllowOpenCameraOptionCmd();
        handlerArray[33] = new ForbidOpenCameraCmd();
        handlerArray[34] = new ForbidUserLocalRecordCmd();
        handlerArray[35] = new OpenAudienceMediaRightCommand();
        handlerArray[36] = new CloseAudienceMediaRightCmd();
        handlerArray[37] = new ConvertAttendeeToAudienceCmd();
        handlerArray[38] = new ConvertAudienceToAttendeeCommand();
        handlerArray[39] = new InviteAudienceMediaRightCommand();
        handlerArray[40] = new SwitchBarrageCommand();
        handlerArray[41] = new HowlingDetectCmd();
        handlerArray[42] = new ReleaseCoChairmanOptionCmd();
        handlerArray[43] = new RecoverChairmanOptionCmd();
        handlerArray[44] = new PrivateChatOptionCmd();
        handlerArray[45] = new CloudRecordStartCommand();
        handlerArray[46] = new CloudRecordEndOptionCmd();
        handlerArray[47] = new KickOutOptionCmd();
        handlerArray[48] = new ReleaseChairmanCmd();
        handlerArray[49] = new AutoAgreeJoinOptionCmd();
        handlerArray[50] = new MoveToWaitingRoomOptionCmd();
        handlerArray[51] = new ForbidCancelMuteOptionCmd();
        handlerArray[52] = new CloseAllShareCmd();
        handlerArray[53] = new SwitchWaitingRoomCmd();
        handlerArray[54] = new EnableChatOptionCmd();
        handlerArray[55] = new EnableUserLocalRecordCmd();
        handlerArray[56] = new InviteAllRaiseHandCmd();
        handlerArray[57] = new ScreenShareOptionCmd();
        handlerArray[58] = new DisableCameraCmd();
        handlerArray[59] = new OpenCameraAttendeeCmd();
        handlerArray[60] = new SetNameOptionCmd();
        // The capacity of 61 is only a sizing hint for the handlers below, and the returned map
        // stays an ordinary mutable HashMap.
        Map<AttendeeOptions, OptionAction> optionHandlerMap = new HashMap<>(61);
        // Handlers are inserted in array order, so if two handlers report the same option, the one
        // with the higher index replaces the earlier one and the map ends up with fewer than 61
        // entries.
        for (OptionAction optionAction : handlerArray) {
            // The key comes from the handler itself rather than from its position in the array, so
            // the order of assignments above does not decide which option a handler serves.
            optionHandlerMap.put(optionAction.getOption(), optionAction);
        }
        return optionHandlerMap;
    }
}
