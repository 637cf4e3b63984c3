/*
 * Fills in display details (nickname, changed name, remark name, head image) for a list of
 * conference participants by combining two lookups. The entry points hand the work to
 * AsyncExec.submitNet, where users are grouped by site id, split into batches of at most
 * MAX_REQ_NUM, and each batch is sent to the conference service. A single query to the local
 * user-info provider for every user id follows. Each successful answer changes the matching
 * ConfUserInfo objects in place and reports the changed ones through
 * ConfUserInfoCallback.complete, so one request can produce several callbacks. The shared
 * queriedUserIds list tracks ids whose conference-service request is still pending, letting
 * overlapping calls skip them.
 */
package com.huawei.cloudservice.mediasdk.conference;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.common.api.QueryAccessedUserInfoCallBack;
import com.huawei.cloudservice.mediasdk.common.bean.AccessedUserInfo;
import com.huawei.cloudservice.mediasdk.common.util.AsyncExec;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.api.ConfUserInfoCallback;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.global.LocalUserInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.global.QueryUserInfoRequest;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.QueryLocalUserInfoCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 获取用户信息的工具类
 *
 */
public class UserInfoSiteUtil {
    private static final String TAG = "UserInfoSiteUtil";

    /**
     * First argument to ConfUserInfoCallback.complete. QUERY_TYPE_DEFAULT goes with failures and
     * with the provider's error and single-item answers. QUERY_TYPE_WEB goes with results filled
     * from the conference service, and QUERY_TYPE_ACCESS with results filled from the provider's
     * list answer.
     */
    public static final int QUERY_TYPE_DEFAULT = 0;

    public static final int QUERY_TYPE_WEB = 1;

    public static final int QUERY_TYPE_ACCESS = 2;

    /**
     * Largest number of user ids put into one conference-service request; see splitIntoBatches.
     */
    public static final int MAX_REQ_NUM = 100;

    /**
     * Ids sent to the conference service and not yet answered; they are added just before each
     * request and removed in both of its callbacks. The list is static and synchronized, so all
     * calls on all threads share it. Each contains, addAll and removeAll is atomic, but a check
     * followed by an add is not.
     */
    public static final List<String> queriedUserIds = Collections.synchronizedList(new ArrayList<>());

