/*
 * Ranks conference users so that the local user comes first, then the chairman, then users with a
 * display name, then the rest. getUserList turns Participant entries into ConfUserInfo objects.
 * computeUserPriority maps each user to a rank, and sortUserList orders a list by those ranks
 * through compareUserPriority. confUserSortCompare is a separate three-way comparison over
 * combined site IDs.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.conference.bean.Participant;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfUserUtils {
    /**
     * Key looked up in a participant's extensions map to find the head image value.
     */
    public static final String USER_HEAD_IMG = "head_imd";

    /**
     * 获取用户优先级
     *
     * @param user       用户
     * @param localId    本地Id
     * @param chairmanId 主持人ID
     * @return 用户优先级
     */
    public static int computeUserPriority(ConfUserInfo user, String localId, String chairmanId) {
        // Ranks are 4 for the local user, 3 for the chairman, 2 for a non-empty display name, 1
        // for an empty one and 0 when the user or its ID is null; the local check comes first, so
        // a user who is both local and chairman gets 4.
        if (null == user || null == user.getUserId()) {
            return 0;
        }
        if (user.getUserId().equals(localId)) {
            return 4;
        }
        if (user.getUserId().equals(chairmanId)) {
            return 3;
        }
        return user.getDisplayName().length() > 0 ? 2 : 1;
    }

    /**
     * 会议用户排序比较
     *
     * @param localCombinedSiteId      本地ID
     * @param chairmanCombinedSiteId   主持人ID
     * @param leftCombinedSiteId       被比较ID
     * @param rightCombinedSiteId      比较的ID
     * @return 比较结果
     */
    public static int confUserSortCompare(String localCombinedSiteId,
                                          String chairmanCombinedSiteId,
                                          String leftCombinedSiteId, String rightCombinedSiteId) {
        // The left ID is checked first, then the right, and the first match decides. An exact
        // combined-ID match with local gives -1 and with chairman gives 1, followed by the same
        // test on the extracted user IDs. When local and chairman share one user ID and the side's
        // user ID equals it, 0 is returned at once; no match on either side also gives 0. Example:
        // left matches nothing and right equals the local combined ID, so the result is -1.
        String leftUserID = CombinedIdUtil.getUserIdFromCombinedId(leftCombinedSiteId);
        String rightUserID = CombinedIdUtil.getUserIdFromCombinedId(rightCombinedSiteId);
        if (TextUtils.equals(leftCombinedSiteId, localCombinedSiteId)) {
            return -1;
        }
        if (TextUtils.equals(leftCombinedSiteId, chairmanCombinedSiteId)) {
            return 1;
        }
        String localUserId = CombinedIdUtil.getUserIdFromCombinedId(localCombinedSiteId);
        String chairmanUserId = CombinedIdUtil.getUserIdFromCombinedId(chairmanCombinedSiteId);
        if (TextUtils.equals(localUserId, chairmanUserId) && TextUtils
                .equals(localUserId, leftUserID)) {
            return 0;
        } else {
            if (TextUtils.equals(leftUserID, localUserId)) {
                return -1;
            } else if (TextUtils.equals(leftUserID, chairmanUserId)) {
                return 1;
            }
        }
        if (TextUtils.equals(rightCombinedSiteId, localCombinedSiteId)) {
            return -1;
        }
        if (TextUtils.equals(rightCombinedSiteId, chairmanCombinedSiteId)) {
            return 1;
        }
        if (TextUtils.equals(localUserId, chairmanUserId) && TextUtils
                .equals(localUserId, rightUserID)) {
            return 0;
        } else {
            if (TextUtils.equals(rightUserID, localUserId)) {
                return -1;
            } else if (TextUtils.equals(rightUserID, chairmanUserId)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 转化会议人员列表为用户列表
     *
     * @param partList 会议人员列表
     * @return 用户列表
     */
    public static List<ConfUserInfo> getUserList(List<Participant> partList) {
        List<ConfUserInfo> userList = new ArrayList<>();
        if (!ListUtils.isEmpty(partList)) {
            for (Participant part : partList) {
                // The third constructor argument is always 0 here; the head image is set only when
                // the extensions map exists and holds a non-empty value.
                ConfUserInfo user =
                        new ConfUserInfo(part.getUserId(), part.getNickname(), 0);
                if (part.getExtensions() != null) {
                    String headImg = part.getExtensions().get(USER_HEAD_IMG);
                    if (!TextUtils.isEmpty(headImg)) {
                        user.setHeadImg(headImg);
                    }
                }
                user.setSiteId(part.getSiteId());
                user.setDeviceId(part.getDeviceId());
                user.setOSType(part.getOsType());
                user.setTerminalType(part.getTerminalType());
                userList.add(user);
            }
        }
        return userList;
    }

    public static int compareUserPriority(String localId, String chairmanId, ConfUserInfo oldUser, ConfUserInfo newUser) {
        int newUserPriority = computeUserPriority(newUser, localId, chairmanId);
        int oldUserPriority = computeUserPriority(oldUser, localId, chairmanId);
        // Positive when newUser outranks oldUser; for example, chairman (3) as newUser against a
        // named user (2) gives 1.
        return newUserPriority - oldUserPriority;
    }

    public static void sortUserList(ArrayList<ConfUserInfo> userList, String localId, String chairmanId) {
        // The comparator receives (a, b) as (oldUser, newUser), so compare(a, b) = rank(b) −
        // rank(a) and the list is sorted in place in descending rank: the local user (4) precedes
        // the chairman (3) because compare gives 3 − 4 = −1. Collections.sort is stable, so users
        // of equal rank keep their input order.
        Collections.sort(userList, (oldUser, newUser) -> compareUserPriority(localId, chairmanId, oldUser, newUser));
    }
}
