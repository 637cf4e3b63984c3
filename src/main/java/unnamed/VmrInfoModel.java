/*
 * Holds one meeting-room record for the UI and converts SDK VmrInfo results into it.
 * fromVmrInfoList keeps entries with a non-empty conference id and maps each one through
 * fromCloudVmr as a cloud room. fromPersonalVmr maps a single enabled room as a personal meeting
 * id. Fields default to empty strings, a random meeting id type, enabled status, anyone-may-join
 * and the waiting room off, so a model returned early keeps those values. toString shows only
 * whether each password is empty, never the password itself.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.MeetingIdType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 云会议室&个人会议室
 */
public class VmrInfoModel {
    /**
     * Stays 0 for personal rooms; cloud rooms copy the SDK value.
     */
    public int maxParties; // 云会议室最大方数
    public String vmrConferenceId = ""; // 云会议室conferenceID
    public String vmrId = ""; // 云会议室vmrID
    public String chairmanPwd = ""; // 云会议室主持人密码
    public String guestPwd = ""; // 云会议室嘉宾密码
    public MeetingIdType meetingIdType = MeetingIdType.RANDOM_MEETING_ID; // 会议号类型
    /**
     * Starts true, and personal rooms set it true again; only cloud rooms take the SDK's enable
     * flag.
     */
    public boolean vmrStatus = true; // 云会议室使能状态
    public String name = ""; // 云会议室名称

    public ConfAllowJoinUserType allowJoinUser = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE; // 允许加入的人员
    public boolean waitingRoomOpen = false; // 是否开启等候室

    /**
     * 转成云会议室列表：
     * - 过滤出有效的VMR
     * - VmrInfo 转成 VmrInfoModel
     */
    public static List<VmrInfoModel> fromVmrInfoList(VmrInfoList vmrs) {
        List<VmrInfoModel> vmrInfoModelList = new ArrayList<>();
        // An empty list comes back for null input, a zero count or a null room list. The loop is
        // bounded by getNumOfVmrs, not by the room list's own size.
        if (vmrs != null && vmrs.getNumOfVmrs() > 0 && vmrs.getVmrs() != null) {
            for (int i = 0; i < vmrs.getNumOfVmrs(); i++) {
                // Null rooms and rooms with an empty conference id are skipped. For example, three
                // rooms where the second has no id give a two-element list.
                if (vmrs.getVmrs().get(i) == null || TextUtils.isEmpty(vmrs.getVmrs().get(i).getConfId())) {
                    continue;
                }
                VmrInfoModel vmrInfoModel = fromCloudVmr(vmrs.getVmrs().get(i));
                vmrInfoModelList.add(vmrInfoModel);
            }
        }
        return vmrInfoModelList;
    }

    /**
     * 转成个人会议室：
     * - 过滤出有效的VMR
     * - VmrInfo 转成 VmrInfoModel
     */
    public static VmrInfoModel fromPersonalVmr(VmrInfo vmr) {
        // Null input gives null. A room with no conference id, or a disabled one, gives a default
        // model instead, so callers see the default field values rather than null.
        if (vmr == null) {
            return null;
        }
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        if (TextUtils.isEmpty(vmr.getConfId()) || !vmr.getIsEnable()) {
            return vmrInfoModel;
        }
        vmrInfoModel.setVmrConferenceId(vmr.getConfId());
        vmrInfoModel.setVmrId(vmr.getVmrId());
        vmrInfoModel.setChairmanPwd(vmr.getHostPwd());
        vmrInfoModel.setGuestPwd(vmr.getGuestPwd());
        // Personal rooms always get maxParties 0 and status true, whatever the SDK reports.
        vmrInfoModel.setMaxParties(0);
        vmrInfoModel.setVmrStatus(true);
        vmrInfoModel.setMeetingIdType(MeetingIdType.PERSONAL_MEETING_ID);
        vmrInfoModel.setName(vmr.getName());

        vmrInfoModel.setAllowJoinUser(vmr.getConfAllowJoinUser());
        vmrInfoModel.setWaitingRoomOpen(vmr.getIsOpenWaitingRoom());

        return vmrInfoModel;
    }

    /**
     * 转成云会议室：
     * - VmrInfo 转成 VmrInfoModel
     */
    public static VmrInfoModel fromCloudVmr(VmrInfo vmr) {
        // Unlike fromPersonalVmr, this does no enable or id check: disabled rooms are copied with
        // their status. vmr must not be null; fromVmrInfoList filters out null rooms and empty ids
        // before calling.
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        vmrInfoModel.setMeetingIdType(MeetingIdType.CLOUD_MEETING_ROOM_ID);
        // VMR相关
        // VMR ID
        vmrInfoModel.setVmrId(vmr.getVmrId());
        // VMR NAME
        vmrInfoModel.setName(vmr.getName());
        // VMR enable
        vmrInfoModel.setVmrStatus(vmr.getIsEnable());
        // VMR Conf id
        vmrInfoModel.setVmrConferenceId(vmr.getConfId());
        // VMR Guest Password
        vmrInfoModel.setGuestPwd(vmr.getGuestPwd());
        // VMR Chairman Password
        vmrInfoModel.setChairmanPwd(vmr.getHostPwd());
        // MaxParties
        vmrInfoModel.setMaxParties(vmr.getMaxParties());
        vmrInfoModel.setWaitingRoomOpen(vmr.getIsOpenWaitingRoom());
        vmrInfoModel.setAllowJoinUser(vmr.getConfAllowJoinUser());
        return vmrInfoModel;
    }

    @Override
    public String toString() {
        // allowJoinUser and waitingRoomOpen are left out, and passwords appear only as whether
        // each is empty.
        return "VmrInfoModel{" +
                "vmrConferenceId='" + vmrConferenceId + '\'' +
                ", vmrId='" + vmrId + '\'' +
                ", chairmanPwd='" + TextUtils.isEmpty(chairmanPwd) + '\'' +
                ", guestPwd='" + TextUtils.isEmpty(guestPwd) + '\'' +
                ", type='" + meetingIdType + '\'' +
                ", maxParties=" + maxParties +
                ", vmrStatus=" + vmrStatus +
                ", name='" + name + '\'' +
                '}';
    }

    public String getVmrId() { return vmrId; }

    public void setChairmanPwd(String chairmanPwd) { this.chairmanPwd = chairmanPwd; }

    public void setAllowJoinUser(ConfAllowJoinUserType allowJoinUser) { this.allowJoinUser = allowJoinUser; }

    public void setGuestPwd(String guestPwd) { this.guestPwd = guestPwd; }

    public void setMaxParties(int maxParties) { this.maxParties = maxParties; }

    public void setName(String name) { this.name = name; }

    public void setWaitingRoomOpen(boolean waitingRoomOpen) { this.waitingRoomOpen = waitingRoomOpen; }

    public void setMeetingIdType(MeetingIdType meetingIdType) { this.meetingIdType = meetingIdType; }

    public void setVmrConferenceId(String conferenceId) { this.vmrConferenceId = conferenceId; }

    public void setVmrStatus(boolean status) { this.vmrStatus = status; }

    public void setVmrId(String vmrId) { this.vmrId = vmrId; }
}