    /**
     * Takes the conference id and access code from conferenceInfo, preferring the chairman code
     * and falling back to the attendee code when the chairman code is empty, then runs
     * queryUserInfoSync on the network executor. A null conferenceInfo yields one failure callback
     * with the default type, false and an empty list.
     */
    public static void query(ConferenceInfo conferenceInfo, List<ConfUserInfo> confUserInfoList,
            ConfUserInfoCallback confUserInfoCallback) {
        if (conferenceInfo == null) {
            Logger.e(TAG, "conference info is null");
            UiExec.submit(() -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            return;
        }
        String conferenceId = conferenceInfo.getConferenceId();
        String chairmanCode = conferenceInfo.getChairmanCode();
        String attendeeCode = conferenceInfo.getAttendeeCode();
        String code = TextUtils.isEmpty(chairmanCode) ? attendeeCode : chairmanCode;
        AsyncExec.submitNet(() -> queryUserInfoSync(conferenceId, code, confUserInfoList, confUserInfoCallback));
    }

    /**
     * Same as the other overload, but the id and code are supplied directly; validation happens
     * later inside queryUserInfoSync.
     */
    public static void query(String conferenceId, String code, List<ConfUserInfo> confUserInfoList,
        ConfUserInfoCallback confUserInfoCallback) {
        AsyncExec.submitNet(() -> queryUserInfoSync(conferenceId, code, confUserInfoList, confUserInfoCallback));
    }

    /**
     * Runs on the network executor. After checkSyncParams passes, it sends one conference-service
     * request per site batch and then starts the provider query. It returns once the requests are
     * issued, not when the answers arrive. Users with an empty site id are left out of the
     * conference-service requests but still go to the provider query.
     */
    public static void queryUserInfoSync(String conferenceId, String code, List<ConfUserInfo> confUserInfoList,
            ConfUserInfoCallback confUserInfoCallback) {
        Logger.i(TAG, "querySync: start");
        if (!checkSyncParams(conferenceId, code, confUserInfoList, confUserInfoCallback)) {
            return;
        }

        // queryConfServer用户信息
        ConferenceService conferenceService =
                MediaServiceFactory.getInstance().getConfService(MediaDataWrapper.getInstance().getServiceId());
        LocalUserInfoProvider userInfoProvider = MediaDataWrapper.getInstance().getUserProvider();
        // Example: users u1 and u2 at site A, u3 at site B and u4 with no site give {A: [u1, u2],
        // B: [u3]}.
        HashMap<String, List<String>> siteToUserIdMap = groupUserIdsBySite(confUserInfoList);

        List<SiteUserBatch> siteUserBatchList = splitIntoBatches(siteToUserIdMap);

        Logger.i(TAG, "submit req number: " + (siteUserBatchList.size() + 1));

        // The caller's own site id goes into every request body, while the target site of each
        // request is the batch's site id.
        String selfSiteId = userInfoProvider != null && userInfoProvider.getSiteId() != null
                ? userInfoProvider.getSiteId().getValue() : null;

        for (SiteUserBatch siteUserBatch : siteUserBatchList) {
            QueryUserInfoRequest queryUserInfoRequest = new QueryUserInfoRequest();
            queryUserInfoRequest.setCode(code);
            queryUserInfoRequest.setSiteId(selfSiteId);
            List<String> targetList;
            // Both branches keep the batch ids that are not already pending. The stream form needs
            // API level 24 (N), so older devices use the plain loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                targetList = SiteUserBatch.getUserIds(siteUserBatch).stream()
                        .filter(userId -> isNotQueried(userId)).collect(Collectors.toList());
            } else {
                targetList = new ArrayList<>();
                for (String userId : SiteUserBatch.getUserIds(siteUserBatch)) {
                    if (!queriedUserIds.contains(userId)) {
                        targetList.add(userId);
                    }
                }
            }
            // A batch whose ids are all pending from an earlier call sends nothing and triggers no
            // callback.
            if (ListUtils.isEmpty(targetList)) {
                // 当targetList为空则跳过此次查询
                continue;
            }
            queryUserInfoRequest.setQueryUserIds(targetList);
            // Ids are marked before sending, so a call that starts while this request is pending
            // skips them. The answer to the earlier request is applied only to the earlier call's
            // list and callback.
            queriedUserIds.addAll(targetList);
            conferenceService.queryUserInfo(conferenceId, SiteUserBatch.getSiteId(siteUserBatch),
                    queryUserInfoRequest, new QueryLocalUserInfoCallback() {
                        @Override
                        public void onQueryFail(int failReason, String msg) {
                            // Ids are released on failure so a later call can ask for them again;
                            // a failed batch only logs and sends no callback.
                            queriedUserIds.removeAll(targetList);
                            Logger.e(TAG, "queryConfServer error" + failReason);
                        }

                        @Override
                        public void onQuerySuccess(List<LocalUserInfo> localUserInfoList) {
                            // Ids are released before the result is applied, and removeAll also
                            // drops any duplicate entries of these ids.
                            queriedUserIds.removeAll(targetList);
                            Logger.i(TAG, "queryConfServer success");
                            Logger.i(TAG, "queryConfServer target list size:" + targetList.size());
                            Logger.i(TAG, "queryConfServer result list size:" + localUserInfoList.size());
                            applyLocalUserInfo(localUserInfoList, confUserInfoList, confUserInfoCallback);
                        }
                    });
        }

        // 查询sns
        List<String> userIdList = collectUserIds(confUserInfoList);
        // Starts right after the batch requests are issued, without waiting for their answers, so
        // the two sources may fill the same objects in either order. collectUserIds includes every
        // user, even ones with an empty site id.
        querySnsUserInfo(confUserInfoList, userIdList, confUserInfoCallback);
    }

    /**
     * Filter used by the stream branch in queryUserInfoSync.
     */
    public static boolean isNotQueried(String s) {
        return !queriedUserIds.contains(s);
    }

