/*
 * Declares the per-conference user queries and local edits that Conference.getUserOperator hands
 * out: lookups by string or int id, lists, counts, and remark-name and image updates.
 * MediaConfUserOperatorNative has a same-named native call for each one, and it returns lists and
 * users as JSON strings.
 */
package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;
import java.util.Set;

/**
 * 与会者查询与本地信息维护
 */
public interface ConfUserOperator {
    List<String> getHandsUpUser();

    ConfUserInfo getSelfInfo();

    Set<String> getUserDevices(String userId);

    ConfUserInfo getUserInfo(String combinedId);

    ConfUserInfo getUserInfo(int userId);

    List<ConfUserInfo> getUserList();

    List<ConfUserInfo> getUserList(String userId);

    List<ConfUserInfo> getWaitingRoomUsers();

    String checkUserId(String userId);

    int getMediaPermissionCount(boolean isHost);

    int getMeetingTerminalCount();

    int getMeetingUserCount();

    void updateRemarkName(String userId, String remarkName);

    void updateUserImage(String userId, String imagePath);
}
