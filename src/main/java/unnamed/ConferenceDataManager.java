/*
 * Keeps one shared instance that the rest of the app reads and changes for the active conference.
 * Nearly every query goes through getConference, getConferenceInfo or getConferenceStateInfo, so
 * results fall back to null, false or fixed defaults until setConference runs, and again after
 * clean or leaveConference. Roster changes go through addUser, insertSorted and
 * removeUserFromLists, which keep each list sorted, matched by its combined-id map, and keep the
 * raised-hand buckets current. Speaker ids from refreshSpeakerSelection, updateVideoSpeaker,
 * addSpeaker and refreshSpeakers feed getLiveTranscoding. Remote video is resumed or muted against
 * the ids tracked in remoteStreamUids.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.cloudservice.mediasdk.capability.api.MediaShareOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.LiveCdnViewParam;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.common.util.ConfUserUtils;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.OngoingConfInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.Participant;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfUpdateCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ConfDetailResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;
import com.huawei.cloudservice.mediaserviceui.view.MessageView;

import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmClient;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import androidx.core.content.ContextCompat;
import androidx.collection.SimpleArrayMap;

/**
 * Process-wide holder for the current conference's roster, speaker layout, video canvases and IM
 * states. Only confDetailCache access is synchronized, because fetchConfDetail writes it from the
 * task executor.
 */
public class ConferenceDataManager {
    private static final String TAG = "ConferenceDataManager";

    /**
     * Created when the class loads. The constructor is private, so this field and getInstance are
     * the only ways to reach the state, and every caller shares the same lists and maps.
     */
    public static final ConferenceDataManager instance = new ConferenceDataManager();
    public boolean recordingPaused;
    public String subjectName;
    public String cloudRecordName;
    public boolean hasSubscribed;
    public String lastSharedMediaId;
    public String hostSiteId;
    public String chairmanCode;
    public String displayTitle;
    public String displaySubtitle;
    public boolean isJoining;
    public int mediaSlotCount;
    public int totalParticipantCount;
    public boolean sharingDenied;
    public String lockedUserCombinedId;
    public String localCombinedId;
    public ConfUserInfo ownConfUserInfo;
    public Conference conference;
    public ConfUserInfo attendeeConfUserInfo;
    public String imRoleState;
    public String webinarState;
    public String privateImUserId;
    public boolean muteOnJoin;
    public String cloudRecordingFolder;
    public String meetingLink;
    public String shareSessionId;
    public boolean isWebinarShared;
    public String chairmanPassword;
    public String trackingKey;
    public String appCode;
    public int maxVideoLayer;
    public boolean localAudioMuted;
    public int bitrateLevel;
    public String selfCombinedId;
    public boolean smoothed;
    public LocalUserInfoProvider localUserInfoProvider;
    public boolean zeroParticipantEnabled;
    public PrivateChatView messageView;
    public String sessionId;
    /**
     * Filled by updateStartTime from the start time plus webinarDuration, or directly by
     * setConferenceEndTime. clean resets it to null. getEndTime reads the conference info instead
     * of this field.
     */
    public Long conferenceEndTime;
    public MessageBean messageBean;
    public boolean shareDenied;
    public boolean pendingRecord;
    public String roomName;
    public boolean confLocked;
    public boolean searchMode;
    public String imAnonymousFlag;
    public String selfDisplayName;
    public String secondSpeakerName;
    public boolean shareOrientationLocked;
    public boolean broadcastHandled;
    public boolean localRecordApplyForAll;
    /**
     * Combined ids whose remote video was last set up by setRemoteVideoStreamTypes or
     * setRemoteStreamType. On the next such call, any id still in the set that is not set up again
     * is muted and released. The self id is always taken out first.
     */
    public final Set<String> remoteStreamUids = new HashSet<>();
    /**
     * clean restores this default and localStreamType's. getStreamType and setStreamType pick
     * between the two by isSelfAudience.
     */
    public int remoteStreamType = 2;
    public int localStreamType = 1;
    /**
     * Kept free of duplicates by updateLocalRecordState, which adds an id only when it is missing.
     */
    public final ArrayList<String> localRecordingCombinedIds = new ArrayList<>();
    public boolean videoEnabled = true;
    public boolean captureOn = false;
    /**
     * Keyed by the conference id that was passed to loadConfDetail. clean does not empty it, so
     * details of earlier conferences stay cached.
     */
    public final SimpleArrayMap<String, ConfDetailResponse.ConfDetailBean> confDetailCache =
            new SimpleArrayMap<>();
    /**
     * With a share, index 0 holds the share id and index 1 the main speaker. updateVideoSpeaker
     * and setupVideoUsers trim the list to two entries.
     */
    public List<String> videoCombinedIds = new ArrayList<>(2);
    /**
     * Kept to at most 8 entries by addSpeaker, and by the early stop in refreshSpeakers.
     * addAudioUsers trims it back to 8 before building audio entries.
     */
    public List<String> speakingCombinedIds = new ArrayList<>(8);
    /**
     * updateRaisedHand puts a user into only one of these three maps. Non-audience users go here,
     * and audience users go to raisedHandsOnline or raisedHandsOffline.
     */
    public final HashMap<String, ConfUserInfo> raisedHandsPrimary = new HashMap<>();
    public final HashMap<String, ConfUserInfo> raisedHandsOnline = new HashMap<>();
    public final HashMap<String, ConfUserInfo> raisedHandsOffline = new HashMap<>();
    public boolean canCancelJoin = false;
    public int sortIndex = -1;
    public int webinarDuration = 0;
    public boolean layoutAuto = true;
    public boolean disposed = false;
    /**
     * Keyed by combined id. It holds the self view and remote views alike, written by
     * addAttendeeView and read by getLocalCanvas when remote video is set up.
     */
    public final Map<String, HwVideoCanvas> localCanvasMap = new HashMap<>();
    /**
     * Keyed by share media uid and filled by addShareView. getFirstShareCanvas and
     * getFirstShareMediaId read its oldest entry.
     */
    public final LinkedHashMap<String, HwVideoCanvas> shareCanvasMap = new LinkedHashMap<>();
    /**
     * participantList and participantMap hold the same users, and so do audienceList and
     * audienceMap. insertSorted and removeUserFromList update both members of a pair together.
     */
    public List<ConfUserInfo> participantList = new ArrayList<>();
    public List<ConfUserInfo> audienceList = new ArrayList<>();
    public HashMap<String, ConfUserInfo> participantMap = new HashMap<>();
    public HashMap<String, ConfUserInfo> audienceMap = new HashMap<>();
    /**
     * Holds every audience user added through addUser, even those left out of the capped
     * audienceList. getConfUserInfo searches it after participantMap.
     */
    public HashMap<String, ConfUserInfo> onlineAudienceMap = new HashMap<>();
    public List<ConfUserInfo> pendingLeaveUsers = new ArrayList<>();
    /**
     * Replaced wholesale by setSortedUsers. getSortedParticipants and getSortedAudience use it
     * only for order and take current objects from the maps.
     */
    public List<ConfUserInfo> sortedUserOrder = new ArrayList<>();

    private ConferenceDataManager() {
    }

    public static ConferenceDataManager getInstance() {
        return instance;
    }

    /**
     * The listener fires only when nothing was cached, the cached bean had no conference data, or
     * the picture differs. TextUtils.equals counts two nulls as equal. So a refetch that brings
     * the same picture stays silent after loadConfDetail has already reported the cached data.
     */
    public static void notifyPictureChanged(WeLinkVoListener l, ConfDetailResponse.ConfDetailBean confDetailBean,
            ConfDetailResponse.ConfDetailBean cachedConfDetailBean) {
        if (l != null) {
            String picUrl = confDetailBean.getConferenceData().getPicture();

            if (cachedConfDetailBean == null || cachedConfDetailBean.getConferenceData() == null
                    || !TextUtils.equals(cachedConfDetailBean.getConferenceData().getPicture(), picUrl)) {
                l.onWeLinkVoUpdated(confDetailBean.getConferenceData());
            }
        }
    }

    /**
     * Runs on the task executor. It performs the detail request synchronously through
     * build().getBody(), and returns without touching the cache when the response, the detail or
     * its conference data is missing. The listener check is then posted to the main thread. It
     * compares against the bean cached before this fetch began, which is what the listener last
     * saw.
     */
    private void fetchConfDetail(String id, WeLinkVoListener l, ConfDetailResponse.ConfDetailBean cachedConfDetailBean) {
        BaseResponse<ConfDetailResponse> resp = ServiceRegistry.getInstance()
                .getConferenceService().getConfDetail(id, new Object(), "wiseCloud", 1).build().getBody();

        if (resp == null || resp.getResponse() == null) {
            return;
        }

        ConfDetailResponse.ConfDetailBean detailBean = resp.getResponse().getConfDetail();
        if (detailBean == null || detailBean.getConferenceData() == null) {
            return;
        }

        synchronized (confDetailCache) {
            confDetailCache.put(id, detailBean);
        }
        ServiceRegistry.getInstance().getTaskExecutor2()
                .runOnMainThread(() -> notifyPictureChanged(l, detailBean, cachedConfDetailBean));
    }