    /**
     * Asks the local user-info provider about all given ids. A missing provider or an empty list
     * yields one failure callback through UiExec and nothing else.
     */
    public static void querySnsUserInfo(List<ConfUserInfo> confUserInfoList, List<String> userIdList,
        ConfUserInfoCallback confUserInfoCallback) {
        Logger.i(TAG, "query sns");
        LocalUserInfoProvider userInfoProvider = MediaDataWrapper.getInstance().getUserProvider();
        if (userInfoProvider == null) {
            UiExec.submit(() -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "queryAccessedUserInfo userProvider is null");
            return;
        }
        if (ListUtils.isEmpty(confUserInfoList) || ListUtils.isEmpty(userIdList)) {
            UiExec.submit(() -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "queryAccessedUserInfo list is empty");
            return;
        }
        // The provider's error callback and its single-item success callback both call complete
        // directly, not through UiExec, with success true and the list as passed in. Only the
        // list-valued success goes through applyAccessedUserInfo.
        userInfoProvider.queryAccessedUserInfo(userIdList, new QueryAccessedUserInfoCallBack() {
            @Override
            public void onQuerySuccess(List<AccessedUserInfo> list) {
                Logger.i(TAG, "queryAccessedUserInfo success");
                Logger.i(TAG, "queryAccessedUserInfo target list size:" + userIdList.size());
                Logger.i(TAG, "queryAccessedUserInfo result list size:" + list.size());
                applyAccessedUserInfo(list, confUserInfoList, confUserInfoCallback);
            }

            @Override
            public void onQueryError(int i, String s) {
                if (confUserInfoCallback != null) {
                    confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, true, confUserInfoList);
                }
                Logger.e(TAG, "queryAccessedUserInfo error " + i);
            }

            @Override
            public void onQuerySuccess(AccessedUserInfo accessedUserInfo) {
                if (confUserInfoCallback != null) {
                    confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, true, confUserInfoList);
                }
                Logger.i(TAG, "queryAccessedUserInfo success:  amazing");
            }
        });
    }

    /**
     * Public entry for the provider lookup alone: the ids are collected on the calling thread and
     * the query runs on the network executor.
     */
    public static void queryAccessedUserInfo(List<ConfUserInfo> confUserInfoList,
        ConfUserInfoCallback confUserInfoCallback) {
        List<String> userIdList = collectUserIds(confUserInfoList);
        AsyncExec.submitNet(() -> querySnsUserInfoSync(confUserInfoList, userIdList, confUserInfoCallback));
    }

    public static void querySnsUserInfoSync(List<ConfUserInfo> confUserInfoList, List<String> userIdList,
        ConfUserInfoCallback confUserInfoCallback) {
        querySnsUserInfo(confUserInfoList, userIdList, confUserInfoCallback);
    }

    public static void applyLocalUserInfo(List<LocalUserInfo> localUserInfoList, List<ConfUserInfo> confUserInfoList,
        ConfUserInfoCallback confUserInfoCallback) {
        fillFromLocalUserInfo(localUserInfoList, confUserInfoList, confUserInfoCallback);
    }

    public static void applyAccessedUserInfo(List<AccessedUserInfo> accessedUserInfoList,
        List<ConfUserInfo> confUserInfoList, ConfUserInfoCallback confUserInfoCallback) {
        fillFromAccessedUserInfo(accessedUserInfoList, confUserInfoList, confUserInfoCallback);
    }

    /**
     * Called through UiExec from fillFromLocalUserInfo with only the users that had a match, and
     * marks them QUERY_TYPE_WEB.
     */
    public static void notifyLocalComplete(ConfUserInfoCallback confUserInfoCallback,
        List<ConfUserInfo> userInfos) {
        confUserInfoCallback.complete(QUERY_TYPE_WEB, true, userInfos);
    }

    /**
     * Counterpart for fillFromAccessedUserInfo, marking its results QUERY_TYPE_ACCESS.
     */
    public static void notifyAccessedComplete(ConfUserInfoCallback confUserInfoCallback,
        List<ConfUserInfo> userInfos) {
        confUserInfoCallback.complete(QUERY_TYPE_ACCESS, true, userInfos);
    }

    /**
     * True when the candidate (first argument) equals the current value or is empty; callers
     * overwrite a field only when this is false. Example: ("", "Bob") and ("Bob", "Bob") give
     * true, while ("Ann", "Bob") gives false, so "Ann" is written.
     */
    public static boolean isSameOrEmpty(String string, String string1) {
        if (TextUtils.equals(string, string1)) {
            return true;
        }
        return TextUtils.isEmpty(string);
    }

    /**
     * Synchronized on the class, as is fillFromAccessedUserInfo, so the two fill methods never run
     * at the same time on the shared ConfUserInfo objects. Users with no matching server entry are
     * skipped and not reported.
     */
    public static synchronized void fillFromLocalUserInfo(
            List<LocalUserInfo> localConfUserInfoList, List<ConfUserInfo> confUserInfoList,
            ConfUserInfoCallback confUserInfoCallback) {
        List<ConfUserInfo> tempoUserInfos = new ArrayList<>();
        for (ConfUserInfo userInfo : confUserInfoList) {
            // Linear search for each user, so the cost grows with the product of both list sizes.
            LocalUserInfo targetUserInfo = findUserById(userInfo.getUserId(), localConfUserInfoList);
            if (targetUserInfo == null) {
                continue;
            }
            Map<String, String> extensions = targetUserInfo.getExtensions();
            // 昵称
            String nickName = extensions.get("username" + userInfo.getDeviceId());
            // A device-specific key, "username" followed by the device id, wins, and the plain
            // "username" key is the fallback. Any non-empty nickname found replaces the current
            // one.
            if (TextUtils.isEmpty(nickName)) {
                nickName = extensions.get("username");
            }
            if (!TextUtils.isEmpty(nickName)) {
                userInfo.setNickName(nickName);
            }
            // change name
            String changeName = extensions.get("changename" + userInfo.getDeviceId());
            if (TextUtils.isEmpty(changeName)) {
                changeName = extensions.get("changename");
            }
            // The changed name is written only when it is non-empty and differs from the current
            // value.
            if (!isSameOrEmpty(changeName, userInfo.getChangeName())) {
                userInfo.setChangeName(changeName);
            }

            // The head image candidate is compared with the "head_imd" entry of the user's own
            // extensions, and is set only when it is non-empty and different.
            if (!isSameOrEmpty(extensions.get("head_imd"),
                    userInfo.getExtensions().get("head_imd"))) {
                userInfo.setHeadImg(extensions.get("head_imd"));
            }
            // Only users that had a matching server entry reach the callback list.
            tempoUserInfos.add(userInfo);
        }
        // When nothing matched, no callback is sent.
        if (!ListUtils.isEmpty(tempoUserInfos)) {
            UiExec.submit(() -> notifyLocalComplete(confUserInfoCallback, tempoUserInfos));
        }
    }

    /**
     * Applies the provider's results. A remark name replaces the current one when it is non-empty
     * and different. A nickname is filled only if the user has none yet, so an existing nickname,
     * such as one already set from the conference service, is kept. A non-empty image URL always
     * overwrites the head image.
     */
    public static synchronized void fillFromAccessedUserInfo(
        List<AccessedUserInfo> accessedUserInfoList,
        List<ConfUserInfo> confUserInfoList, ConfUserInfoCallback confUserInfoCallback) {
        List<ConfUserInfo> tempoUserInfos = new ArrayList<>();
        for (ConfUserInfo userInfo : confUserInfoList) {
            AccessedUserInfo targetUserInfo = findUserById(userInfo.getUserId(), accessedUserInfoList);
            if (targetUserInfo == null) {
                continue;
            }
            if (!isSameOrEmpty(targetUserInfo.getRemarkName(), userInfo.getRemarkName())) {
                userInfo.setRemarkName(targetUserInfo.getRemarkName());
            }
            if (TextUtils.isEmpty(userInfo.getNickName()) && !TextUtils.isEmpty(targetUserInfo.getNickname())) {
                userInfo.setNickName(targetUserInfo.getNickname());
            }
            if (!TextUtils.isEmpty(targetUserInfo.getImageDownloadUrl())) {
                userInfo.setHeadImg(targetUserInfo.getImageDownloadUrl());
            }
            tempoUserInfos.add(userInfo);
        }

        if (!ListUtils.isEmpty(tempoUserInfos)) {
            UiExec.submit(() -> notifyAccessedComplete(confUserInfoCallback, tempoUserInfos));
        }
    }

    /**
     * Returns the first element whose user id equals userId, or null. Only LocalUserInfo and
     * AccessedUserInfo elements supply an id; for any other type the id stays null, and
     * TextUtils.equals treats two nulls as equal.
     */
    public static <T> T findUserById(String userId, List<T> targetList) {
        for (T targetUser : targetList) {
            String currentUserId = null;
            if (targetUser instanceof LocalUserInfo) {
                currentUserId = ((LocalUserInfo) targetUser).getUserId();
            } else if (targetUser instanceof AccessedUserInfo) {
                // String.valueOf lets an id of another type compare against the string id from
                // ConfUserInfo.
                currentUserId = String.valueOf(((AccessedUserInfo) targetUser).getUserId());
            }
            if (TextUtils.equals(userId, currentUserId)) {
                return targetUser;
            }
        }
        return null;
    }

    /**
     * split
     *
     * @param siteIdToUserIdMap 分站点分类的UserIdList
     * @return 分站点分类的超过100个userid.分隔处理
     */
    public static List<SiteUserBatch> splitIntoBatches(
            HashMap<String, List<String>> siteIdToUserIdMap) {
        // Example with MAX_REQ_NUM of 100: 250 ids for site A give batches of 100, 100 and 50, and
        // 80 ids for site B give one batch. Entries with a null list are skipped. The order of the
        // batches follows HashMap iteration, not the input order.
        List<SiteUserBatch> siteUserBatches = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : siteIdToUserIdMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // A list within the limit is passed on as the same list object.
            if (entry.getValue().size() <= MAX_REQ_NUM) {
                siteUserBatches.add(new SiteUserBatch(entry.getKey(), entry.getValue()));
                continue;
            }
            // A fresh list is started after each full batch, so later adds do not change earlier
            // batches.
            List<String> tempoUserIdList = new ArrayList<>();
            for (int i = 0; i < entry.getValue().size(); i++) {
                tempoUserIdList.add(entry.getValue().get(i));
                if (tempoUserIdList.size() == MAX_REQ_NUM) {
                    siteUserBatches.add(new SiteUserBatch(entry.getKey(), tempoUserIdList));
                    tempoUserIdList = new ArrayList<>();
                }
            }
            if (tempoUserIdList.size() > 0) {
                siteUserBatches.add(new SiteUserBatch(entry.getKey(), tempoUserIdList));
            }
        }
        return siteUserBatches;
    }

    /**
     * Users with an empty site id are dropped. A null user id is still added, and duplicate ids
     * stay in their site's list.
     */
    public static HashMap<String, List<String>> groupUserIdsBySite(List<ConfUserInfo> confUserInfoList) {
        HashMap<String, List<String>> siteIdToUserIdMap = new HashMap<>();
        for (ConfUserInfo confUserInfo : confUserInfoList) {
            String siteId = confUserInfo.getSiteId();
            String userId = confUserInfo.getUserId();
            if (TextUtils.isEmpty(siteId)) {
                continue;
            }
            List<String> userIdList = siteIdToUserIdMap.get(siteId);
            if (userIdList != null) {
                Objects.requireNonNull(userIdList).add(userId);
            } else {
                userIdList = new ArrayList<>();
                userIdList.add(userId);
                siteIdToUserIdMap.put(siteId, userIdList);
            }
        }
        return siteIdToUserIdMap;
    }

    /**
     * The checks run in order and stop at the first failure, which sends one failure callback
     * through UiExec. Passing means the conference service and the user provider were present at
     * check time; queryUserInfoSync fetches both again afterwards.
     */
    public static boolean checkSyncParams(String conferenceId, String code,
            List<ConfUserInfo> confUserInfoList, ConfUserInfoCallback confUserInfoCallback) {
        if (ListUtils.isEmpty(confUserInfoList)) {
            UiExec.submit(
                    () -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "querySync list is empty");
            return false;
        }
        if (TextUtils.isEmpty(conferenceId)) {
            UiExec.submit(
                    () -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "querySync conference id is null");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            UiExec.submit(
                    () -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "querySync code is null");
            return false;
        }
        ConferenceService conferenceService =
                MediaServiceFactory.getInstance().getConfService(MediaDataWrapper.getInstance().getServiceId());
        if (conferenceService == null) {
            UiExec.submit(
                    () -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "confService is null");
            return false;
        }
        LocalUserInfoProvider userInfoProvider = MediaDataWrapper.getInstance().getUserProvider();
        if (userInfoProvider == null) {
            UiExec.submit(
                    () -> confUserInfoCallback.complete(QUERY_TYPE_DEFAULT, false, Collections.emptyList()));
            Logger.e(TAG, "getSelfSiteId userProvider is null");
            return false;
        }
        return true;
    }

    /**
     * Keeps the input order and any duplicates, and adds null ids as they are.
     */
    public static List<String> collectUserIds(List<ConfUserInfo> confUserInfoList) {
        List<String> userIdList = new ArrayList<>();
        for (ConfUserInfo confUserInfo : confUserInfoList) {
            userIdList.add(confUserInfo.getUserId());
        }
        return userIdList;
    }

    /**
     * Inner Class of SiteUserBatch
     */
    public static class SiteUserBatch {
        /**
         * Site that this batch's request is sent to.
         */
        public final String siteId;

        /**
         * Holds at most MAX_REQ_NUM ids, and may be the very list held in the site map.
         */
        public final List<String> userIds;

        /**
         * Stores both references as given.
         */
        public SiteUserBatch(String siteId, List<String> userIds) {
            this.siteId = siteId;
            this.userIds = userIds;
        }

        public static String getSiteId(SiteUserBatch userBatch) {
            return userBatch.siteId;
        }

        public static List<String> getUserIds(SiteUserBatch userBatch) {
            return userBatch.userIds;
        }
    }
}
