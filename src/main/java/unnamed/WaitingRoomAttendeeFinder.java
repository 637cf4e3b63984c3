/*
 * Looks up attendees waiting for admission, using two SDK sources. The conference manager's
 * waiting-room list is converted into AttendeeInfo objects and searched by UUID and device type.
 * The conference state's waiting list is searched by user id. Every method reads the SDK again on
 * each call and keeps no state.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 等候室相关参会人查找
 *
 */
public class WaitingRoomAttendeeFinder {
    /**
     * 获取等候室参会人列表
     *
     * @return 等候室参会人
     */
    public List<AttendeeInfo> getWaitingRoomAttendees() {
        // The returned list is never null: a null or empty SDK list gives an empty list.
        List<AttendeeInfo> attendeeInfoList = new ArrayList<>();
        List<WaitingRoomManagerInfo> waitingRoomList =
                NativeSDK.getConfMgrApi().getWaitingRoomManagerList();
        // Entries keep the SDK's order, so callers that scan this list find the earliest matching
        // entry first.
        if (waitingRoomList != null && waitingRoomList.size() != 0) {
            for (WaitingRoomManagerInfo attendeeInfo : waitingRoomList) {
                attendeeInfoList.add(WaitingRoomUtils.toAttendeeInfo(attendeeInfo));
            }
        }
        return attendeeInfoList;
    }

    /**
     * 根据用户ID在等候列表中查找参会人
     *
     * @param userId 用户ID
     * @return 匹配的参会人，未找到时返回null
     */
    public AttendeeInfo findWaitingAttendee(int userId) {
        List<AttendeeInfo> allAttendeeList =
                NativeSDK.getConfStateApi().getWaitingList();
        // A null or empty waiting list returns null immediately, as if no match had been found.
        if (allAttendeeList == null || allAttendeeList.size() == 0) {
            return null;
        }
        for (AttendeeInfo attendeeInfo : allAttendeeList) {
            // The first entry with the same user id is returned, and any later duplicates are
            // ignored.
            if (attendeeInfo.getUserId() != userId) {
                continue;
            }
            return attendeeInfo;
        }
        return null;
    }

    /**
     * 在等候室参会人中查找UUID与设备类型都相同的参会人
     *
     * @param userInfo 待匹配的参会人
     * @return 匹配的参会人，未找到时返回null
     */
    public AttendeeInfo findMatchingWaitingAttendee(AttendeeInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        List<AttendeeInfo> waitingAttendeeList = getWaitingRoomAttendees();
        if (waitingAttendeeList.size() == 0) {
            return null;
        }
        for (AttendeeInfo attendeeInfo : waitingAttendeeList) {
            // Null entries in the converted list are skipped rather than compared.
            if (attendeeInfo == null) {
                continue;
            }
            // Both values are compared with equals on the waiting entry's side, so an entry
            // matches only when its UUID and its device type both equal those of userInfo.
            if (attendeeInfo.getUserUuid().equals(userInfo.getUserUuid()) && attendeeInfo
                    .getClientDeviceType()
                    .equals(userInfo.getClientDeviceType())) {
                return attendeeInfo;
            }
        }
        return null;
    }
}
