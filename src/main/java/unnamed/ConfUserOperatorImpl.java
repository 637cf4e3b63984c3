/*
 * Wraps a native conference-user operator, passing the stored handle to each JNI call and parsing
 * the returned strings into ConfUserInfo objects or lists. Each lookup passes the freshly parsed
 * record and any entry already cached under the same combined id to ConfUserInfo.copyFromTo. It
 * then writes the result back into userInfoCache, so all lookups share one cache. setHandle
 * supplies the handle that every native call receives, so it is set before any queries run. The
 * count, id-check and update methods pass straight through to native code and do not touch the
 * cache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.bean.JniListObject;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.api.ConfUserOperator;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.jni.MediaConfUserOperatorNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ConfUserOperatorImpl implements ConfUserOperator {
    public final MediaConfUserOperatorNative nativeOperator = new MediaConfUserOperatorNative();

    /**
     * Keyed by combined id; entries are replaced on each successful lookup and are never removed
     * in this class.
     */
    public HashMap<String, ConfUserInfo> userInfoCache = new HashMap<>();

    public long handle;

    /**
     * Holds the last record returned by getSelfInfo; it is passed to copyFromTo as the second
     * argument on the next call.
     */
    public ConfUserInfo selfInfo;

    @Override
    public List<String> getHandsUpUser() {
        // Parses the native JSON into a list wrapper; a null wrapper or a null inner list yields a
        // new empty list instead of null.
        JniListObject<List<String>> listObject = (JniListObject<List<String>>) StringUtils.fromJson(
            nativeOperator.jniGetHandsUpUser(handle), new TypeToken<JniListObject<List<String>>>() {
            }.getType());
        List<String> userList = new ArrayList<>();
        if (listObject != null && listObject.getList() != null) {
            return listObject.getList();
        }
        return userList;
    }

    @Override
    public ConfUserInfo getSelfInfo() {
        // The local participant is looked up by the combined id that CombinedIdUtil builds from
        // the provider's user id and this device's id.
        String combinedId = CombinedIdUtil.getCombinedId(
            MediaDataWrapper.getInstance().getUserProvider().getUserId(), MediaDataWrapper
                .getInstance().getDeviceId());
        // getUserInfo has already cached its own result under this id. That result and the
        // previous selfInfo go through copyFromTo, and the output overwrites the cache entry, so
        // the cache and selfInfo hold the same object.
        ConfUserInfo newSelfInfo = ConfUserInfo.copyFromTo(getUserInfo(combinedId), selfInfo);
        selfInfo = newSelfInfo;
        userInfoCache.put(combinedId, selfInfo);
        return selfInfo;
    }
    @Override
    public Set<String> getUserDevices(String userId) {
        List<ConfUserInfo> userInfoList =
                ConfUserInfo.getUserListFromJniString(nativeOperator.jniGetUserDevices(handle, userId));
        // LinkedHashSet keeps the native order and drops repeated ids; for example, combined ids
        // a, b, a give the set {a, b}.
        Set<String> devices = new LinkedHashSet<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            devices.add(userInfoList.get(i).getCombinedId());
        }
        return devices;
    }

    @Override
    public ConfUserInfo getUserInfo(String combinedId) {
        String userInfoStr = nativeOperator.jniGetUserInfo(handle, combinedId);
        ConfUserInfo currentInfo = ConfUserInfo.getUserInfoFromJniString(userInfoStr);
        ConfUserInfo cacheInfo = userInfoCache.get(combinedId);
        // A missing record, or one with a blank user id, returns null before anything is written,
        // so an existing cache entry under this id is left unchanged.
        if (currentInfo == null || StringUtils.isBlank(currentInfo.getUserId())) {
            return null;
        }
        // The cached entry, which may be null, is passed with the parsed record to copyFromTo, and
        // the result replaces that entry in the cache.
        ConfUserInfo newInfo = ConfUserInfo.copyFromTo(currentInfo, cacheInfo);
        userInfoCache.put(combinedId, newInfo);
        return newInfo;
    }


    @Override
    public List<ConfUserInfo> getUserList() {
        String userListStr = nativeOperator.jniGetUserList(handle);
        List<ConfUserInfo> userInfoList = ConfUserInfo.getUserListFromJniString(userListStr);
        // Sized to the parsed list, but any record whose copyFromTo result is null is skipped, so
        // the returned list can be shorter.
        List<ConfUserInfo> userList = new ArrayList<>(userInfoList.size());
        for (int i = 0; i < userInfoList.size(); i++) {
            ConfUserInfo currentInfo = userInfoList.get(i);
            ConfUserInfo cacheInfo = userInfoCache.get(currentInfo.getCombinedId());
            ConfUserInfo confUserInfo = ConfUserInfo.copyFromTo(currentInfo, cacheInfo);
            if (confUserInfo != null) {
                userInfoCache.put(confUserInfo.getCombinedId(), confUserInfo);
                userList.add(confUserInfo);
            }
        }
        return userList;
    }

    @Override
    public List<ConfUserInfo> getWaitingRoomUsers() {
        String userListStr = nativeOperator.jniGetWaitingRoomUsers(handle);
        List<ConfUserInfo> userInfoList = ConfUserInfo.getUserListFromJniString(userListStr);
        // Uses the same copy-and-cache loop as getUserList, so waiting-room users share
        // userInfoCache with conference members.
        List<ConfUserInfo> userList = new ArrayList<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            ConfUserInfo currentInfo = userInfoList.get(i);
            ConfUserInfo cacheInfo = userInfoCache.get(currentInfo.getCombinedId());
            ConfUserInfo confUserInfo = ConfUserInfo.copyFromTo(currentInfo, cacheInfo);
            if (confUserInfo != null) {
                userInfoCache.put(confUserInfo.getCombinedId(), confUserInfo);
                userList.add(confUserInfo);
            }
        }
        return userList;
    }

    @Override
    public ConfUserInfo getUserInfo(int userId) {
        String userInfoStr = nativeOperator.jniGetUserInfo(handle, userId);
        ConfUserInfo currentInfo = ConfUserInfo.getUserInfoFromJniString(userInfoStr);
        // Unlike the String overload, this one rejects only a null parse; a record with a blank
        // user id is still cached, keyed by its own combined id.
        if (currentInfo == null) {
            return null;
        }
        ConfUserInfo cacheInfo = userInfoCache.get(currentInfo.getCombinedId());
        ConfUserInfo newInfo = ConfUserInfo.copyFromTo(currentInfo, cacheInfo);
        userInfoCache.put(newInfo.getCombinedId(), newInfo);
        return newInfo;
    }

    @Override
    public List<ConfUserInfo> getUserList(String userId) {
        // Sends the same native device query as getUserDevices, but returns the full cached
        // records instead of only their combined ids.
        String userListStr = nativeOperator.jniGetUserDevices(handle, userId);
        List<ConfUserInfo> userInfoList = ConfUserInfo.getUserListFromJniString(userListStr);
        List<ConfUserInfo> userList = new ArrayList<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            ConfUserInfo currentInfo = userInfoList.get(i);
            ConfUserInfo cacheInfo = userInfoCache.get(currentInfo.getCombinedId());
            ConfUserInfo confUserInfo = ConfUserInfo.copyFromTo(currentInfo, cacheInfo);
            if (confUserInfo != null) {
                userInfoCache.put(confUserInfo.getCombinedId(), confUserInfo);
                userList.add(confUserInfo);
            }
        }
        return userList;
    }

    /**
     * Until this is called, the handle is 0, and that value is what each native call receives.
     */
    public void setHandle(long handle) {
        this.handle = handle;
    }

    @Override
    public String checkUserId(String userId) {
        return nativeOperator.jniCheckUserId(handle, userId);
    }

    @Override
    public int getMediaPermissionCount(boolean isHost) {
        return nativeOperator.jniGetMediaPermissionCount(handle, isHost);
    }

    @Override
    public int getMeetingTerminalCount() {
        return nativeOperator.jniGetMeetingTerminalCount(handle);
    }

    @Override
    public int getMeetingUserCount() {
        return nativeOperator.jniGetMeetingUserCount(handle);
    }

    @Override
    public void updateRemarkName(String userId, String remarkName) {
        nativeOperator.jniUpdateRemarkName(handle, userId, remarkName);
    }

    @Override
    public void updateUserImage(String userId, String imagePath) {
        nativeOperator.jniUpdateUserImage(handle, userId, imagePath);
    }

}