    /**
     * Reports cached data at once on the caller's thread, then refreshes in the background.
     * Example: on the first call the cache is empty, so there is no immediate callback, and the
     * fetch stores the bean and notifies because the old bean was null. On a later call the cached
     * data is reported at once, and the fetch notifies again only if the picture changed.
     */
    public void loadConfDetail(String id, WeLinkVoListener l) {
        ConfDetailResponse.ConfDetailBean bean = getCachedConfDetail(id);
        if (bean != null && bean.getConferenceData() != null && l != null) {
            l.onWeLinkVoUpdated(bean.getConferenceData());
        }
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> fetchConfDetail(id, l, bean));
    }

    private ConfDetailResponse.ConfDetailBean getCachedConfDetail(String id) {
        synchronized (confDetailCache) {
            return confDetailCache.get(id);
        }
    }

    /**
     * Created lazily as a random UUID, and an empty value is also replaced. It then stays fixed
     * until clean sets it back to null.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /**
     * getVideoOperatorForMute returns null when no id is tracked, so an empty set does no work.
     * The self id is removed first so the local view is never muted here. Every other tracked id
     * is muted and released, and then the set is emptied.
     */
    public void muteRemoteVideos() {
        MediaVideoOperator videoOperator = getVideoOperatorForMute();
        if (videoOperator == null) {
            return;
        }
        String selfCombinedId = getSelfCombinedId();
        if (!TextUtils.isEmpty(selfCombinedId)) {
            remoteStreamUids.remove(selfCombinedId);
        }
        for (String uid : remoteStreamUids) {
            muteRemoteVideo(videoOperator, uid, true);
        }
        remoteStreamUids.clear();
    }

    /**
     * An id qualifies if it is the zero-participant id, or if its roster user has the camera on
     * and isUserMediaActive is true. Qualifying ids are resumed and given streamType. Any id left
     * in remoteStreamUids afterwards is muted and released, and the set then becomes exactly the
     * qualifying ids. Example: tracked {A, B}, call with [B, C], both qualify, so A is muted and
     * the set becomes {B, C}.
     */
    public void setRemoteVideoStreamTypes(List<String> combinedIds, int streamType) {
        Logger.i(TAG, "setRemoteVideoStreamType streamType is " + streamType);
        Conference conference = this.getConference();
        if (conference == null || conference.getVideoOperator() == null) {
            Logger.e(TAG, "current conference is null:%s", conference);

        } else {
            if (combinedIds == null) {
                Logger.e(TAG, "combinedIds is null");

            } else {
                MediaVideoOperator videoOperator = conference.getVideoOperator();
                ArrayList<String> setTypeUserList = new ArrayList<String>();
                String selfCombinedId = this.getSelfCombinedId();
                if (!TextUtils.isEmpty(selfCombinedId)) {
                    // This changes the caller's list in place as well as the tracked set.
                    combinedIds.remove(selfCombinedId);
                    this.remoteStreamUids.remove(selfCombinedId);
                }

                for (String combinedId : combinedIds) {
                    if (!TextUtils.isEmpty(combinedId)) {
                        ConfUserInfo user = ConferenceDataManager.getInstance().getConfUserInfo(combinedId);
                        if (this.isZeroParticipant(combinedId) || (user != null
                                && user.isEnableCamera()
                                && ConferenceDataManager.getInstance().isUserMediaActive(user))) {
                            // Taking the id out before the mute loop below keeps this id from
                            // being muted right after it was resumed.
                            this.remoteStreamUids.remove(combinedId);
                            this.muteRemoteVideo(videoOperator, combinedId, false);
                            videoOperator.setRemoteVideoStreamType(combinedId, streamType);
                            setTypeUserList.add(combinedId);
                        }
                    }
                }

                if (!this.remoteStreamUids.isEmpty()) {
                    for (String uid : this.remoteStreamUids) {
                        this.muteRemoteVideo(videoOperator, uid, true);
                    }

                    this.remoteStreamUids.clear();
                }

                // Ids that did not qualify are not tracked, so a later call will not try to mute
                // them.
                this.remoteStreamUids.addAll(setTypeUserList);

            }
        }
    }

    /**
     * Returns a new list, never null, of participants with role 0 or 4 in participantList order.
     * Online audience users are not checked.
     */
    public List<ConfUserInfo> getHostAndCoHostUsers() {
        List<ConfUserInfo> participants = this.getParticipantList();
        List<ConfUserInfo> hostList = new ArrayList<ConfUserInfo>();
        if (participants == null || participants.isEmpty()) {
            return hostList;
        }
        for (ConfUserInfo user : participants) {
            if (user.getRole() == 0) {
                hostList.add(user);
            } else if (user.getRole() == 4) {
                hostList.add(user);
            }
        }
        return hostList;
    }

    /**
     * False when the self user is not yet in the roster.
     */
    public boolean isMicEnabled() {
        ConfUserInfo self = this.getSelfConfUserInfo();
        return self != null ? self.isEnableMic() : false;
    }

    /**
     * The old entry is always removed first, so a user moves between buckets rather than appearing
     * twice, and a lowered hand only removes it. For audience users the bucket depends on the
     * roster entry stored under the id: isUserMediaActiveById is false when that entry is missing
     * or has role 2, which puts the user in raisedHandsOnline.
     */
    public void updateRaisedHand(ConfUserInfo user) {
        removeRaisedHandEntry(user);
        if (user.isRaiseHanded()) {
            if (isAudienceUser(user)) {
                boolean isActive = isUserMediaActiveById(user.getCombinedId());
                if (isActive) {
                    this.raisedHandsOffline.put(user.getCombinedId(), user);
                } else {
                    this.raisedHandsOnline.put(user.getCombinedId(), user);
                }
            } else {
                this.raisedHandsPrimary.put(user.getCombinedId(), user);
            }
        }
    }

    /**
     * Releases the local video, the share view and then each tracked remote view. If there is no
     * share operator, the share view step is skipped. remoteStreamUids itself is not cleared
     * here.
     */
    public final void releaseAllVideo() {
        Conference conference = getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");
            return;
        }
        MediaVideoOperator videoOperator = conference.getVideoOperator();
        if (videoOperator == null) {
            Logger.e(TAG, "video operator is null");
            return;
        }
        videoOperator.releaseLocalVideo();
        MediaShareOperator shareOperator = conference.getShareOperator();
        if (shareOperator == null) {
            Logger.e(TAG, "video operator is null");
        } else {
            shareOperator.releaseShareView();
        }
        for (String uid : remoteStreamUids) {
            videoOperator.releaseRemoteVideo(uid);
        }
    }

    /**
     * False when there is no conference state.
     */
    public boolean canUpdateNickname() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        return conferenceStateInfo != null && conferenceStateInfo.isEnableUpdateNickname();
    }

    /**
     * Releases the share view without muting the share stream, unlike muteRemoteShare.
     */
    public void releaseShareView() {
        Conference conference = getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");
            return;
        }
        MediaShareOperator shareOperator = conference.getShareOperator();
        if (shareOperator == null) {
            Logger.e(TAG, "video operator is null");
            return;
        }
        shareOperator.releaseShareView();
    }

    /**
     * Cached in selfCombinedId. A cached value whose first character is '#' is built again on each
     * call, and '#' is also what is passed as the user id when getSelfUserId returns null. clean
     * sets the cache back to null.
     */
    public String getSelfCombinedId() {
        if (selfCombinedId == null || selfCombinedId.charAt(0) == '#') {
            String userId = getSelfUserId();
            if (userId == null) {
                userId = "#";
            }
            selfCombinedId = CombinedIdUtil.getCombinedId(userId,
                    MediaDataWrapper.getInstance().getDeviceId());
        }
        return selfCombinedId;
    }

    /**
     * Null when the self user is not in the roster.
     */
    public String getSelfName() {
        ConfUserInfo userInfo = this.getSelfConfUserInfo();
        return userInfo != null ? userInfo.getDisplayName() : null;
    }

    /**
     * audienceList is capped at 100 in addUser, so at 100 or more the externally set total is
     * used. Example: 30 listed audience users and a total of 250 gives 250. A total of 40 with
     * self not in the audience gives 30. A self audience user always gets the total.
     */
    public int getParticipantCount() {
        int participantCount = getAudienceList().size();
        return totalParticipantCount >= 100 || isSelfAudience() ? totalParticipantCount : participantCount;
    }

    /**
     * Null until a conference with conference info has been set.
     */
    public String getSelfUserId() {
        ConferenceInfo conferenceInfo = getConferenceInfo();
        return conferenceInfo != null ? conferenceInfo.getMyUserId() : null;
    }

    /**
     * currentSpeaker 2 or 3 drops mediaId when it is the first of at least two entries. 1 or 3
     * replaces mediaId when it is the last entry, using the locked id, else the self id, else the
     * chairman id, and returns true even if all three are empty. Example: [S, M], mediaId M,
     * currentSpeaker 1 gives [S, locked-or-self]. With [S, X], mediaId S and currentSpeaker 3, S
     * is dropped and true is returned.
     */
    public boolean adjustTopSpeakers(String mediaId, int currentSpeaker) {
        boolean layoutAdjusted = false;
        if ((currentSpeaker == 2 || currentSpeaker == 3) && videoCombinedIds.size() > 1
                && mediaId.equals(videoCombinedIds.get(0))) {
            videoCombinedIds.remove(0);
            layoutAdjusted = true;
        }
        if (currentSpeaker == 1 || currentSpeaker == 3) {
            int size = videoCombinedIds.size();
            if (size > 0 && mediaId.equals(videoCombinedIds.get(size - 1))) {
                String selectedMedia = getLockedCombinedId();
                if (TextUtils.isEmpty(selectedMedia)) {
                    selectedMedia = getSelfCombinedId();
                }
                if (TextUtils.isEmpty(selectedMedia)) {
                    selectedMedia = getChairmanCombinedId();
                }
                if (!TextUtils.isEmpty(selectedMedia)) {
                    videoCombinedIds.set(size - 1, selectedMedia);
                }
                return true;
            }
        }
        return layoutAdjusted;
    }

    /**
     * Removes the user from both lists and the online audience map whatever its role. The
     * raised-hand entry is removed only when isLocal is true.
     */
    public void removeUserFromLists(ConfUserInfo confUserInfo, boolean isLocal) {
        this.removeUserFromList(this.participantList, confUserInfo, this.participantMap);
        this.removeUserFromList(this.audienceList, confUserInfo, this.audienceMap);
        this.onlineAudienceMap.remove(confUserInfo.getCombinedId());
        if (isLocal) {
            removeRaisedHandEntry(confUserInfo);
        }
    }

    /**
     * While SessionManager reports running, self is treated as the sharer. Otherwise the first
     * share added is used, because the map keeps insertion order.
     */
    public String getFirstShareMediaId() {
        if (SessionManager.getInstance().isRunning()) {
            return getSelfCombinedId();
        }
        if (shareCanvasMap.isEmpty()) {
            return null;
        }
        return shareCanvasMap.entrySet().iterator().next().getKey();
    }

    /**
     * False when there is no conference state.
     */
    public boolean isConfSharing() {
        ConferenceStateInfo stateInfo = this.getConferenceStateInfo();
        return stateInfo != null && stateInfo.isGrabShare();
    }

    /**
     * Looks up by combined id and removes the instance the map held, so confUserInfo may be a
     * different object with the same id. If the id is not mapped, the list is left as it is.
     */
    public final void removeUserFromList(List<ConfUserInfo> list, ConfUserInfo confUserInfo,
            HashMap<String, ConfUserInfo> userMap) {
        ConfUserInfo user = userMap.remove(confUserInfo.getCombinedId());
        if (user != null) {
            list.remove(user);
        }
    }

    /**
     * Only participantList is scanned, so audience users never appear. With excludeSelf false,
     * self is included when its media is on.
     */
    public List<ConfUserInfo> getOnlineUsers(boolean excludeSelf) {
        List<ConfUserInfo> onlineUsers = new ArrayList<>();
        for (ConfUserInfo info : getParticipantList()) {
            if (isUserMediaActive(info) && (!excludeSelf || !isSelf(info.getCombinedId()))) {
                onlineUsers.add(info);
            }
        }
        return onlineUsers;
    }

    /**
     * Unlike getFirstShareMediaId, this ignores whether SessionManager is running, so while it
     * runs the two can point at different shares.
     */
    public HwVideoCanvas getFirstShareCanvas() {
        if (shareCanvasMap.isEmpty()) {
            return null;
        }
        return shareCanvasMap.entrySet().iterator().next().getValue();
    }

    /**
     * Stops at the first map that held the id. One removal is enough because updateRaisedHand puts
     * a user in a single map.
     */
    public void removeRaisedHandEntry(ConfUserInfo user) {
        String combinedId = user.getCombinedId();
        if (this.raisedHandsPrimary.remove(combinedId) != null) {
            return;
        }
        if (this.raisedHandsOnline.remove(combinedId) != null) {
            return;
        }
        this.raisedHandsOffline.remove(combinedId);
    }

    /**
     * Falls back to the fixed folder name when none is set, including an empty string.
     */
    public String getSafeCloudRecordName() {
        if (TextUtils.isEmpty(cloudRecordingFolder)) {
            return "cloudrecord";
        }
        return cloudRecordingFolder;
    }

    /**
     * True only for a roster user with role 1. An unknown id gives false.
     */
    public boolean isPresenter(String combinedId) {
        ConfUserInfo userInfo = getConfUserInfo(combinedId);
        return userInfo != null && userInfo.getRole() == 1;
    }

    /**
     * Returns whether a canvas was stored under mediaUid. Only the map entry goes, and the view is
     * not released here.
     */
    public boolean removeShareView(String mediaUid) {
        HwVideoCanvas canvas = this.shareCanvasMap.remove(mediaUid);
        if (canvas != null) {
            Logger.i(TAG, "removeShareView media:%s", mediaUid);
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the chairman id is empty or not in the roster, it checks localCombinedId instead.
     * Example: the chairman has left, but localCombinedId is set and that user is listed, so the
     * result is true.
     */
    public boolean isChairmanPresent() {
        String chairmanCombinedId = getChairmanCombinedId();
        if (!TextUtils.isEmpty(chairmanCombinedId) && getConfUserInfo(chairmanCombinedId) != null) {
            return true;
        }
        String localId = getLocalCombinedId();
        if (TextUtils.isEmpty(localId)) {
            return false;
        }
        return getConfUserInfo(localId) != null;
    }

    /**
     * Matches by combined id, not by object, so a fresh ConfUserInfo with the same id removes the
     * queued one, and duplicates go too.
     */
    public void removeFromWaitingList(List<ConfUserInfo> users) {
        if (CollectionUtil.isEmpty(users)) {
            return;
        }
        Set<String> combinedIds = new HashSet<>();
        for (ConfUserInfo user : users) {
            combinedIds.add(user.getCombinedId());
        }
        for (Iterator<ConfUserInfo> iterator = pendingLeaveUsers.iterator(); iterator.hasNext();) {
            ConfUserInfo user = iterator.next();
            if (combinedIds.contains(user.getCombinedId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Null when no conference info exists.
     */
    public String getSiteId() {
        return (this.getConferenceInfo() != null ? this.getConferenceInfo().getSiteId() : null);
    }

    /**
     * Changes the state's map in place and then pushes the whole map through the mediator.
     * Tracking reports 1 for every value other than "0". Without state or a map, it only logs.
     */
    public void setAnonymousIm(String anonymous, int source) {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            Map<String, String> businessStates = conferenceStateInfo.getBusinessStates();
            businessStates.put("im_anonymous", anonymous);
            InMeetingMediator.getInstance().setConfExtensions(businessStates);
            TrackingManager.getInstance().reportAllowAnonymousChat(!anonymous.equals("0") ? 1 : 0, source);
            return;
        }
        Logger.i(TAG, "setAnonymousIm conferenceStateInfo==null:" + conferenceStateInfo);
    }

    /**
     * One entry per roster user, so a user id that appears under several combined ids is listed
     * more than once.
     */
    public List<String> getUserIdList() {
        List<String> userIdList = new ArrayList<>();
        for (ConfUserInfo user : getAllUsers()) {
            userIdList.add(user.getUserId());
        }
        return userIdList;
    }

    /**
     * Null when no conference state exists.
     */
    public String getChairmanCombinedId() {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        return stateInfo != null ? stateInfo.getChairmanCombinedId() : null;
    }

    /**
     * Only an explicit "0" turns IM off. A missing state or key gives null, which counts as
     * allowed.
     */
    public boolean isImAllowed() {
        return !TextUtils.equals("0", getImEnableState());
    }

    /**
     * Participants come first in their sorted order, then every online audience user in HashMap
     * iteration order, which is not sorted. It returns a new list each call.
     */
    public List<ConfUserInfo> getAllUsers() {
        List<ConfUserInfo> allUsersList = new ArrayList<>();
        allUsersList.addAll(participantList);
        allUsersList.addAll(onlineAudienceMap.values());
        return allUsersList;
    }

    /**
     * Null for an empty userId or an empty roster. Otherwise it returns a set that may be empty,
     * in the order of getAllUsers.
     */
    public Set<String> getCombinedIdsByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        List<ConfUserInfo> allUsersList = getAllUsers();
        if (allUsersList.isEmpty()) {
            return null;
        }
        Set<String> idSet = new LinkedHashSet<>();
        for (ConfUserInfo userInfo : allUsersList) {
            if (userInfo.getUserId().equals(userId)) {
                idSet.add(userInfo.getCombinedId());
            }
        }

        return idSet;
    }

    /**
     * Audience users with role 2 and unknown ids give false. Otherwise the result is true only for
     * state 1.
     */
    public boolean isOnline(String combinedId) {
        if (TextUtils.isEmpty(combinedId)) {
            Logger.e(TAG, "Online combinedId is null");
            return false;
        }
        ConfUserInfo userInfo = this.getConfUserInfo(combinedId);
        if (userInfo == null) {
            Logger.e(TAG, "Online userInfo is null");
            return false;
        } else if (userInfo.getRole() == 2) {
            Logger.e(TAG, "Online userInfo is audience");
            return false;
        } else {
            boolean isOnline = userInfo.getState() == 1;
            Logger.i(TAG, "Current user is online %s", isOnline);
            return isOnline;
        }
    }

    /**
     * Returns the state's own map, changed in place, so the caller can push it. Unlike
     * setAnonymousIm, it does not sync the map itself. It returns null without state.
     */
    public Map<String, String> setWebinarPause(boolean pause) {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            conferenceStateInfo.getBusinessStates().put("webinar_pause", pause ? "1" : "0");
            return conferenceStateInfo.getBusinessStates();
        }
        Logger.i(TAG, "setImEnable conferenceStateInfo==null:" + conferenceStateInfo);
        return null;
    }

    /**
     * Participants are searched before online audience users, so an id present in both gives the
     * participant entry. An empty id gives null.
     */
    public ConfUserInfo getConfUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (participantMap.containsKey(userId)) {
            return participantMap.get(userId);
        }
        if (onlineAudienceMap.containsKey(userId)) {
            return onlineAudienceMap.get(userId);
        }
        return null;
    }

    /**
     * True only when the user's extensions map is non-empty and holds "uExternal" equal to "1". A
     * missing key defaults to "0".
     */
    public boolean isExternalUser(ConfUserInfo userInfo) {
        if (userInfo == null) {
            Logger.e(TAG, "confUserInfo is null");
            return false;
        } else if (userInfo.getExtensions() != null && !userInfo.getExtensions().isEmpty()) {
            String extValue = userInfo.getExtensions().getOrDefault("uExternal", "0");
            return TextUtils.equals(extValue, "1");
        } else {
            Logger.e(TAG, "extension is null");
            return false;
        }
    }

    /**
     * Local mute is applied before the self check, so it takes effect even while self is not yet
     * in the roster. The hands-free flag and the chairman nickname wait until self and conference
     * info both exist. The nickname is filled from self's display name only when the user is
     * chairman and no nickname is set.
     */
    public void applyConferenceState(ConferenceStateInfo infoPayload) {
        if (infoPayload == null) {
            Logger.e(TAG, "set conference conferenceStateInfo is null");
            return;
        }
        SessionManager settings = SessionManager.getInstance();
        settings.setLocalMuted(infoPayload.isConfMicMute());
        ConfUserInfo self = getSelfConfUserInfo();
        ConferenceInfo confStatus = this.conference.getConferenceInfo();
        if (self == null || confStatus == null) {
            return;
        }
        SessionManager.getInstance().setHandsFree(self.isRaiseHanded());

        if (TextUtils.isEmpty(confStatus.getChairmanNickname()) && confStatus.isChairman()) {
            confStatus.setChairmanNickname(self.getDisplayName());
        }
    }

    /**
     * Returns an empty string, not null, for an unknown id.
     */
    public String getDisplayNameByCombinedId(String combinedId) {
        ConfUserInfo userInfo = this.getConfUserInfo(combinedId);
        return userInfo != null ? userInfo.getDisplayName() : "";
    }

    public LocalUserInfoProvider getLocalUserInfoProvider() {
        if (localUserInfoProvider != null) {
            return localUserInfoProvider;
        }
        Logger.e(TAG, "LocalUserInfoProvider is null");
        return null;
    }

    /**
     * Type -1 decides the result. When info or type is missing, it falls back to CallManager's
     * active flag. isAdHocConferenceState does the same using the state info.
     */
    public boolean isAdHocConference() {
        ConferenceInfo info = getConferenceInfo();
        if (info != null && info.getType() != null) {
            return info.getType().intValue() == -1;
        }
        Logger.e(TAG, "Conference info is null:" + info);
        return CallManager.getInstance().isActive();
    }

    public boolean isAdHocConferenceState() {
        ConferenceStateInfo info = getConferenceStateInfo();
        if (info != null && info.getType() != null) {
            return info.getType().intValue() == -1;
        }
        Logger.e(TAG, "Conference info is null:" + info);
        return CallManager.getInstance().isActive();
    }

    /**
     * Unlike the ad-hoc checks, an unknown type gives false. markAsPresentationConference sets
     * this same -2 type.
     */
    public boolean isPresentationConference() {
        ConferenceInfo conferenceInfo = getConferenceInfo();
        if (conferenceInfo != null && conferenceInfo.getType() != null) {
            return conferenceInfo.getType().intValue() == -2;
        } else {
            Logger.e(TAG, "Conference info is null:" + conferenceInfo);
        }
        return false;
    }

    /**
     * The checks run in this order, and the first match wins. im_enable "1" with im_private "2"
     * gives "3". "1" with "1" gives "2". "0" with "1" gives "1". "0" with an empty private value
     * gives "0". Missing states give "3", because isLiveWebinar treats both empty as live.
     */
    public void updateImRoleState() {
        if (isLiveWebinar()) {
            imRoleState = "3";
        } else if (isWebinarBroadcasting()) {
            imRoleState = "2";
        } else if (isWebinarShareOnly()) {
            imRoleState = "1";
        } else {
            imRoleState = "0";
        }
    }

    /**
     * Sends type -2, a 60-minute duration and every user from getAllUsers. Topic and agenda stay
     * unset without conference info. The call does not wait, and success or failure is only
     * logged.
     */
    public void updateOngoingConference() {
        ConferenceService service = ConferenceJoiner.getInstance().getConfService();
        OngoingConfInfo ongoingConfInfo = new OngoingConfInfo();
        ongoingConfInfo.setType(-2);
        ongoingConfInfo.setDuration(60);
        if (this.getConferenceInfo() != null) {
            ongoingConfInfo.setTopic(this.getConferenceInfo().getTopic());
            ongoingConfInfo.setAgenda(this.getConferenceInfo().getAgenda());
        }
        List<Participant> participantList = new ArrayList<>();
        List<ConfUserInfo> infoList = this.getAllUsers();
        if (infoList != null) {
            for (ConfUserInfo info : infoList) {
                participantList.add(
                        new Participant(info.getUserId(), info.getSiteId(), info.getDisplayName()));
            }
        }
        ongoingConfInfo.setParticipants(participantList);

        service.updateOngoingConference(ConferenceJoiner.getInstance().getCurrentConferenceId(), ongoingConfInfo,
                new ConfUpdateCallback() {
                    @Override
                    public void onUpdateSuccess(ConferenceInformation conferenceInformation) {
                        Logger.d(TAG, "onUpdateSuccess:" + conferenceInformation);
                    }

                    @Override
                    public void onUpdateFailed(ApiException exception) {
                        Logger.e(TAG, "onUpdateFailed:" + exception);
                    }
                });
    }

    /**
     * Null when no conference state exists.
     */
    public Integer getWaitingRoomState() {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        return stateInfo != null ? stateInfo.getWaitingRoomState() : null;
    }

    /**
     * Acts only for users already in participantMap. Removing and then adding again re-sorts the
     * user with insertSorted, and places it in the audience or participant list by its current
     * role. The locked id is then set from the user's own locked flag.
     */
    public void removeUserIfPresent(ConfUserInfo user) {
        if (user == null) {
            return;
        }
        boolean removed = this.participantMap.containsKey(user.getCombinedId());
        if (!removed) {
            return;
        }
        removeUserFromLists(user, false);
        addUser(user, false);
        setLockedCombinedId(!user.isLocked() ? null : user.getCombinedId());
    }

    /**
     * Passing null clears only the reference. The roster and other fields stay until clean is
     * called.
     */
    public void setConference(Conference conference) {
        Logger.i(TAG, "set conference" + (conference == null ? ", conference is null" : ""));

        this.conference = conference;
        if (conference == null) {
            return;
        }
        ConferenceStateInfo conferenceStateInfo = conference.getConferenceStateInfo();
        applyConferenceState(conferenceStateInfo);
    }

    /**
     * Returns true only when the list changed. Duplicates and empty ids are refused. Example: with
     * 8 entries and replace true, replaceSpeaker drops one and then appends combinedId.
     */
    public boolean addSpeaker(String combinedId, boolean replace) {
        if (TextUtils.isEmpty(combinedId)) {
            return false;
        }
        if (speakingCombinedIds.contains(combinedId)) {
            return false;
        }
        if (speakingCombinedIds.size() < 8) {
            speakingCombinedIds.add(combinedId);
            return true;
        }
        if (!replace) {
            return false;
        }
        replaceSpeaker(combinedId);
        return true;
    }

    /**
     * A share goes to the front and replaces the old front when there are already two. Example:
     * [S, M] plus share T gives [T, M], and [M] plus share T gives [T, M]. A non-share id
     * overwrites index 1, or index 0 when the list has one entry: [T, M] plus N gives [T, N].
     */
    public void updateVideoSpeaker(String combinedId, boolean isShare) {
        if (isShare) {
            if (videoCombinedIds.size() > 1) {
                videoCombinedIds.remove(0);
            }
            videoCombinedIds.add(0, combinedId);
        } else {
            int index = videoCombinedIds.size() <= 1 ? 0 : 1;
            videoCombinedIds.set(index, combinedId);
        }
        // Keeps the layout at no more than a share slot and a main slot.
        if (videoCombinedIds.size() > 2) {
            List<String> list = videoCombinedIds;
            list.removeAll(list.subList(2, list.size()));
        }
    }

    /**
     * Reads the conference info, not the conferenceEndTime field, and returns null without info.
     */
    public Long getEndTime() {
        ConferenceInfo conferenceInfo = this.getConferenceInfo();
        if (conferenceInfo == null) {
            Logger.e(TAG, "ConferenceInfo is null");
            return null;
        }
        return conferenceInfo.getEndTime();
    }

    /**
     * Uses the same roles as getHostAndCoHostUsers but stops at the first match.
     */
    public boolean hasHostOrCoHost() {
        List<ConfUserInfo> participants = this.getParticipantList();
        if (participants == null || participants.isEmpty()) {
            return false;
        }
        for (ConfUserInfo user : participants) {
            if (user.getRole() == 0) {
                return true;
            } else if (user.getRole() == 4) {
                return true;
            }
        }
        return false;
    }

    public void markAsPresentationConference() {
        ConferenceInfo info = getConferenceInfo();
        if (info != null) {
            info.setType(-2);
        }
    }

    /**
     * Unlike getHostAndCoHostUsers, this scans online audience users too and matches roles 1 and
     * 4.
     */
    public List<ConfUserInfo> getPresenterUsers() {
        List<ConfUserInfo> allList = getAllUsers();
        List<ConfUserInfo> presenterList = new ArrayList<ConfUserInfo>();
        if (allList == null || allList.isEmpty()) {
            return presenterList;
        }

        for (ConfUserInfo user : allList) {
            if (user.getRole() == 1) {
                presenterList.add(user);
            } else if (user.getRole() == 4) {
                presenterList.add(user);
            }
        }
        return presenterList;
    }

    /**
     * False when no private user id is set. Otherwise any other value, null included, gives true.
     */
    public boolean isPrivateImOther(String imPrivate) {
        if (privateImUserId == null) {
            return false;
        }
        return !TextUtils.equals(privateImUserId, imPrivate);
    }

    public boolean isSelfAudience() {
        ConfUserInfo userInfo = getSelfConfUserInfo();
        return userInfo != null && userInfo.getRole() == 2;
    }

    /**
     * A width of 360 or less picks 360x640, and anything wider picks 720x1280. Example: 480 gives
     * 720x1280. Without a profile or video settings, nothing changes.
     */
    public void updateVideoDimensions() {
        ConfProfileInfo profileInfo = ConferenceJoiner.getInstance().getConfService().getProfile();
        if (profileInfo == null || profileInfo.getConferenceVideo() == null) {
            return;
        }
        HwVideoEncoderConfig.VideoDimensions videoDimensions = profileInfo.getConferenceVideo().getWidth() <= 360
                ? HwVideoEncoderConfig.VD_360X640
                : HwVideoEncoderConfig.VD_720X1280;
        SessionManager.getInstance().setVideoDimensions(videoDimensions);
    }

    /**
     * Unlike removeUserIfPresent, this has no membership check and does not update the locked id,
     * so a user who is not yet listed simply gets added.
     */
    public void removeUser(ConfUserInfo user) {
        if (user == null) {
            return;
        }
        this.removeUserFromLists(user, false);
        addUser(user, false);
    }

    /**
     * The view is stored even when the id has no roster entry, and only a log tells the cases
     * apart.
     */
    public void addAttendeeView(String canvasKey, HwVideoCanvas view) {
        boolean isSelf = this.isSelf(canvasKey);
        ConfUserInfo userInfo = this.getConfUserInfo(canvasKey);
        if (userInfo != null) {
            if (isSelf) {
                Logger.i(TAG, "add localView media:" + userInfo.getMediaUid());
            } else {
                Logger.i(TAG, "add attendeeView media:" + userInfo.getMediaUid());
            }
        } else {
            Logger.e(TAG, "addAttendee userInfo is null");
        }
        this.localCanvasMap.put(canvasKey, view);
    }

    /**
     * The first participant in sorted order that is not self and whose state is not 2. Null when
     * none is found.
     */
    public ConfUserInfo findNextAvailableUser() {
        List<ConfUserInfo> participants = getParticipantList();
        for (ConfUserInfo user : participants) {
            if (!TextUtils.equals(getSelfCombinedId(), user.getCombinedId())) {
                if (user.getState() != 2) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * State 1 adds the id once, and any other state removes it.
     */
    public void updateLocalRecordState(ConfUserInfo userInfo) {
        if (userInfo.getLocalRecordState() == 1) {
            if (!localRecordingCombinedIds.contains(userInfo.getCombinedId())) {
                localRecordingCombinedIds.add(userInfo.getCombinedId());
            }
        } else {
            localRecordingCombinedIds.remove(userInfo.getCombinedId());
        }
    }

    /**
     * Must run after setupVideoOption, because the non-capture branch adds audio-only users to
     * param's video option. getLiveTranscoding calls the two in that order. Mix mode 2 with
     * capture on, 1 otherwise, and the bitrate is always 128.
     */
    public final void setupAudioOption(LiveCdnViewParam param) {
        LiveCdnViewParam.MsAudioOption audioOption = new LiveCdnViewParam.MsAudioOption();
        if (instance.isCaptureOn()) {
            audioOption.setAudioMixMode(2);
        } else {
            audioOption.setAudioMixMode(1);
            addAudioUsers(param.getVideoOption());
        }
        audioOption.setBitrate(128);
        param.setAudioOption(audioOption);
    }

    public boolean isSelfMediaOn() {
        ConfUserInfo self = getSelfConfUserInfo();
        if (self == null) {
            return false;
        }
        return self.getMediaState() == 1;
    }

    /**
     * False whenever conference info is missing, even for a matching id.
     */
    public boolean isSelf(String combinedId) {
        return getConferenceInfo() != null && !TextUtils.isEmpty(combinedId) && TextUtils.equals(combinedId,
                getSelfCombinedId());
    }

    /**
     * The old list is emptied before it is replaced, so any holder of it sees it empty. The
     * caller's list itself is stored, and clean later empties that list.
     */
    public void setSortedUsers(List<ConfUserInfo> sortedUsers) {
        sortedUserOrder.clear();
        sortedUserOrder = sortedUsers;
    }

    /**
     * Each speaker not already on video becomes a 0x0 audio-only entry. Example: speakers [A, B,
     * C] and video [B] append entries for A and C.
     */
    public final void addAudioUsers(LiveCdnViewParam.MsVideoOption videoOption) {
        if (speakingCombinedIds.size() > 8) {
            List<String> list = speakingCombinedIds;
            list.removeAll(list.subList(8, list.size()));
        }
        for (String combinedId : speakingCombinedIds) {
            if (videoCombinedIds.contains(combinedId)) {
                continue;
            }
            videoOption.getUsers().add(createTranscodingUser(combinedId, false, false, false));
        }
    }

    /**
     * Only raised-hand users, in bucket order primary, online, then offline. It returns a new list
     * each call.
     */
    public List<ConfUserInfo> getAllUsersList() {
        ArrayList<ConfUserInfo> allUsersList = new ArrayList<ConfUserInfo>();
        allUsersList.addAll(this.getRaisedHandsPrimary());
        allUsersList.addAll(this.getRaisedHandsOnline());
        allUsersList.addAll(this.getRaisedHandsOffline());
        return allUsersList;
    }

    /**
     * For self it uses isSelfMediaOn, which reads the stored self entry rather than the passed
     * object. Users with role 2 are never active.
     */
    public boolean isUserMediaActive(ConfUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        if (userInfo.getRole() == 2) {
            return false;
        }
        if (isSelf(userInfo.getCombinedId())) {
            return isSelfMediaOn();
        }
        return userInfo.getMediaState() == 1;
    }

    /**
     * Any self role other than 2 counts. A role-2 self counts only with media role 1. False
     * without a self entry.
     */
    public boolean isSelfMediaRole() {
        ConfUserInfo self = getSelfConfUserInfo();
        if (self != null && self.getRole() != 2) {
            return true;
        }
        return self != null && self.getMediaRole() == 1;
    }

    /**
     * Copies the fields into the stored object in place, so the lists and maps keep the same
     * instance, but its sorted position is not recomputed. A null input gives true and is only
     * logged. False means the id is not in the roster.
     */
    public boolean updateUser(ConfUserInfo userInfo) {
        if (userInfo == null) {
            Logger.e(TAG, "updateUser null");
            return true;
        }
        ConfUserInfo existing = getConfUserInfo(userInfo.getCombinedId());
        if (existing == null) {
            return false;
        }
        existing.setEnableCamera(userInfo.isEnableCamera());
        existing.setEnableMic(userInfo.isEnableMic());
        existing.setRemarkName(userInfo.getRemarkName());
        existing.setLocked(userInfo.isLocked());
        existing.setNickName(userInfo.getDisplayName());
        existing.setRaiseHanded(userInfo.isRaiseHanded());
        existing.setShareState(userInfo.getShareState());
        existing.setState(userInfo.getState());
        existing.setRtcJoined(userInfo.isRtcJoined());
        existing.setRole(userInfo.getRole());
        existing.setExtensions(userInfo.getExtensions());
        existing.setShareMediaUid(userInfo.getShareMediaUid());
        return true;
    }

    /**
     * Audience users always enter onlineAudienceMap. A local add when audienceList already holds
     * 100 skips the list. Otherwise the user is inserted sorted and the last entry is dropped
     * above 100, which can be the new user if it sorts last. The raised-hand bucket is refreshed
     * on every path.
     */
    public void addUser(ConfUserInfo user, boolean isLocal) {
        if (isAudienceUser(user)) {
            this.onlineAudienceMap.put(user.getCombinedId(), user);
            if (isLocal && audienceList.size() >= 100) {
                updateRaisedHand(user);
                return;
            }
            insertSorted(audienceList, user, audienceMap);
            if (audienceList.size() > 100) {
                ConfUserInfo lastUser = audienceList.get(audienceList.size() - 1);
                removeUserFromList(audienceList, lastUser, audienceMap);
            }
        } else {
            insertSorted(this.participantList, user, this.participantMap);
        }

        updateRaisedHand(user);
    }

    /**
     * Null when there is no state or the key is absent. isImAllowed and the webinar checks depend
     * on that null.
     */
    public String getImEnableState() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            return conferenceStateInfo.getBusinessStates().get("im_enable");
        }
        return null;
    }

    public boolean isUserMediaActiveById(String combinedId) {
        ConfUserInfo userInfo = getConfUserInfo(combinedId);
        return isUserMediaActive(userInfo);
    }

    /**
     * Only media provider value 1 gives true. Without conference info, false.
     */
    public boolean isMediaProviderServerOrHost() {
        return this.getConferenceInfo() != null && this.getConferenceInfo().getMediaProvider() == 1;
    }

    /**
     * Writes the "im_enable" channel attribute as "1" or "0". Nothing is sent without a client,
     * conference info and a peer id. No callback is passed, so the outcome is not observed.
     */
    public void setImAttribute(boolean check) {
        Logger.i(TAG, "setImAttribute:%b", check);
        RtmClient client = ChatManager.getInstance().getClient();
        ConferenceInfo conferenceInfo = this.getConferenceInfo();
        String peerId = ChatManager.getInstance().getPeerId();
        if (client != null && conferenceInfo != null && !TextUtils.isEmpty(peerId)) {
            List<RtmChannelAttribute> params = Collections
                    .singletonList(new RtmChannelAttribute("im_enable", check ? "1" : "0"));
            ChannelAttributeOptions channelAttributeOptions = new ChannelAttributeOptions(true);
            client.addOrUpdateChannelAttributes(peerId, params, channelAttributeOptions, null);
        }
    }

    /**
     * Only canvases with a known width are touched. In the audience-with-share case, the first
     * such canvas gets mode 1 when wider than tall, else 2, and the loop returns, leaving the rest
     * as they are. Example: a 1280x720 canvas gets 1. Otherwise each canvas gets 1 when
     * MediaUiUtil finds a landscape match, else 2.
     */
    public void updateRenderModes() {
        for (Map.Entry<String, HwVideoCanvas> entry : localCanvasMap.entrySet()) {
            HwVideoCanvas canvas = entry.getValue();
            if (canvas.getWidth() > 0) {
                if (isSelfAudience() && hasShareCanvases() && isVideoEnabled()) {
                    if (canvas.getWidth() > canvas.getHeight()) {
                        canvas.setRenderMode(1);
                        setRemoteRenderMode(entry.getKey(), 1);
                    } else {
                        canvas.setRenderMode(2);
                        setRemoteRenderMode(entry.getKey(), 2);
                    }
                    return;
                }
                if (MediaUiUtil.isLandscapeMatch(canvas.getWidth(), canvas.getHeight(),
                        ConferenceJoiner.getInstance().getContext())) {
                    canvas.setRenderMode(1);
                    setRemoteRenderMode(entry.getKey(), 1);
                } else {
                    canvas.setRenderMode(2);
                    setRemoteRenderMode(entry.getKey(), 2);
                }
            }
        }
    }

    /**
     * An id already in userMap is skipped. The scan inserts before the first existing user that
     * does not sort ahead of the new one, so ties go in front. The new user's role picks the
     * comparator. Each insert builds a Collator for the default locale and costs a linear scan.
     */
    public final void insertSorted(List<ConfUserInfo> userList, ConfUserInfo newUser,
            HashMap<String, ConfUserInfo> userMap) {
        String combinedId = newUser.getCombinedId();
        if (userMap.containsKey(newUser.getCombinedId())) {
            Logger.i(TAG, "addConfUserInfo:same userinfo-" + newUser.getDisplayName());
            return;
        }
        Collator collator = Collator.getInstance(Locale.getDefault());
        String chairmanCombinedId = getChairmanCombinedId();
        for (int i = 0; i < userList.size(); ++i) {
            ConfUserInfo user = userList.get(i);
            int result = this.isAudienceUser(newUser) ? this.compareByRaiseHand(collator, newUser, user)
                    : this.compareUsers(collator, this.getSelfCombinedId(), chairmanCombinedId, newUser, user);
            if (result < 1) {
                userList.add(i, newUser);
                userMap.put(combinedId, newUser);
                return;
            }
        }
        userList.add(newUser);
        userMap.put(combinedId, newUser);
    }

    /**
     * Created lazily with the joiner's context. leaveConference releases it and drops the
     * reference, so the next call builds a new view, while clean only detaches its listeners.
     */
    public PrivateChatView getMessageView() {
        if (messageView == null) {
            messageView = new MessageView(ConferenceJoiner.getInstance().getContext());
        }
        return messageView;
    }

    /**
     * Returns the changed map for the caller to push, or null without state.
     */
    public Map<String, String> setImEnable(boolean enable) {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            conferenceStateInfo.getBusinessStates().put("im_enable", enable ? "1" : "0");
            this.setImAttribute(enable);
            return conferenceStateInfo.getBusinessStates();
        } else {
            Logger.i(TAG, "setImEnable conferenceStateInfo==null:" + conferenceStateInfo);
        }
        return null;
    }

    /**
     * Removing before appending makes a user sent again move to the end instead of being
     * duplicated. Example: queue [A, B] plus [A] gives [B, A].
     */
    public void addWaitingUsers(List<ConfUserInfo> users) {
        if (CollectionUtil.isEmpty(users)) {
            return;
        }
        removeFromWaitingList(users);
        addPendingLeaveUsers(users);
    }

    // Drops one speaker that is not on video: a muted one first, else one with the microphone on
    public final void replaceSpeaker(String combinedId) {
        ArrayList<String> missingIds = new ArrayList<>();
        String mutedId = "";
        String unmutedId = "";
        // Speakers already on video are never dropped, and role 1 is skipped. For role 0 the first
        // unmuted and first muted ids are kept while scanning continues. A muted role-2 speaker is
        // taken at once and ends the loop, and an unmuted role-2 one replaces any earlier unmuted
        // pick.
        for (String speakerId : speakingCombinedIds) {
            if (videoCombinedIds.contains(speakerId)) {
                continue;
            }
            ConfUserInfo user = getConfUserInfo(speakerId);
            if (user == null) {
                missingIds.add(speakerId);
                continue;
            }
            if (user.getRole() == 1) {
                continue;
            }
            if (user.getRole() == 0) {
                if (user.isEnableMic()) {
                    if (TextUtils.isEmpty(unmutedId)) {
                        unmutedId = speakerId;
                    }
                } else if (TextUtils.isEmpty(mutedId)) {
                    mutedId = speakerId;
                }
            }
            if (user.getRole() != 2) {
                continue;
            }
            if (!user.isEnableMic()) {
                mutedId = speakerId;
                break;
            }
            unmutedId = speakerId;
        }
        // A muted candidate is preferred. When none is found removedId is empty, nothing matches
        // it, and combinedId is still appended.
        String removedId = TextUtils.isEmpty(mutedId) ? unmutedId : mutedId;
        speakingCombinedIds.remove(removedId);
        // Ids with no roster entry are also cleared out in the same pass.
        if (!missingIds.isEmpty()) {
            speakingCombinedIds.removeAll(missingIds);
        }
        speakingCombinedIds.add(combinedId);
    }

    /**
     * Initials "a" to "m" are mapped here, and anything else goes to setDefaultAvatar, which
     * covers "n" to "z" and the default image. Matching is by exact lowercase string.
     */
    public void setAvatarByLetter(ImageView imageView, String name) {
        int drawable = 0;
        String initial = MediaUiStringUtils.getFirstInitial(name);

        switch (initial) {
            case "a":
                drawable = MediaUiDrawableRes.name_a;
                break;
            case "b":
                drawable = MediaUiDrawableRes.name_b;
                break;
            case "c":
                drawable = MediaUiDrawableRes.name_c;
                break;
            case "d":
                drawable = MediaUiDrawableRes.name_d;
                break;
            case "e":
                drawable = MediaUiDrawableRes.name_e;
                break;
            case "f":
                drawable = MediaUiDrawableRes.name_f;
                break;
            case "g":
                drawable = MediaUiDrawableRes.name_g;
                break;
            case "h":
                drawable = MediaUiDrawableRes.name_h;
                break;
            case "i":
                drawable = MediaUiDrawableRes.name_i;
                break;
            case "j":
                drawable = MediaUiDrawableRes.name_j;
                break;
            case "k":
                drawable = MediaUiDrawableRes.name_k;
                break;
            case "l":
                drawable = MediaUiDrawableRes.name_l;
                break;
            case "m":
                drawable = MediaUiDrawableRes.name_m;
                break;
        }

        if (drawable != 0) {
            imageView.setImageResource(drawable);
        } else {
            this.setDefaultAvatar(imageView, initial);
        }
    }

    /**
     * Negative means userLeft sorts first. ConfUserUtils decides first. On a tie the order is role
     * 4 first, higher share state, raised hand, mic on, then join index for the same user id, and
     * finally display name by collator. Example: both tie, A has share state 1 and B has 0, so -1.
     */
    public final int compareUsers(Collator collator, String selfCombinedId, String chairmanCombinedId,
            ConfUserInfo userLeft, ConfUserInfo userRight) {
        int compare = ConfUserUtils.confUserSortCompare(userLeft.getCombinedId(), userRight.getCombinedId(),
                selfCombinedId, chairmanCombinedId);
        if (compare == 0) {
            if (userLeft.getRole() == 4 && userRight.getRole() != 4) {
                return -1;
            }
            if (userLeft.getRole() != 4 && userRight.getRole() == 4) {
                return 1;
            }
            if (userLeft.getShareState() > userRight.getShareState()) {
                return -1;
            }
            if (userLeft.getShareState() < userRight.getShareState()) {
                return 1;
            }
            if (userLeft.isRaiseHanded() && !userRight.isRaiseHanded()) {
                return -1;
            }
            if (userRight.isRaiseHanded() && !userLeft.isRaiseHanded()) {
                return 1;
            }
            if (userLeft.isEnableMic() && !userRight.isEnableMic()) {
                return -1;
            }
            if (userRight.isEnableMic() && !userLeft.isEnableMic()) {
                return 1;
            }
            if (TextUtils.equals(userLeft.getUserId(), userRight.getUserId())) {
                return userLeft.getJoinIndex() - userRight.getJoinIndex();
            }
            return collator.compare(userLeft.getDisplayName(), userRight.getDisplayName());
        }
        return compare;
    }

    /**
     * Bitrate, frame rate and template are fixed here, and setupVideoUsers fills in the users.
     * This must run before setupAudioOption, which appends to the same option.
     */
    public final void setupVideoOption(LiveCdnViewParam param) {
        LiveCdnViewParam.MsVideoOption videoOption = new LiveCdnViewParam.MsVideoOption();
        videoOption.setBitrate(1800);
        videoOption.setFrameRate(20);
        videoOption.setLiveTemplate(99);
        setupVideoUsers(videoOption);
        param.setVideoOption(videoOption);
    }

    /**
     * True only for an explicit value of 1. Null state or a null value gives false.
     */
    public boolean isShareOpen() {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        return stateInfo != null && stateInfo.getOpenShare() != null && stateInfo.getOpenShare() == 1;
    }

    /**
     * banner is the initial chosen by setAvatarByLetter. Values outside "n" to "z" get the default
     * image.
     */
    public void setDefaultAvatar(ImageView imageView, String banner) {
        switch (banner) {
            case "n":
                imageView.setImageResource(MediaUiDrawableRes.name_n);
                break;
            case "o":
                imageView.setImageResource(MediaUiDrawableRes.name_o);
                break;
            case "p":
                imageView.setImageResource(MediaUiDrawableRes.name_p);
                break;
            case "q":
                imageView.setImageResource(MediaUiDrawableRes.name_q);
                break;
            case "r":
                imageView.setImageResource(MediaUiDrawableRes.name_r);
                break;
            case "s":
                imageView.setImageResource(MediaUiDrawableRes.name_s);
                break;
            case "t":
                imageView.setImageResource(MediaUiDrawableRes.name_t);
                break;
            case "u":
                imageView.setImageResource(MediaUiDrawableRes.name_u);
                break;
            case "v":
                imageView.setImageResource(MediaUiDrawableRes.name_v);
                break;
            case "w":
                imageView.setImageResource(MediaUiDrawableRes.name_w);
                break;
            case "x":
                imageView.setImageResource(MediaUiDrawableRes.name_x);
                break;
            case "y":
                imageView.setImageResource(MediaUiDrawableRes.name_y);
                break;
            case "z":
                imageView.setImageResource(MediaUiDrawableRes.name_z);
                break;
            default:
                imageView.setImageResource(MediaUiDrawableRes.wise_name_default);
        }
    }

    // With a share view, the first id is the share and the second the main speaker
    public final void setupVideoUsers(LiveCdnViewParam.MsVideoOption videoOption) {
        ArrayList<LiveCdnViewParam.MsTranscodingUser> users = new ArrayList<>();
        // Reading the share id here means a running SessionManager counts as a share by self.
        int maxCount = TextUtils.isEmpty(getFirstShareMediaId()) ? 1 : 2;
        // Trims the shared videoCombinedIds in place, so this changes the layout state as well as
        // the option. Example: no share and [X, Y] leaves [X].
        if (videoCombinedIds.size() > maxCount) {
            List<String> list = videoCombinedIds;
            list.removeAll(list.subList(maxCount, list.size()));
        }
        String mainId;
        // With two ids the share gets a full frame and the main id a small view. With one id the
        // main id gets the full frame.
        if (videoCombinedIds.size() == 2) {
            String shareId = videoCombinedIds.get(0);
            mainId = videoCombinedIds.get(1);
            if (!TextUtils.isEmpty(shareId)) {
                users.add(createTranscodingUser(shareId, true, true, false));
            }
        } else if (videoCombinedIds.size() == 1) {
            mainId = videoCombinedIds.get(0);
        } else {
            mainId = "";
        }
        if (!TextUtils.isEmpty(mainId)) {
            users.add(createTranscodingUser(mainId, false, videoCombinedIds.size() == 1,
                    videoCombinedIds.size() == 2));
        }
        videoOption.setUsers(users);
    }

    public boolean isImAnonymous() {
        return TextUtils.equals("1", getImAnonymous());
    }

    public boolean hasSiteId() {
        return this.conference != null && this.conference.getConferenceInfo() != null
                && !TextUtils.isEmpty(this.conference.getConferenceInfo().getSiteId());
    }

    /**
     * The last code point modulo 4 picks one of four colors. Example: "Ann" ends in 'n', 110 % 4 =
     * 2, so the third color. An empty or null name clears the filter.
     */
    public void setAvatarColor(ImageView imageView, String banner) {
        if (TextUtils.isEmpty(banner)) {
            imageView.setColorFilter(null);
        } else {
            int colorIndex = banner.codePointAt(banner.length() - 1) % 4;
            if (colorIndex == 0) {
                imageView.setColorFilter(ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(),
                        ColorRes.name_icon_color1));
            } else if (colorIndex == 1) {
                imageView.setColorFilter(ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(),
                        ColorRes.name_icon_color2));
            } else if (colorIndex == 2) {
                imageView.setColorFilter(ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(),
                        ColorRes.name_icon_color3));
            } else {
                imageView.setColorFilter(ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(),
                        ColorRes.name_icon_color4));
            }

        }
    }

    /**
     * Chairman code first, then attendee code, then the audience code, which may itself be empty.
     * An empty string when no info exists.
     */
    public String getJoinCode() {
        ConferenceInfo conferenceInfo = getInstance().getConferenceInfo();
        if (conferenceInfo == null) {
            Logger.i(TAG, "getJoinCode conferenceInfo == null");
            return "";
        }
        if (!TextUtils.isEmpty(conferenceInfo.getChairmanCode())) {
            Logger.i(TAG, "getJoinCode getChairmanCode");
            return conferenceInfo.getChairmanCode();
        }
        if (!TextUtils.isEmpty(conferenceInfo.getAttendeeCode())) {
            Logger.i(TAG, "getJoinCode getAttendeeCode");
            return conferenceInfo.getAttendeeCode();
        }
        Logger.i(TAG, "getJoinCode getAudienceCode");
        return conferenceInfo.getAudienceCode();
    }

    /**
     * False when there is no conference state.
     */
    public boolean isAnnotating() {
        ConferenceStateInfo stateInfo = this.getConferenceStateInfo();
        return stateInfo != null && stateInfo.isAnnotating();
    }

    /**
     * Raised hands come first, then the lower media role, using the numeric difference, then the
     * display name. Example: media roles 0 and 1 give -1 when neither hand is raised.
     */
    public int compareByRaiseHand(Collator collator, ConfUserInfo userLeft, ConfUserInfo userRight) {
        if (userLeft.isRaiseHanded() && !userRight.isRaiseHanded()) {
            return -1;
        }
        if (userRight.isRaiseHanded() && !userLeft.isRaiseHanded()) {
            return 1;
        }
        int roleCompare = userLeft.getMediaRole() - userRight.getMediaRole();
        if (roleCompare != 0) {
            return roleCompare;
        }
        return collator.compare(userLeft.getDisplayName(), userRight.getDisplayName());
    }

    /**
     * The stream id is the current conference id. Building the param trims videoCombinedIds and
     * speakingCombinedIds in place, so the log shows the trimmed lists.
     */
    public LiveCdnViewParam getLiveTranscoding() {
        LiveCdnViewParam param = new LiveCdnViewParam();
        param.setStreamId(ConferenceJoiner.getInstance().getCurrentConferenceId());
        setupVideoOption(param);
        setupAudioOption(param);
        Logger.i("ConferenceDataManager::CdnPush", "getLiveTranscoding video list:%s audio list:%s param:%s",
                videoCombinedIds, speakingCombinedIds, param);
        return param;
    }

    /**
     * Media type 0 gives true. Without conference info, false.
     */
    public boolean isVideoConference() {
        ConferenceInfo info = getConferenceInfo();
        if (info == null) {
            Logger.e(TAG, "isVideoConference conference info is null");
            return false;
        }
        return info.getMediaType().intValue() == 0;
    }

    // Full-frame 1280x720 view, or a small view near the bottom-right corner
    public final LiveCdnViewParam.MsTranscodingUser createTranscodingUser(String combinedId, boolean isShare,
            boolean fullFrame, boolean smallView) {
        LiveCdnViewParam.MsTranscodingUser user = new LiveCdnViewParam.MsTranscodingUser();
        user.setCombineId(combinedId);
        user.setScreenShare(isShare);
        user.setRenderMode(2);
        if (fullFrame) {
            user.setWidth(1280);
            user.setHeight(720);
            user.setZOrder(1);
        } else if (smallView) {
            user.setWidth(300);
            // 300 / 1.77 is 169.49, stored as 169. x = 1280 - 300 - 30 = 950 and y = 720 - 169 -
            // 100 = 451. If both flags are true, fullFrame wins.
            user.setHeight((int) (user.getWidth() / 1.77));
            user.setX(1280 - user.getWidth() - 30);
            user.setY(720 - user.getHeight() - 100);
            user.setZOrder(2);
        }
        // The 0x0 case is the audio-only entry that addAudioUsers appends.
        if (!fullFrame && !smallView) {
            user.setWidth(0);
            user.setHeight(0);
            user.setZOrder(1);
        }
        user.setBackgroundColor(10066329);
        return user;
    }

    /**
     * True only when the extensions map is non-empty and "uPrivateChat" equals "1". A missing key
     * defaults to "0".
     */
    public boolean isPrivateChatAllowed(ConfUserInfo userInfo) {
        if (userInfo == null) {
            Logger.e(TAG, "confUserInfo is null");
            return false;
        } else if (userInfo.getExtensions() != null && !userInfo.getExtensions().isEmpty()) {
            String extValue = userInfo.getExtensions().getOrDefault("uPrivateChat", "0");
            return TextUtils.equals(extValue, "1");
        } else {
            Logger.e(TAG, "extension is null");
            return false;
        }
    }

    /**
     * 0 without conference state.
     */
    public int getLocalRecordMode() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo == null) {
            return 0;
        }
        return conferenceStateInfo.getLocalRecordMode();
    }

    /**
     * Both conditions must hold: webinar type 3 and a code equal to the audience code.
     */
    public boolean isWebinarAudienceCode(String code) {
        ConferenceInfo info = getConferenceInfo();
        return info != null && info.getType() != null && info.getType().intValue() == 3
                && TextUtils.equals(code, info.getAudienceCode());
    }

    /**
     * Type 3 gives true. A missing type gives false and is logged.
     */
    public boolean isWebinarConference() {
        ConferenceInfo info = getConferenceInfo();
        if (info != null && info.getType() != null) {
            return info.getType().intValue() == 3;
        }
        Logger.e(TAG, "isWebinarConference conference info is null:" + info);
        return false;
    }

    /**
     * Which slot is written depends on isSelfAudience at call time. getOwnConfUserInfo reads the
     * same way, so after a role change it returns the other slot.
     */
    public void setOwnConfUserInfo(ConfUserInfo userInfo) {
        if (isSelfAudience()) {
            ownConfUserInfo = userInfo;
        } else {
            attendeeConfUserInfo = userInfo;
        }
    }

    /**
     * A flip always sets mirror mode 2. Otherwise mode 1 with video enabled, else 2. The stored
     * self canvas is then applied again through setupLocalVideo.
     */
    public void changeLocalCameraState(boolean flip, boolean enableVideo) {
        Logger.i(TAG, "ChangeLocalCameraState isBack:%s,isOpen:%s ", flip, enableVideo);
        Conference conference = this.getConference();
        if (conference != null && conference.getVideoOperator() != null) {
            MediaVideoOperator videoOperator = conference.getVideoOperator();
            HwVideoCanvas localCanvas = this.getLocalCanvas(this.getSelfCombinedId());
            if (flip) {
                localCanvas.setMirrorMode(2);
                videoOperator.setupLocalVideo(localCanvas);
            } else {
                localCanvas.setMirrorMode(enableVideo ? 1 : 2);
                videoOperator.setupLocalVideo(localCanvas);
            }

        } else {
            Logger.e(TAG, "current conference is null:%s", conference);
        }
    }

    /**
     * Reads the locked id from the conference state, not the lockedUserCombinedId field that
     * setLockedCombinedId writes.
     */
    public String getLockedCombinedId() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        return conferenceStateInfo != null ? conferenceStateInfo.getLockedUserCombinedId() : null;
    }

    public boolean hasChairman() {
        return !TextUtils.isEmpty(getChairmanCombinedId());
    }

    /**
     * Null when nothing is tracked, and also when the conference or operator is missing, so
     * muteRemoteVideos stops early.
     */
    public final MediaVideoOperator getVideoOperatorForMute() {
        Logger.i(TAG, "mutedRemoteVideoStream");
        if (remoteStreamUids.isEmpty()) {
            Logger.i(TAG, "mRemoteStreamUidList is empty");
            return null;
        }
        Conference conference = getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");
            return null;
        }
        MediaVideoOperator videoOperator = conference.getVideoOperator();
        if (videoOperator == null) {
            Logger.e(TAG, "video operator is null");
            return null;
        }
        return videoOperator;
    }

    /**
     * True only when "webinar_pause" is "1". A missing state, map or key gives false.
     */
    public boolean isWebinarPaused() {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        if (stateInfo == null) {
            return false;
        }

        Map<String, String> businessStates = stateInfo.getBusinessStates();
        if (businessStates == null) {
            return false;
        }

        if (!businessStates.containsKey("webinar_pause")) {
            return false;
        }

        return "1".equals(businessStates.get("webinar_pause"));
    }

    /**
     * Changes the stored self entry, which isSelfMediaOn and isUserMediaActive read. Nothing
     * happens when self is not listed.
     */
    public void setSelfMediaState(int mediaState) {
        ConfUserInfo userInfo = getSelfConfUserInfo();
        if (userInfo != null) {
            userInfo.setMediaState(mediaState);
        }
    }

    /**
     * Both speaker lists are emptied, and the next refreshSpeakerSelection and refreshSpeakers
     * rebuild them.
     */
    public void clearSpeakers() {
        videoCombinedIds.clear();
        speakingCombinedIds.clear();
    }

    /**
     * 16 when there is no conference info.
     */
    public int getMaxMediaNumber() {
        ConferenceInfo conferenceInfo = this.getConferenceInfo();
        return conferenceInfo != null ? conferenceInfo.getMaxMediaNumber() : 16;
    }

    /**
     * Started means a waiting-room state of 0. Without state, false.
     */
    public boolean isWebinarStarted() {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        if (stateInfo == null) {
            Logger.e(TAG, "isWebinarStart conference info is null:");
            return false;
        }
        return stateInfo.getWaitingRoomState() == 0;
    }

    /**
     * An audience self writes localStreamType, and anyone else writes remoteStreamType.
     * getStreamType reads the matching slot.
     */
    public void setStreamType(int streamType) {
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            localStreamType = streamType;
        } else {
            remoteStreamType = streamType;
        }
    }

    /**
     * Resets per-conference state, but some fields keep their values: sortIndex, role, appCode,
     * hostSiteId, displayTitle, roomName, ownConfUserInfo, attendeeConfUserInfo,
     * localUserInfoProvider, confDetailCache and the messageView reference. No video is released
     * here, so leaveConference releases video before calling it.
     */
    public void clean() {
        Logger.i(TAG, "Clear ConferenceDataManager");
        conference = null;
        if (localCanvasMap != null) {
            localCanvasMap.clear();
        }
        meetingLink = null;
        chairmanPassword = null;

        remoteStreamUids.clear();
        if (shareCanvasMap != null) {
            shareCanvasMap.clear();
        }

        localAudioMuted = false;
        selfCombinedId = null;
        sessionId = null;
        shareSessionId = null;

        remoteStreamType = 2;
        localStreamType = 1;

        localRecordingCombinedIds.clear();
        messageBean = null;
        conferenceEndTime = null;
        shareDenied = false;
        pendingRecord = false;
        videoCombinedIds.clear();
        speakingCombinedIds.clear();
        videoEnabled = true;
        if (messageView != null) {
            messageView.setListener(null);
            messageView.showUserMenu(null);
            messageView.showPrivateMessage(null);
        }
        TokenTaskScheduler.getInstance().setListener(null);
        TokenTaskScheduler.getInstance().cancelCountDown();
        captureOn = false;
        confLocked = false;
        recordingPaused = false;
        lastSharedMediaId = null;

        canCancelJoin = false;
        raisedHandsPrimary.clear();
        raisedHandsOnline.clear();
        raisedHandsOffline.clear();
        subjectName = null;
        cloudRecordName = null;
        hasSubscribed = false;
        chairmanCode = null;
        isJoining = false;
        sharingDenied = false;
        participantList.clear();
        audienceList.clear();
        participantMap.clear();
        audienceMap.clear();
        onlineAudienceMap.clear();
        sortedUserOrder.clear();
        totalParticipantCount = 0;
        mediaSlotCount = 0;
        lockedUserCombinedId = null;
        privateImUserId = null;
        webinarState = null;
        imRoleState = null;
        muteOnJoin = false;
        cloudRecordingFolder = null;
        localCombinedId = null;
        pendingLeaveUsers.clear();
        isWebinarShared = false;
        smoothed = false;
        zeroParticipantEnabled = false;
        trackingKey = null;
        // These two return to 1, not the 0 a fresh instance starts with.
        maxVideoLayer = 1;
        bitrateLevel = 1;
        webinarDuration = 0;
        layoutAuto = true;
        disposed = false;
        searchMode = false;
        imAnonymousFlag = null;
        selfDisplayName = null;
        secondSpeakerName = null;
        shareOrientationLocked = false;
        broadcastHandled = false;
        localRecordApplyForAll = false;
    }

    /**
     * With one entry, that entry counts as the second speaker. With two or more, index 1 does.
     * With none, only an empty string would match.
     */
    public boolean isSecondSpeaker(String combinedId) {
        String defaultSpeaker = "";

        if (videoCombinedIds.size() == 1) {
            defaultSpeaker = videoCombinedIds.get(0);
        }
        String secondSpeaker = defaultSpeaker;
        if (videoCombinedIds.size() > 1) {
            secondSpeaker = videoCombinedIds.get(1);
        }
        return Objects.equals(combinedId, secondSpeaker);
    }

    /**
     * Clears the roster, canvases and counts but keeps the conference, the speaker lists and the
     * messageView reference, which is only released.
     */
    public void resetConferenceData() {
        localRecordingCombinedIds.clear();
        participantMap.clear();
        participantList.clear();
        localCanvasMap.clear();
        shareCanvasMap.clear();
        shareSessionId = null;
        chairmanPassword = null;
        audienceMap.clear();
        audienceList.clear();
        sortedUserOrder.clear();
        mediaSlotCount = 0;
        totalParticipantCount = 0;
        onlineAudienceMap.clear();
        if (messageView != null) {
            messageView.release();
        }
    }

    /**
     * Counts participants with media state 1, leaving out the chairman. Example: chairman plus two
     * others, all media on, gives 2.
     */
    public int getMediaOnUserCount() {
        List<ConfUserInfo> participants = getParticipantList();
        String chairmanCombinedId = getChairmanCombinedId();
        int count = 0;
        for (ConfUserInfo user : participants) {
            if (!TextUtils.isEmpty(chairmanCombinedId) && TextUtils.equals(chairmanCombinedId, user.getCombinedId())
                    || user.getMediaState() != 1) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * The zero-participant id is accepted as video-capable in both stream-type methods without a
     * roster entry.
     */
    public boolean isZeroParticipant(String combinedId) {
        return TextUtils.equals(combinedId, "participant_zero");
    }

    public int getStreamType() {
        return instance.isSelfAudience() ? localStreamType : remoteStreamType;
    }

    /**
     * Missing states count as live. An enabled IM with no private value, or IM allowed with
     * private "2", also counts.
     */
    public boolean isLiveWebinar() {
        if (TextUtils.isEmpty(getImEnableState()) && TextUtils.isEmpty(getImPrivate())) {
            return true;
        }
        if (TextUtils.equals(getImEnableState(), "1") && TextUtils.isEmpty(getImPrivate())) {
            return true;
        }
        return isImAllowed() && isPrivateImAllowedForAll();
    }

    /**
     * Order comes from sortedUserOrder, but the objects come from participantMap, so users no
     * longer listed drop out and each entry is the current instance.
     */
    public List<ConfUserInfo> getSortedParticipants() {
        List<ConfUserInfo> users = new ArrayList<>();
        for (ConfUserInfo user : sortedUserOrder) {
            ConfUserInfo participant = participantMap.get(user.getCombinedId());
            if (participant != null) {
                users.add(participant);
            }
        }
        return users;
    }

    public void removeAttendeeUserInfo(String userCombinedId) {
        if (!TextUtils.isEmpty(CombinedIdUtil.getUserIdFromCombinedId(userCombinedId))) {
            if (getConferenceInfo() != null) {
                if (getConferenceInfo().getAttendeeUserInfoMap() != null) {
                    getConferenceInfo().getAttendeeUserInfoMap().remove(userCombinedId);
                }
            }
        }
    }

    public void refreshSpeakers() {
        speakingCombinedIds.clear();
        // If there is no chairman, no chairman entry is added.
        String chairmanCombinedId = getChairmanCombinedId();
        if (!TextUtils.isEmpty(chairmanCombinedId) && !speakingCombinedIds.contains(chairmanCombinedId)) {
            speakingCombinedIds.add(chairmanCombinedId);
        }
        for (String combinedId : videoCombinedIds) {
            if (!speakingCombinedIds.contains(combinedId)) {
                speakingCombinedIds.add(combinedId);
            }
        }
        List<String> unspokenSpeakers = new ArrayList<>(8);
        List<String> mutedSpeakers = new ArrayList<>(8);
        List<String> mutedCoHosts = new ArrayList<>(8);

        // Role 0 with the mic on is added at once, and with the mic off it is queued. Role 2 with
        // media state 0 is skipped. Role 2 with the mic on goes to mutedCoHosts, and with the mic
        // off to mutedSpeakers. Each queue holds up to 8.
        for (ConfUserInfo user : getAllUsers()) {
            String combinedId = user.getCombinedId();
            if (user.getRole() == 0) {
                if (speakingCombinedIds.contains(combinedId)) {
                    continue;
                }
                if (user.isEnableMic()) {
                    speakingCombinedIds.add(combinedId);
                } else if (unspokenSpeakers.size() < 8) {
                    if (!unspokenSpeakers.contains(combinedId)) {
                        unspokenSpeakers.add(combinedId);
                    }
                }
            }
            if (user.getRole() == 2) {
                if (user.getMediaState() == 0) {
                    continue;
                }
                if (speakingCombinedIds.contains(combinedId)) {
                    continue;
                }
                if (user.isEnableMic()) {
                    if (mutedCoHosts.size() < 8) {
                        if (!mutedCoHosts.contains(combinedId)) {
                            mutedCoHosts.add(combinedId);
                        }
                    }
                } else if (mutedSpeakers.size() < 8) {
                    if (!mutedSpeakers.contains(combinedId)) {
                        mutedSpeakers.add(combinedId);
                    }
                }
            }
            // Reaching 8 returns early and skips the fill steps below.
            if (speakingCombinedIds.size() >= 8) {
                return;
            }
        }
        // Fill order is mutedCoHosts, then unspokenSpeakers, then mutedSpeakers, each capped at
        // the room left under 8. Example: chairman C, video [S], a role-0 user P1 with mic on, a
        // role-0 user P2 with mic off, and a role-2 user A1 with media and mic on give [C, S, P1,
        // A1, P2].
        int mutedCoHostsSize = mutedCoHosts.size();
        if (speakingCombinedIds.size() < 8 && mutedCoHostsSize > 0) {
            int mutedCoHostToAddSize = Math.min(mutedCoHostsSize, 8 - speakingCombinedIds.size());
            speakingCombinedIds.addAll(mutedCoHosts.subList(0, mutedCoHostToAddSize));
        }
        int unspokenSpeakersSize = unspokenSpeakers.size();
        if (speakingCombinedIds.size() < 8 && unspokenSpeakersSize > 0) {
            int unspokenSpeakersToAddSize = Math.min(unspokenSpeakersSize,
                    8 - speakingCombinedIds.size());
            speakingCombinedIds.addAll(unspokenSpeakers.subList(0, unspokenSpeakersToAddSize));
        }
        int mutedSpeakersSize = mutedSpeakers.size();
        if (speakingCombinedIds.size() < 8 && mutedSpeakersSize > 0) {
            int mutedSpeakersToAddSize = Math.min(mutedSpeakersSize, 8 - speakingCombinedIds.size());
            speakingCombinedIds.addAll(mutedSpeakers.subList(0, mutedSpeakersToAddSize));
        }
    }

    /**
     * Same approach as getSortedParticipants, but it looks up onlineAudienceMap.
     */
    public List<ConfUserInfo> getSortedAudience() {
        List<ConfUserInfo> users = new ArrayList<>();
        for (ConfUserInfo user : sortedUserOrder) {
            ConfUserInfo audience = onlineAudienceMap.get(user.getCombinedId());
            if (audience != null) {
                users.add(audience);
            }
        }
        return users;
    }

    /**
     * Needs a private value, IM allowed, and a private value other than "2".
     */
    public boolean isWebinarBroadcasting() {
        if (TextUtils.isEmpty(getImPrivate())) {
            return false;
        }
        return isImAllowed() && !isPrivateImAllowedForAll();
    }

    /**
     * Unlike setImEnable, this also syncs the whole business-state map through the mediator's setConfExtensions.
     */
    public void setPrivateIm(String imEnable, String imPrivate) {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            Map<String, String> businessStates = conferenceStateInfo.getBusinessStates();
            businessStates.put("im_enable", imEnable);
            businessStates.put("im_private", imPrivate);
            setImAttribute(TextUtils.equals("1", imEnable));
            InMeetingMediator.getInstance().setConfExtensions(businessStates);
            return;
        }
        Logger.i(TAG, "setPrivateIm conferenceStateInfo==null:" + conferenceStateInfo);
    }

    /**
     * Rebuilds the video list as the share id first, then the locked id or, failing that, the
     * chairman. Example: no share and locked L gives [L]. A share by S with no locked id gives [S,
     * chairman].
     */
    public void refreshSpeakerSelection() {
        videoCombinedIds.clear();
        String firstShareMediaId = getFirstShareMediaId();
        if (!TextUtils.isEmpty(firstShareMediaId)) {
            videoCombinedIds.add(firstShareMediaId);
        }
        String lockedCombinedId = getLockedCombinedId();
        if (TextUtils.isEmpty(lockedCombinedId)) {
            lockedCombinedId = getChairmanCombinedId();
        }
        if (!TextUtils.isEmpty(lockedCombinedId)) {
            videoCombinedIds.add(lockedCombinedId);
        }
    }

    /**
     * "0" for an unknown user, an empty business-state map, or a missing key.
     */
    public String getPictureInPictureState(String userIdCombinedId) {
        ConfUserInfo userInfo = this.getConfUserInfo(userIdCombinedId);
        if (userInfo == null) {
            Logger.e(TAG, "confUserInfo is null");
            return "0";
        } else if (userInfo.getBusinessStates().isEmpty()) {
            Logger.e(TAG, "businessStates is null");
            return "0";
        } else {
            return userInfo.getBusinessStates()
                    .getOrDefault("OtherPictureInPicture_enable", "0");
        }
    }

    /**
     * Empty string rather than null without state.
     */
    public String getOwnerUserId() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        return conferenceStateInfo != null ? conferenceStateInfo.getOwnerUserId() : "";
    }

    /**
     * Only value 1 counts, and false without state.
     */
    public boolean isCloudRecordEnabled() {
        ConferenceStateInfo stateInfo = this.getConferenceStateInfo();
        if (stateInfo == null) {
            return false;
        }
        return stateInfo.getEnableCloudRecord() == 1;
    }

    /**
     * Video is released and the conference left while the reference still exists, because clean
     * then sets it to null. The message view is dropped last, after clean has detached its
     * listeners.
     */
    public void leaveConference(boolean endConference) {
        if (conference != null) {
            releaseAllVideo();
            conference.leave(endConference);
        }
        clean();
        SessionManager.getInstance().reset();
        if (messageView != null) {
            messageView.release();
            messageView = null;
        }
    }

    public String getImAnonymous() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            return conferenceStateInfo.getBusinessStates().get("im_anonymous");
        }
        return null;
    }

    public String getImPrivate() {
        ConferenceStateInfo conferenceStateInfo = this.getConferenceStateInfo();
        if (conferenceStateInfo != null && conferenceStateInfo.getBusinessStates() != null) {
            return conferenceStateInfo.getBusinessStates().get("im_private");
        }
        return null;
    }

    /**
     * True only when the self user has role 4.
     */
    public boolean isCoHost() {
        ConfUserInfo userInfo = getSelfConfUserInfo();
        return userInfo != null && userInfo.getRole() == 4;
    }

    /**
     * Resuming with a stored canvas only sets up the share view. Otherwise muteRemoteShareStream
     * is called, and the view is released when muting or when the call returns nonzero. Example:
     * mute false and no canvas calls mute(false), and a 0 result keeps the view.
     */
    public void muteRemoteShare(boolean mute) {
        Logger.i(TAG, "muteRemoteShareStream muted:" + mute);
        Conference conference = this.getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");

        } else {
            MediaShareOperator shareOperator = conference.getShareOperator();
            if (shareOperator == null) {
                Logger.e(TAG, "video operator is null");

            } else {
                HwVideoCanvas canvas = this.getFirstShareCanvas();
                if (!mute && canvas != null) {
                    shareOperator.setupShareView(canvas);
                } else {
                    int result = shareOperator.muteRemoteShareStream(mute);
                    if (result != 0 || mute) {
                        shareOperator.releaseShareView();
                    }
                }
            }
        }
    }

    /**
     * Logs and does nothing when the conference or video operator is missing.
     */
    public void setRemoteRenderMode(String combinedId, int renderMode) {
        Conference conference = this.getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");

        } else {
            MediaVideoOperator videoOperator = conference.getVideoOperator();
            if (videoOperator == null) {
                Logger.e(TAG, "video operator is null");

            } else {
                videoOperator.setRemoteRenderMode(combinedId, renderMode);
            }
        }
    }

    public boolean isCoHostUser(String combinedId) {
        ConfUserInfo userInfo = getConfUserInfo(combinedId);
        return userInfo != null && userInfo.getRole() == 4;
    }

    /**
     * On resume the canvas is attached before the stream is unmuted. On mute the view is released
     * after the stream is muted. A resume with no stored canvas still unmutes.
     */
    public void muteRemoteVideo(MediaVideoOperator videoOperator, String uid, boolean mute) {
        if (videoOperator == null) {
            Logger.e(TAG, "video operator is null");

        } else {
            HwVideoCanvas canvas = this.getLocalCanvas(uid);
            if (!mute && canvas != null) {
                videoOperator.setupRemoteVideo(uid, canvas);
            }

            int ret = videoOperator.muteRemoteVideoStream(uid, mute);
            if (mute) {
                videoOperator.releaseRemoteVideo(uid);
            }

            Logger.i(TAG, "muteRemoteVideoStream mute: " + mute + " result " + ret);

        }
    }

    /**
     * Only a non-self, qualifying id is resumed. Every other tracked id is then muted and
     * released, so at most this one id stays tracked. Example: tracked {A, B} and a qualifying B
     * leave {B}. Passing the self id mutes everything tracked and leaves the set empty.
     */
    public void setRemoteStreamType(String combinedId, int streamType) {
        Logger.i(TAG, "setRemoteVideoStreamType streamType is " + streamType);
        boolean result = false;
        Conference conference = this.getConference();
        if (conference == null) {
            Logger.e(TAG, "current conference is null");

        } else if (TextUtils.isEmpty(combinedId)) {
            Logger.e(TAG, "combinedId is null");

        } else {
            MediaVideoOperator videoOperator = conference.getVideoOperator();
            if (videoOperator == null) {
                Logger.e(TAG, "video operator is null");

            } else {
                String selfCombinedId = this.getSelfCombinedId();
                if (!TextUtils.isEmpty(selfCombinedId)) {
                    if (!TextUtils.equals(combinedId, selfCombinedId)) {
                        ConfUserInfo user = ConferenceDataManager.getInstance().getConfUserInfo(combinedId);
                        if (this.isZeroParticipant(combinedId) || (user != null
                                && user.isEnableCamera()
                                && ConferenceDataManager.getInstance().isUserMediaActive(user))) {
                            this.muteRemoteVideo(videoOperator, combinedId, false);
                            videoOperator.setRemoteVideoStreamType(combinedId, streamType);
                            this.remoteStreamUids.remove(combinedId);
                            result = true;
                        }
                    }

                    this.remoteStreamUids.remove(selfCombinedId);
                }

                if (!this.remoteStreamUids.isEmpty()) {
                    for (String uid : this.remoteStreamUids) {
                        this.muteRemoteVideo(videoOperator, uid, true);
                    }

                    this.remoteStreamUids.clear();
                }

                if (result) {
                    this.remoteStreamUids.add(combinedId);
                }
            }

        }
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    /**
     * True when key has a stored share canvas.
     */
    public boolean isSelfAudioFlag(String key) {
        return shareCanvasMap.containsKey(key);
    }

    public String getDisplaySubtitle() {
        return displaySubtitle;
    }

    public void setRecordingPaused(boolean recordingPaused) {
        this.recordingPaused = recordingPaused;
    }

    /**
     * Returns a copy of the map's values in HashMap order, so changing the list leaves the bucket
     * as it is. The online and offline getters work the same way.
     */
    public List<ConfUserInfo> getRaisedHandsPrimary() {
        return new ArrayList<>(raisedHandsPrimary.values());
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * True for the local user, a co-host, or a conference where sharing is open.
     */
    public boolean canStartShare() {
        return isPresentingOrCoHost() || isShareOpen();
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    /**
     * Null when no view is stored for the id.
     */
    public HwVideoCanvas getLocalCanvas(String combinedId) {
        return localCanvasMap.get(combinedId);
    }

    public String getShareSessionId() {
        return shareSessionId;
    }

    public void setDisplaySubtitle(String displaySubtitle) {
        this.displaySubtitle = displaySubtitle;
    }

    /**
     * Returns the live map, so changes by callers affect what muteRemoteVideo and
     * updateRenderModes see.
     */
    public Map<String, HwVideoCanvas> getLocalCanvasMap() {
        return localCanvasMap;
    }

    /**
     * Self counts as local when its combined id equals localCombinedId.
     */
    public boolean isPresentingOrCoHost() {
        return isLocalUser() || isCoHost();
    }

    public void removeLocalCanvas(String combinedId) {
        this.localCanvasMap.remove(combinedId);
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public List<ConfUserInfo> getRaisedHandsOffline() {
        return new ArrayList<>(raisedHandsOffline.values());
    }

    public boolean isHostOrCoHost(String combinedId) {
        return isPresenter(combinedId) || isCoHostUser(combinedId);
    }

    /**
     * Removes the first occurrence and returns whether one existed.
     */
    public boolean removeSpeaker(String combinedId) {
        return speakingCombinedIds.remove(combinedId);
    }

    public void setShareSessionId(String shareSessionId) {
        this.shareSessionId = shareSessionId;
    }

    /**
     * True when the webinar is paused, or when sharing is denied and there is no chairman.
     */
    public boolean isInWebinarSession() {
        return isWebinarPaused() || (isSharingDenied() && !hasChairman());
    }

    public void setLayoutAuto(boolean auto) {
        this.layoutAuto = auto;
    }

    public List<ConfUserInfo> getRaisedHandsOnline() {
        return new ArrayList<>(raisedHandsOnline.values());
    }

    public String getHomeMeetingLink() {
        return meetingLink;
    }

    /**
     * Only im_private "2" counts. isPrivateImOn checks for "1".
     */
    public boolean isPrivateImAllowedForAll() {
        return TextUtils.equals(getImPrivate(), "2");
    }

    public void setMeetingLink(String homeMeetingLink) {
        this.meetingLink = homeMeetingLink;
    }

    /**
     * Returns the field set by setLockedCombinedId and removeUserIfPresent, not the state value
     * read by getLockedCombinedId.
     */
    public String getLockedUserCombinedId() {
        return lockedUserCombinedId;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isLocalUser() {
        return TextUtils.equals(getSelfCombinedId(), localCombinedId);
    }

    public void setMuteOnJoin(boolean muteOnJoin) {
        this.muteOnJoin = muteOnJoin;
    }

    /**
     * Returns the live map, so entries added by callers affect getFirstShareMediaId and
     * getFirstShareCanvas.
     */
    public LinkedHashMap<String, HwVideoCanvas> getShareCanvasMap() {
        return shareCanvasMap;
    }

    /**
     * Writes shareDenied, which isSharingDenied reads. sharingDenied is a separate field, written
     * by setScreenSharingRight and read by hasScreenSharingRight.
     */
    public void setSharingDenied(boolean shareDenied) {
        this.shareDenied = shareDenied;
    }

    /**
     * Returns the live list. Changing it directly leaves participantMap out of step, so roster
     * changes belong in addUser and removeUserFromLists. The same holds for getAudienceList.
     */
    public List<ConfUserInfo> getParticipantList() {
        return participantList;
    }

    public void setPendingRecord(boolean pendingRecord) {
        this.pendingRecord = pendingRecord;
    }

    public List<ConfUserInfo> getAudienceList() {
        return audienceList;
    }

    public boolean isWebinarSharedFlag() {
        return isWebinarShared;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setLocalUserInfoProvider(LocalUserInfoProvider localUserInfoProvider) {
        this.localUserInfoProvider = localUserInfoProvider;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    /**
     * True when either speaker list has an entry.
     */
    public boolean hasSpeakers() {
        return !speakingCombinedIds.isEmpty() || !videoCombinedIds.isEmpty();
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public void setMediaSlotCount(int slots) {
        this.mediaSlotCount = slots;
    }

    /**
     * Null both before setConference and after clean.
     */
    public ConferenceInfo getConferenceInfo() {
        return conference != null ? conference.getConferenceInfo() : null;
    }

    /**
     * Every audience member, online or not; audienceList itself keeps at most 100.
     */
    public int getAudienceCount() {
        return onlineAudienceMap.size();
    }

    /**
     * Counts at most 100 audience users, because addUser caps audienceList.
     */
    public int getTotalUserCount() {
        return getParticipantList().size() + getAudienceList().size();
    }

    public boolean hasLocalRecordingUsers() {
        return !localRecordingCombinedIds.isEmpty();
    }

    /**
     * getParticipantCount uses this value once it reaches 100.
     */
    public void setTotalParticipantCount(int totalParticipantCount) {
        this.totalParticipantCount = totalParticipantCount;
    }

    public void setBitrateLevel(int bitrateLevel) {
        this.bitrateLevel = bitrateLevel;
    }

    public ConferenceStateInfo getConferenceStateInfo() {
        return conference != null ? conference.getConferenceStateInfo() : null;
    }

    /**
     * Stores the field only. The conference state's locked id is not changed here.
     */
    public void setLockedCombinedId(String combinedId) {
        lockedUserCombinedId = combinedId;
    }

    public void setSmoothed(boolean smoothed) {
        this.smoothed = smoothed;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    /**
     * Null until the self combined id is in the roster.
     */
    public ConfUserInfo getSelfConfUserInfo() {
        return this.getConfUserInfo(getSelfCombinedId());
    }

    public boolean isPrivateImOn() {
        return TextUtils.equals(getImPrivate(), "1");
    }

    public String getCloudRecordingFolder() {
        return cloudRecordingFolder;
    }

    public void setCloudRecordingFolder(String cloudRecordingFolder) {
        this.cloudRecordingFolder = cloudRecordingFolder;
    }

    public String getWebinarState() {
        return webinarState;
    }

    public void setZeroParticipantEnabled(boolean zeroParticipantEnabled) {
        this.zeroParticipantEnabled = zeroParticipantEnabled;
    }

    public String getLocalCombinedId() {
        return localCombinedId;
    }

    public boolean isJoining() {
        return isJoining;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public void setLastSharedMediaId(String lastSharedMediaId) {
        this.lastSharedMediaId = lastSharedMediaId;
    }

    public String getImRoleState() {
        return imRoleState;
    }

    public void setWebinarState(String webinarState) {
        this.webinarState = webinarState;
    }

    public void setCanCancelJoin(boolean canCancel) {
        canCancelJoin = canCancel;
    }

    public String getHostSiteId() {
        return hostSiteId;
    }

    public int getMediaSlotCount() {
        return mediaSlotCount;
    }

    public void setLocalCombinedId(String localCombinedId) {
        this.localCombinedId = localCombinedId;
    }

    public boolean isPendingRecord() {
        return pendingRecord;
    }

    public Conference getConference() {
        return conference;
    }

    public int getBitrateLevel() {
        return bitrateLevel;
    }

    public Long getConferenceEndTime() {
        return conferenceEndTime;
    }

    public boolean isConfLocked() {
        return confLocked;
    }

    public void setHostSiteId(String hostSiteId) {
        this.hostSiteId = hostSiteId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public List<ConfUserInfo> getPendingLeaveUsers() {
        return pendingLeaveUsers;
    }

    /**
     * Returns sharingDenied, the field written by setScreenSharingRight.
     */
    public boolean hasScreenSharingRight() {
        return sharingDenied;
    }

    public int getMaxVideoLayer() {
        return maxVideoLayer;
    }

    public String getLastSharedMediaId() {
        return lastSharedMediaId;
    }

    public boolean isCaptureOn() {
        return captureOn;
    }

    public void setConferenceEndTime(Long conferenceEndTime) {
        this.conferenceEndTime = conferenceEndTime;
    }

    public boolean isRecordingPaused() {
        return recordingPaused;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean hasImEnableState() {
        return getImEnableState() != null;
    }

    public boolean isLayoutAuto() {
        return layoutAuto;
    }

    public void setMaxVideoLayer(int maxVideoLayer) {
        this.maxVideoLayer = maxVideoLayer;
    }

    public int getWebinarDuration() {
        return webinarDuration;
    }

    public void setWebinarDuration(int webinarDuration) {
        this.webinarDuration = webinarDuration;
    }

    public void setWebinarShared(boolean webinarShared) {
        isWebinarShared = webinarShared;
    }

    /**
     * Used by updateRenderModes to choose the audience-with-share render rule.
     */
    public boolean hasShareCanvases() {
        return !shareCanvasMap.isEmpty();
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    /**
     * Putting again under an existing key keeps that key's original position in the LinkedHashMap,
     * so the first share stays first.
     */
    public void addShareView(String mediaUid, HwVideoCanvas view) {
        this.shareCanvasMap.put(mediaUid, view);
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public boolean isMuteOnJoin() {
        return muteOnJoin;
    }

    public String getCloudRecordName() {
        return cloudRecordName;
    }

    public boolean isSharingDenied() {
        return shareDenied;
    }

    /**
     * Appends without checking for duplicates. addWaitingUsers removes matching ids first.
     */
    public void addPendingLeaveUsers(List<ConfUserInfo> users) {
        pendingLeaveUsers.addAll(users);
    }

    public boolean hasLocalCanvas(String combinedId) {
        HwVideoCanvas canvas = this.localCanvasMap.get(combinedId);
        return canvas != null;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public boolean hasSubscribedFlagValue() {
        return hasSubscribed;
    }

    public void setCloudRecordName(String cloudRecordName) {
        this.cloudRecordName = cloudRecordName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * A null user gives false.
     */
    public boolean isAudienceUser(ConfUserInfo user) {
        return user != null && user.getRole() == 2;
    }

    public boolean isSmoothed() {
        return smoothed;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Reads the conference state, like getLockedCombinedId.
     */
    public boolean hasLockedUser() {
        return !TextUtils.isEmpty(getLockedCombinedId());
    }

    public void setChairmanPassword(String chairmanPassword) {
        this.chairmanPassword = chairmanPassword;
    }

    /**
     * Returns ownConfUserInfo while self is an audience user, otherwise attendeeConfUserInfo.
     */
    public ConfUserInfo getOwnConfUserInfo() {
        if (isSelfAudience()) {
            return ownConfUserInfo;
        }
        return attendeeConfUserInfo;
    }

    public boolean isSpeaker(String combinedId) {
        return speakingCombinedIds.contains(combinedId);
    }

    /**
     * Started and not paused. Either missing state piece makes this false.
     */
    public boolean isWebinarLive() {
        return isWebinarStarted() && !isWebinarPaused();
    }

    public String getChairmanPassword() {
        return chairmanPassword;
    }

    public boolean isZeroParticipantEnabled() {
        return zeroParticipantEnabled;
    }

    public void setLocalAudioMuted(boolean muted) {
        localAudioMuted = muted;
    }

    /**
     * IM counts as fully closed when IM is not allowed and im_private is not "1".
     */
    public boolean isImFullyClosed() {
        return !isImAllowed() && !isPrivateImOn();
    }

    public void setPrivateImUserId(String userImPrivateUserId) {
        privateImUserId = userImPrivateUserId;
    }

    public void clearShareCanvases() {
        shareCanvasMap.clear();
    }

    public boolean canCancelJoin() {
        return canCancelJoin;
    }

    /**
     * Sets isJoining, which isJoining() returns and clean resets.
     */
    public void setPresent(boolean join) {
        isJoining = join;
    }

    public void clearPendingLeaveUsers() {
        pendingLeaveUsers.clear();
    }

    /**
     * IM is not allowed but im_private is "1", matching the "1" case in updateImRoleState.
     */
    public boolean isWebinarShareOnly() {
        return !isImAllowed() && isPrivateImOn();
    }

    public void setConfLocked(boolean confLocked) {
        this.confLocked = confLocked;
    }

    public boolean hasShareSession() {
        return !TextUtils.isEmpty(shareSessionId);
    }

    public void setScreenSharingRight(boolean screenSharingRight) {
        sharingDenied = screenSharingRight;
    }

    /**
     * Removes the id whatever its record state, unlike updateLocalRecordState.
     */
    public void removeLocalRecording(ConfUserInfo userInfo) {
        localRecordingCombinedIds.remove(userInfo.getCombinedId());
    }

    public void setCaptureOn(boolean captureOn) {
        this.captureOn = captureOn;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Unlike getLocalCanvas, an empty id returns null without a lookup.
     */
    public HwVideoCanvas findLocalCanvas(String combinedId) {
        return TextUtils.isEmpty(combinedId) ? null : localCanvasMap.get(combinedId);
    }
    /**
     * Null when there is no conference info. updateStartTime is given the start time separately.
     */
    public Long getStartTime() {
        ConferenceInfo conferenceInfo = this.getConferenceInfo();
        if (conferenceInfo == null) {
            Logger.e(TAG, "ConferenceInfo is null");
            return null;
        }
        return conferenceInfo.getStartTime();
    }

    /**
     * The end time follows from the start time and the webinar duration in minutes; a missing start
     * time or a duration of 0 leaves it as it was.
     */
    public void updateStartTime(Long startTime) {
        if (startTime == null || webinarDuration <= 0) {
            return;
        }
        // The 60000L literal makes the product a long. Example: a duration of 90 adds 5,400,000 ms
        // to the start time.
        conferenceEndTime = startTime + webinarDuration * 60000L;
    }

    /** The screen's role (initRole: 1 presenter, else 2); kept apart from the self user's meeting role. */
    public int role;

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Writes into the conference state, so getChairmanCombinedId returns it afterwards. Nothing
     * happens without a conference.
     */
    public void setChairmanCombinedId(String combinedId) {
        ConferenceStateInfo stateInfo = getConferenceStateInfo();
        if (stateInfo != null) {
            stateInfo.setChairmanCombinedId(combinedId);
        }
    }

    /**
     * The picture of the current conference's cached detail, or null before loadConfDetail has
     * filled the cache.
     */
    public String getWebinarImageUrl() {
        ConfDetailResponse.ConfDetailBean bean = getCachedConfDetail(ConferenceJoiner.getInstance().getCurrentConferenceId());
        if (bean == null || bean.getConferenceData() == null) {
            return null;
        }
        return bean.getConferenceData().getPicture();
    }

    public String getImAnonymousFlag() {
        return imAnonymousFlag;
    }

    public void setImAnonymousFlag(String imAnonymousFlag) {
        this.imAnonymousFlag = imAnonymousFlag;
    }

    /**
     * Stored apart from the roster, so getSelfName can differ from this value. clean resets it to
     * null.
     */
    public String getSelfDisplayName() {
        return selfDisplayName;
    }

    public void setSelfDisplayName(String selfDisplayName) {
        this.selfDisplayName = selfDisplayName;
    }

    public String getSecondSpeakerName() {
        return secondSpeakerName;
    }

    public void setSecondSpeakerName(String secondSpeakerName) {
        this.secondSpeakerName = secondSpeakerName;
    }

    public boolean isShareOrientationLocked() {
        return shareOrientationLocked;
    }

    public void setShareOrientationLocked(boolean shareOrientationLocked) {
        this.shareOrientationLocked = shareOrientationLocked;
    }

    public boolean isBroadcastHandled() {
        return broadcastHandled;
    }

    public void setBroadcastHandled(boolean broadcastHandled) {
        this.broadcastHandled = broadcastHandled;
    }

    public void setLocalRecordApplyForAll(boolean localRecordApplyForAll) {
        this.localRecordApplyForAll = localRecordApplyForAll;
    }
}
