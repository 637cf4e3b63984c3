/*
 * Keeps a pager's list of page entities in step with the conference's video participants and
 * screen shares, and hands each change to a RecyclerView adapter. Participant ids are held in
 * order in combinedIdList, their canvases in attendeeCanvases, share ids and canvases in
 * shareCombinedIds and shareCanvases, and the pages in pageEntities. The add and remove methods
 * change these collections first and then usually call refreshPages. refreshPages sorts the pages
 * by type, diffs them against the adapter's list with DiffUtil, posts the update through UiExec,
 * and reorders the thumbnails around the chairman. The layout depends on mode flags read from the
 * ConferenceDataManager singleton: an ad-hoc conference gets one type 5 page and an audience
 * member gets one type 4 page. Otherwise a type 0 page holds the first id plus a major view, and
 * from three participants on, thumbnail pages of up to four (type -1) follow after any share page.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.common.util.ConfUserUtils;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.AttendeeEntity;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.P2pVideoAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.SimpleAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.SimpleAudienceFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AttendeesDelegate {
    /**
     * Receives the page list, the diff dispatch, the current index (set to the number of shares)
     * and the indicator total.
     */
    public final BaseAttendeesAdapter adapter;

    // 与会者数据集合
    public final List<ConfPageEntity> pageEntities;

    /**
     * Order matters: a participant's position here decides their thumbnail page and slot (four per
     * page), and index 1 is the fallback major view whenever no major candidate is picked.
     */
    public final List<String> combinedIdList;

    // 演示端数据集合
    public final List<String> shareCombinedIds;

    // 与会者对应的画布集合
    public final Map<String, HwVideoCanvas> attendeeCanvases;

    // 演示端对应的画布集合
    public final Map<String, HwVideoCanvas> shareCanvases;

    /**
     * Supplies the self, chairman, locked-user and share-session ids, the media state of users,
     * and the mode flags that choose the layout.
     */
    public final ConferenceDataManager confManager;

    /**
     * Last id placed in the major view. pickMajorCombinedId reads it as its third choice and
     * overwrites it with any result that is not self; clearMajorView and removeVideoPages reset it
     * to null.
     */
    public String majorCombinedId;

    /**
     * All collections start empty, and no page exists until an add method runs; shareCanvases is
     * the only one that keeps insertion order.
     */
    public AttendeesDelegate(BaseAttendeesAdapter adapter) {
        this.adapter = adapter;
        this.pageEntities = new ArrayList<>();
        this.combinedIdList = new ArrayList<>();
        this.shareCombinedIds = new ArrayList<>();
        this.attendeeCanvases = new HashMap<>();
        this.shareCanvases = new LinkedHashMap<>();
        this.confManager = ConferenceDataManager.getInstance();
    }

    /**
     * Ordering comes from ConfUserUtils, with the self and chairman ids read from the manager at
     * each comparison.
     */
    private int compareCombinedIds(String o1, String o2) {
        return ConfUserUtils.confUserSortCompare(o1,
            o2,
            confManager.getSelfCombinedId(),
            confManager.getChairmanCombinedId());
    }

    /**
     * 增加与会者画面
     *
     * @param combinedId 用户combinedId
     * @param videoCanvas 视频画布
     */
    public void addAttendeeView(String combinedId, HwVideoCanvas videoCanvas) {
        ConfUserInfo userInfo = confManager.getConfUserInfo(combinedId);
        // nickName and mediaId are used only in the log line below.
        String nickName = (userInfo != null) ? (userInfo.getDisplayName() + " isChairman:" + userInfo.isChairman()) : combinedId;
        String mediaId = (userInfo != null) ? userInfo.getMediaUid() : "";
        // A true result means the add is rejected: the canvas is null, the id is already listed,
        // or the user is neither self nor media-active.
        if (canAddAttendee(combinedId, videoCanvas)) {
            return;
        }
        // The result can be -1 when no anchor is found; the clamp below then turns it into an
        // append.
        int attendeeListIndex = findAttendeeInsertPosition(combinedId);
        boolean isP2pConf = confManager.isAdHocConferenceState();
        boolean selfAudience = ConferenceDataManager.getInstance().isSelfAudience();
        Logger.i("AttendeesDelegate",
            "addAttendeeView media:%s position:%d nickName:%s isSelfAudience:%s isP2p:%s",
            mediaId,
            attendeeListIndex,
            nickName,
            selfAudience,
            isP2pConf);
        // Example: with three ids listed, a result of -1 or 7 becomes 3, so the new id goes at the
        // end.
        if (attendeeListIndex < 0 || attendeeListIndex > combinedIdList.size()) {
            attendeeListIndex = combinedIdList.size();
        }
        // The id and canvas are recorded before the mode branches, so isAttendee is true even on
        // the P2P and audience paths, which build no thumbnail pages.
        attendeeCanvases.put(combinedId, videoCanvas);
        combinedIdList.add(attendeeListIndex, combinedId);
        int count = combinedIdList.size();
        // In ad-hoc mode, a page is created only when none exists yet; later joins update only the
        // list and the canvas map, and these early returns skip refreshPages.
        if (isP2pConf) {
            addAttendeeWhenEmpty(combinedId, videoCanvas);
            return;
        }
        // An audience member keeps a single placeholder page, so the layout is not rebuilt per
        // participant.
        if (selfAudience) {
            addPlaceholderPage();
            return;
        }
        // The first and second participants go onto the current page, which is index 1 when a
        // share canvas exists and 0 otherwise. A type 0 page is created when that index has no
        // page.
        if (count < 3) {
            ConfPageEntity currentPage = getPage(getCurrentPageIndex());
            if (currentPage != null) {
                currentPage.addAttendee(combinedId, videoCanvas);
            } else {
                currentPage = new ConfPageEntity();
                currentPage.setEntityType(0);
                currentPage.addAttendee(combinedId, videoCanvas);
                pageEntities.add(currentPage);
            }
        } else if (count == 3) {
            ConfPageEntity thumbnail = new ConfPageEntity();
            thumbnail.setEntityType(-1);
            int startIndex = ConferenceDataManager.getInstance().isSelfAudience() ? 1 : 0;
            for (int idx = startIndex; idx < count; idx++) {
                String id = combinedIdList.get(idx);
                thumbnail.addAttendee(id, attendeeCanvases.get(id));
            }
            pageEntities.add(thumbnail);
        } else {
            // From the fourth participant on, the id is slotted into the thumbnail pages at its
            // list index, and pushed-out entries move later.
            insertMultiPageAttendee(combinedId, videoCanvas, attendeeListIndex);
        }
        refreshPages();
    }

    /**
     * 批量增加与会者画面
     *
     * @param attendeeViews 当前的画布map
     */
    public void addAttendeeViews(Map<String, HwVideoCanvas> attendeeViews) {
        // Only self and media-active users are kept. The TreeMap's key order is replaced by the
        // sort below.
        Map<String, HwVideoCanvas> sortedAttendeeViews = new TreeMap<>();
        for (Map.Entry<String, HwVideoCanvas> entry : attendeeViews.entrySet()) {
            if (confManager.isSelf(entry.getKey()) || confManager.isUserMediaActiveById(entry.getKey())) {
                sortedAttendeeViews.put(entry.getKey(), entry.getValue());
            }
        }
        // If no usable user is given, the existing lists and pages stay as they were.
        if (sortedAttendeeViews.isEmpty()) {
            return;
        }
        // The list is rebuilt from scratch and sorted with the self/chairman-aware comparator;
        // canvases are merged into the map.
        combinedIdList.clear();
        combinedIdList.addAll(sortedAttendeeViews.keySet());
        Collections.sort(combinedIdList, this::compareCombinedIds);
        attendeeCanvases.putAll(sortedAttendeeViews);
        boolean isSelfAudience = ConferenceDataManager.getInstance().isSelfAudience();
        boolean isAdHoc = ConferenceDataManager.getInstance().isAdHocConferenceState();
        Logger.i("AttendeesDelegate", "addAttendeeViews isSelfAudience:%s isP2p:%s", isSelfAudience, isAdHoc);
        // The first sorted id anchors the single P2P page or the first attendee page.
        String combinedId = combinedIdList.get(0);
        HwVideoCanvas videoCanvas = attendeeCanvases.get(combinedId);
        // The ad-hoc and audience modes drop every page, share pages included, and rebuild one
        // page; the helpers dispatch their own diff.
        if (isAdHoc) {
            pageEntities.clear();
            addAttendeeWhenEmpty(combinedId, videoCanvas);
            return;
        } else if (isSelfAudience) {
            pageEntities.clear();
            addPlaceholderPage();
            return;
        }
        int size = combinedIdList.size();
        ConfPageEntity pageEntity = new ConfPageEntity();
        pageEntity.addAttendee(combinedId, videoCanvas);
        pageEntity.setEntityType(0);
        // With two or more participants, the second slot is the picked major, or
        // combinedIdList.get(1) when pickMajorCombinedId gives nothing (for example, when the best
        // candidate is self).
        if (size > 1) {
            String majorCombinedId = pickMajorCombinedId();
            String attendeeCombinedId =
                TextUtils.isEmpty(majorCombinedId) ? combinedIdList.get(1) : majorCombinedId;
            pageEntity.addAttendee(attendeeCombinedId, attendeeCanvases.get(attendeeCombinedId));
        }
        // Old pages are dropped, including share pages. removeFirstShareView then forgets the
        // newest share id, and checkShareView re-adds share pages from the manager's current share
        // map before the attendee page is appended.
        if (!pageEntities.isEmpty()) {
            pageEntities.clear();
            removeFirstShareView();
        }
        pageEntities.add(pageEntity);
        // Thumbnail canvases come from the unfiltered attendeeViews map. With fewer than three
        // ids, no thumbnail page is built.
        addMultiPageAttendees(attendeeViews, size);
        refreshPages();
    }

    /**
     * 添加音频页面
     */
    public void addShareScreenHeader() {
        // Adds a type 3 page at most once; later calls only log. sortPages gives type 3 no
        // priority, so it keeps its place after any share page.
        Logger.i("AttendeesDelegate", "addAudioView");
        ConfPageEntity audioView = findAudioEntity();
        if (audioView == null) {
            ConfPageEntity entity = new ConfPageEntity();
            entity.setEntityType(3);
            pageEntities.add(entity);
            Logger.i("AttendeesDelegate", "addAudioView add succeed");
            refreshPages();
            updateMajorView();
        } else {
            Logger.i("AttendeesDelegate", "addAudioView added");
        }
    }

    /**
     * 增加演示端画面
     *
     * @param remoteUserId 远端演示端id
     * @param canvas 画布
     * @return true表示有新的内容变更，false表示没有内容变更
     */
    public boolean addShareView(String remoteUserId, HwVideoCanvas canvas) {
        // The return value tells the caller whether a page's content changed.
        boolean updateLayer;
        Logger.i("AttendeesDelegate", "add share view ");
        // For a known share id, only the canvas is swapped, on the page whose first attendee is
        // that id. The result is true only when the view object differs. It is also false when no
        // page matches, as for an audience member.
        if (shareCombinedIds.contains(remoteUserId)) {
            updateLayer = false;
            for (ConfPageEntity entity : pageEntities) {
                if (!TextUtils.equals(entity.getAttendeeCombinedId(0), remoteUserId)) {
                    continue;
                }
                if (canvas.getView() != entity.getAttendeeView(0)) {
                    entity.setAttendeeView(0, canvas);
                    updateLayer = true;
                    refreshPages();
                    updateMajorView();
                }
                break;
            }
            Logger.i("AttendeesDelegate", "has contained this info, don't need add again");
            return updateLayer;
        } else {
            updateLayer = true;
        }
        // New shares go to the front, so shareCombinedIds.get(0) is always the most recent one,
        // which removeFirstShareView depends on.
        shareCombinedIds.add(0, remoteUserId);
        shareCanvases.put(remoteUserId, canvas);
        adapter.setCurrentIndex(shareCombinedIds.size());
        // An audience member tracks share ids and canvases but gets no share page.
        if (!ConferenceDataManager.getInstance().isSelfAudience()) {
            // The empty page of showShareLoading gives way to the real share page.
            pageEntities.removeIf(entity -> entity.getEntityType() == 1 && entity.getSize() == 0);
            ConfPageEntity pageEntity = new ConfPageEntity();
            pageEntity.addAttendee(remoteUserId, canvas);
            pageEntity.setEntityType(1);
            // Inserted at index 0; sortPages also keeps type 1 ahead of every page except type 2.
            pageEntities.add(0, pageEntity);
            Logger.i("AttendeesDelegate", "add share entity ");
        }
        refreshPages();
        updateMajorView();
        return updateLayer;
    }

    /**
     * 检测当前的演示画面是否存在
     *
     */
    public void checkShareView() {
        // Brings the share pages in line with the manager's current share map; with no shares
        // there, nothing is touched.
        LinkedHashMap<String, HwVideoCanvas> viewMap = confManager.getShareCanvasMap();
        if (viewMap == null || viewMap.isEmpty()) {
            Logger.i("AttendeesDelegate", "checkShareView map is null");
            return;
        }
        boolean updateView = false;
        // At most one stale share page, one whose id is no longer in the map, is removed per call
        // because of the break.
        for (Iterator<ConfPageEntity> iterator = pageEntities.iterator(); iterator.hasNext(); ) {
            ConfPageEntity entity = iterator.next();
            if (entity.getEntityType() == 1 && !viewMap.containsKey(entity.getAttendeeCombinedId(0))) {
                iterator.remove();
                removeShareAttendee(entity.getAttendeeCombinedId(0));
                break;
            }
        }
        // 仅以最后一个演示端的结果为准
        for (Map.Entry<String, HwVideoCanvas> entry : viewMap.entrySet()) {
            updateView = addShareView(entry.getKey(), entry.getValue());
        }
        // If the last share entry changed nothing, addShareView did not refresh, so the pages and
        // major view are refreshed here; otherwise addShareView already did it.
        if (!updateView) {
            refreshPages();
            updateMajorView();
        }
    }

    /**
     * 查找音频页面
     *
     * @return PageEntity对象
     */
    public ConfPageEntity findAudioEntity() {
        // Returns the first type 3 page, or null when there is none.
        ConfPageEntity audioEntity = null;
        for (ConfPageEntity entity : pageEntities) {
            if (entity.getEntityType() == 3) {
                audioEntity = entity;
                break;
            }
        }
        return audioEntity;
    }

    /**
     * 移除与会者画面
     *
     * @param combinedId 用户id
     */
    public void removeAttendee(String combinedId) {
        ConfUserInfo info = confManager.getConfUserInfo(combinedId);
        Logger.i("AttendeesDelegate",
            "remove attendee view media:%s",
            (info != null ? info.getMediaUid() : ""));
        // In an audio conference the id stays in combinedIdList, and no page is changed.
        if (!confManager.isVideoConference()) {
            Logger.i("AttendeesDelegate", "audio conf no update");
            return;
        }
        // The id and canvas are dropped first, so count already excludes the leaver when the pages
        // are rebuilt.
        combinedIdList.remove(combinedId);
        attendeeCanvases.remove(combinedId);
        int count = combinedIdList.size();
        // When the last participant leaves, the pages are neither trimmed nor refreshed.
        if (count == 0) {
            Logger.e("AttendeesDelegate", "mCombinedIdList size is 0");
            return;
        }
        int entityCount = getEntityCount();
        if (entityCount > 0) {
            removeMajorAttendee(combinedId, count);
            // The expected page count for the remaining participants. For example, with no share,
            // going from 5 to 4 participants gives 0+1+1 = 2 pages.
            int pageCount = getPageCount(count);
            // Thumbnail pages exist only from three participants on, so only then does the
            // leaver's slot need backfilling.
            if (count >= 3) {
                removeMultiPageAttendee(combinedId);
            }
            // Surplus pages at the end are cut off. In the 5-to-4 example, the third page, emptied
            // by the backfill, is removed.
            if (entityCount > pageCount) {
                pageEntities.subList(pageCount, entityCount).clear();
            }
        }
        refreshPages();
    }

    /**
     * 移除演示端数据并更新到adapter
     *
     * @param remoteUserId 远端演示端id
     */
    public final void removeShareAttendee(String remoteUserId) {
        // Only bookkeeping: no page is removed and nothing is refreshed, so callers handle the
        // pages themselves.
        shareCombinedIds.remove(remoteUserId);
        shareCanvases.remove(remoteUserId);
        adapter.setCurrentIndex(shareCombinedIds.size());
    }

    /**
     * 停止演示
     *
     */
    public void removeShareScreen(String remoteUserId) {
        Logger.i("AttendeesDelegate", "remove share screen ");
        // Ids that were never added as shares are ignored.
        if (!shareCombinedIds.contains(remoteUserId)) {
            Logger.i("AttendeesDelegate", "share list doesn't have this info");
            return;
        }
        // Removes the first share page that contains this id.
        for (Iterator<ConfPageEntity> iterator = pageEntities.iterator(); iterator.hasNext(); ) {
            ConfPageEntity entity = iterator.next();
            if (entity.getEntityType() == 1 && entity.contains(remoteUserId)) {
                iterator.remove();
                break;
            }
        }
        removeShareAttendee(remoteUserId);
        refreshPages();
        updateMajorView();
    }

    /**
     * 更新与会者信息
     *
     * @param attendeeViewPosition 与会者视图位置
     * @param conferenceListSize 与会者数据列表
     */
    public void updateAttendeeUsers(int attendeeViewPosition, List<ConfUserInfo> conferenceListSize) {
        // Despite its name, conferenceListSize is the user list. A media-active user who is not
        // listed is added with the manager's local canvas. A listed user without active media is
        // removed, except self.
        for (ConfUserInfo info : conferenceListSize) {
            String userId = info.getCombinedId();
            if (confManager.isUserMediaActive(info) && !isAttendee(userId)) {
                addAttendeeView(userId, confManager.getLocalCanvas(userId));
            } else if (!confManager.isSelf(userId) && !confManager.isUserMediaActive(info)
                && isAttendee(userId)) {
                removeAttendee(userId);
                // When the removed user held the manager's share session id, it is cleared so
                // pickMajorCombinedId stops preferring them.
                String lastMediaPictureClientId = ConferenceDataManager.getInstance().getShareSessionId();
                if (!TextUtils.isEmpty(lastMediaPictureClientId) && lastMediaPictureClientId.equals(userId)) {
                    ConferenceDataManager.getInstance().setShareSessionId(null);
                }
            }
        }
        int confListSize = conferenceListSize.size();
        Logger.i("AttendeesDelegate",
            "updateAttendeeUsers position:%d size:%d",
            attendeeViewPosition,
            confListSize);
        handleHostOrder();
        updateMajorView();
        int entityCount = getEntityCount();
        // Starting at the current page, the page at attendeeViewPosition and its two neighbours
        // get a full view notify, and the others only update their data. For example, a position
        // of 2 notifies pages 1, 2 and 3.
        for (int i = getCurrentPageIndex(); i < entityCount; i++) {
            ConfPageEntity pageEntity = getPage(i);
            if (pageEntity == null) {
                continue;
            }
            if (i == attendeeViewPosition || i == attendeeViewPosition - 1 || i == attendeeViewPosition + 1) {
                pageEntity.notifyAttendeeListView(conferenceListSize);
            } else {
                pageEntity.updateAttendees(conferenceListSize);
            }
        }
    }

    /**
     * 刷新当前音频页
     *
     */
    public void notifyAudioPage() {
        int count = getEntityCount();
        if (count <= 0) {
            return;
        }
        // Only page 0 is checked, so the audio page is notified only while it sorts first.
        ConfPageEntity entity = getPage(0);
        if (entity.getEntityType() != 3) {
            return;
        }
        entity.notifyAttendeeListView();
    }

    /**
     * @param isMuted 是否需要显示
     */
    public void setAttendeeMuted(boolean isMuted) {
        // Each mode drives a different fragment type; if the page's callback is of another type,
        // nothing happens. The flag is forwarded as the minor view's enabled or visible state.
        if (ConferenceDataManager.getInstance().isAdHocConferenceState()) {
            ConfPageEntity entity = getPage(getCurrentPageIndex());
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof P2pVideoAttendeeFragment) {
                    ((P2pVideoAttendeeFragment) callback).setMinorEnabled(isMuted);
                }
            }
        } else if (ConferenceDataManager.getInstance().isSelfAudience()) {
            ConfPageEntity entity = getPage(0);
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof SimpleAudienceFragment) {
                    ((SimpleAudienceFragment) callback).setMinorVisible(isMuted);
                }
            }
        } else {
            ConfPageEntity entity = getPage(getCurrentPageIndex());
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof SimpleAttendeeFragment) {
                    ((SimpleAttendeeFragment) callback).showMinorView(isMuted);
                }
            }
        }
    }

    /**
     * 查找与会者存储坐标
     *
     * @param combinedId 用户combinedId
     * @return 返回查找到的位置
     */
    public final int findAttendeeInsertPosition(String combinedId) {
        int attendeeListIndex = -1;
        // A presenter goes before the first entry whose id does not start with the self user id.
        // The result is -1 when there is none or when an id is empty, and the caller then appends.
        if (confManager.isPresenter(combinedId)) {
            String selfUserId = confManager.getSelfUserId();
            for (int i = 0; i < combinedIdList.size(); i++) {
                String item = combinedIdList.get(i);
                if (!TextUtils.isEmpty(item) && !TextUtils.isEmpty(selfUserId) && !item.startsWith(
                    selfUserId)) {
                    attendeeListIndex = i;
                    break;
                }
            }
            return attendeeListIndex;
        }
        // Otherwise the id goes right after the first entry that starts with the same user id. A
        // slot that is a multiple of 4 moves back by 2. Example: a match at index 3 gives 4, which
        // becomes 2; a match at index 0 gives 1. With no match the result is -1.
        String userIdFromCombinedId = CombinedIdUtil.getUserIdFromCombinedId(combinedId);
        for (int i = 0; i < combinedIdList.size(); i++) {
            String item = combinedIdList.get(i);
            if (item.startsWith(userIdFromCombinedId)) {
                attendeeListIndex = i + 1;
                if (attendeeListIndex % 4 == 0) {
                    attendeeListIndex -= 2;
                }
                break;
            }
        }
        return attendeeListIndex;
    }

    /**
     * 获取焦点view的combinedId
     *
     * @return String型
     */
    public String getCurrentAttendeeId() {
        // If the ad-hoc page's callback is not a P2P fragment, the checks fall through to the
        // audience or attendee branch; null is returned when no fragment matches.
        if (ConferenceDataManager.getInstance().isAdHocConference()) {
            ConfPageEntity entity = getPage(getCurrentPageIndex());
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof P2pVideoAttendeeFragment) {
                    return ((P2pVideoAttendeeFragment) callback).getMajorCombinedId();
                }
            }
        }
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            ConfPageEntity entity = getPage(0);
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof SimpleAudienceFragment) {
                    return ((SimpleAudienceFragment) callback).getCurrentVideoCombinedId();
                }
            }
        } else {
            ConfPageEntity entity = getPage(getCurrentPageIndex());
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof SimpleAttendeeFragment) {
                    return ((SimpleAttendeeFragment) callback).chooseMajorCombinedId();
                }
            }
        }
        return null;
    }

    /**
     * Priority for the major view: the share-session id, then the locked user (never self), then
     * the previous major, then the chairman, each only if still listed; otherwise null. A non-self
     * result is stored in majorCombinedId, while a self result gives null and leaves the field as
     * it was.
     */
    public final String pickMajorCombinedId() {
        String candidateCombinedId = confManager.getChairmanCombinedId();
        String lastLockedCombinedId = confManager.getLockedUserCombinedId();
        String selfCombinedId = confManager.getSelfCombinedId();
        String lastMediaPictureCombinedId = confManager.getShareSessionId();
        if (!TextUtils.isEmpty(lastMediaPictureCombinedId)
            && isAttendee(lastMediaPictureCombinedId)) {
            candidateCombinedId = lastMediaPictureCombinedId;
        } else if (!TextUtils.isEmpty(lastLockedCombinedId)
            && !TextUtils.equals(lastLockedCombinedId, selfCombinedId)
            && isAttendee(lastLockedCombinedId)) {
            candidateCombinedId = lastLockedCombinedId;
        } else if (!TextUtils.isEmpty(majorCombinedId) && isAttendee(majorCombinedId)) {
            candidateCombinedId = majorCombinedId;
        } else if (TextUtils.isEmpty(candidateCombinedId) || !isAttendee(candidateCombinedId)) {
            candidateCombinedId = null;
        }
        if (!confManager.isSelf(candidateCombinedId)) {
            majorCombinedId = candidateCombinedId;
            return candidateCombinedId;
        }
        return null;
    }

    /**
     * 获取当前页坐标
     *
     * @return int型
     */
    public int getCurrentPageIndex() {
        // An audience member has only page 0. Otherwise, a share canvas puts the share page first,
        // so the attendee page moves to index 1.
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            return 0;
        }
        return shareCanvases.isEmpty() ? 0 : 1;
    }

    /**
     * 获取与会者单独布局类型
     *
     * @return int值
     */
    public int getAttendeeListCount() {
        // Returns the current page's fragment-specific layout state, or 0 when the page is missing
        // or has another callback type.
        ConfPageEntity entity = getPage(getCurrentPageIndex());
        if (entity != null) {
            RefreshCallback callback = entity.getAttendeeListView();
            if (callback instanceof SimpleAttendeeFragment) {
                return ((SimpleAttendeeFragment) callback).getMinorState();
            } else if (callback instanceof SimpleAudienceFragment) {
                return ((SimpleAudienceFragment) callback).getDisplayMode();
            } else if (callback instanceof P2pVideoAttendeeFragment) {
                return ((P2pVideoAttendeeFragment) callback).getMinorViewState();
            }
        }
        return 0;
    }

    /**
     * Index of the first thumbnail page: 1 after the major page, or 2 when any share exists.
     * Several shares still take one slot.
     */
    public int getAttendeePageStart() {
        int base = 0;
        base = Math.min(1, shareCanvases.size()) + base;
        return base + 1;
    }

    /**
     * Expected page total: one share page if any, one major page, and ceil(count/4) thumbnail
     * pages from three participants on. Example: 9 participants and one share give 1+1+3 = 5. An
     * audience member always has 1.
     */
    public final int getPageCount(int count) {
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            return 1;
        }
        int shareCount = shareCanvases.size();
        int attendeePages = 0;
        if (count >= 3) {
            attendeePages = (count % 4 == 0) ? count / 4 : count / 4 + 1;
        }
        return Math.min(shareCount, 1) + 1 + attendeePages;
    }

    /**
     * Runs only on an empty list and dispatches the diff directly, without sorting or host
     * reordering.
     */
    public void addPlaceholderPage() {
        if (pageEntities.isEmpty()) {
            ConfPageEntity entity = new ConfPageEntity();
            entity.setEntityType(4);
            pageEntities.add(entity);
            dispatchPageDiff();
        }
    }

    public void handleHostOrder() {
        // Skipped when confManager.isLocalUser() is true.
        if (confManager.isLocalUser()) {
            return;
        }
        String selfCombinedId = confManager.getSelfCombinedId();
        String chairmanCombinedId = confManager.getChairmanCombinedId();
        if (TextUtils.isEmpty(chairmanCombinedId)) {
            return;
        }
        // The chairman's target index is the first entry that is not self. Nothing is done if the
        // chairman is not listed, if the target is 0 or -1, or if the chairman is already there.
        int attendeeListIndex = findSortPosition(chairmanCombinedId);
        int chairmanCombinedIdIndex = combinedIdList.indexOf(chairmanCombinedId);
        if (chairmanCombinedIdIndex < 0 || attendeeListIndex <= 0 || chairmanCombinedIdIndex
            == attendeeListIndex) {
            return;
        }
        // The whole list is re-sorted with the self and chairman ids captured once, not re-read
        // per comparison.
        Collections.sort(combinedIdList, (o1, o2) -> compareWithHost(selfCombinedId,
            chairmanCombinedId,
            o1,
            o2));
        // Under three participants there are no thumbnail pages to refill.
        if (combinedIdList.size() < 3) {
            return;
        }
        int pageStart = getAttendeePageStart();
        int numOfCombinedIds = combinedIdList.size();
        int startIndex = ConferenceDataManager.getInstance().isSelfAudience() ? 1 : 0;
        ConfPageEntity currentPage = null;
        // Thumbnail pages are refilled in list order, four per page, each cleared when its first
        // slot comes up. Example: 6 ids and no share put ids 0-3 on page 1 and 4-5 on page 2, each
        // notified when full or at the last id.
        for (int idx = startIndex; idx < numOfCombinedIds; idx++) {
            int posInPage = idx - startIndex;
            if (posInPage % 4 == 0) {
                int pageIndex = pageStart + posInPage / 4;
                currentPage = getPage(pageIndex);
                if (currentPage != null) {
                    currentPage.clear();
                }
            }
            if (currentPage != null) {
                String id = combinedIdList.get(idx);
                currentPage.addAttendee(id, attendeeCanvases.get(id));
                if (currentPage.getSize() == 4 || idx == numOfCombinedIds - 1) {
                    currentPage.notifyAttendeeListView();
                }
            } else {
                Logger.e("AttendeesDelegate", "handleHostOrder itemData == null");
            }
        }
    }

    /**
     * For any user but self, this returns the index of the first entry not starting with the self
     * user id, or -1. For self's own user id it always returns 1.
     */
    public final int findSortPosition(String combinedId) {
        String selfUserId = confManager.getSelfUserId();
        String userIdFromCombinedId = CombinedIdUtil.getUserIdFromCombinedId(combinedId);
        if (!TextUtils.equals(userIdFromCombinedId, selfUserId)) {
            for (int idx = 0; idx < combinedIdList.size(); idx++) {
                String id = combinedIdList.get(idx);
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(selfUserId) && !id.startsWith(
                    selfUserId)) {
                    return idx;
                }
            }
            return -1;
        }
        return 1;
    }

    /**
     * Acts only if the id was on the current page. With at least two participants left, another
     * major is added (the picked one or index 1); otherwise the page is just redrawn.
     */
    public final void removeMajorAttendee(String combinedId, int count) {
        ConfPageEntity pageEntity = getPage(getCurrentPageIndex());
        if (pageEntity != null) {
            boolean isRemoved = pageEntity.removeAttendeeView(combinedId);
            if (isRemoved && count > 1) {
                String combinedIdMajor = pickMajorCombinedId();
                String candidate = TextUtils.isEmpty(combinedIdMajor) ? combinedIdList.get(1) : combinedIdMajor;
                pageEntity.addAttendeeView(candidate, attendeeCanvases.get(candidate));
            } else if (isRemoved) {
                pageEntity.notifyAttendeeListView();
            }
        }
    }

    /**
     * Finds the first thumbnail page holding the id, removes it, and, unless that page is the
     * last, refills the gap with the first entry of the last page. Example: [A,B,C,D] and [E,F]
     * minus B give [A,C,D,E] and [F].
     */
    public final void removeMultiPageAttendee(String combinedId) {
        int start = getAttendeePageStart();
        int end = getEntityCount();
        for (int i = start; i < end; i++) {
            ConfPageEntity itemData = getPage(i);
            if (itemData == null) {
                Logger.e("AttendeesDelegate", "handleMultiPageRemove itemData == null");
                break;
            }
            if (!itemData.getCombinedIds().contains(combinedId)) {
                continue;
            }
            itemData.removeAttendee(combinedId);
            if (i != end - 1) {
                ConfPageEntity nextPageEntity = getPage(end - 1);
                if (nextPageEntity != null) {
                    AttendeeEntity itemEntity =
                        nextPageEntity.getEntityList().get(0);
                    itemData.addAttendee(itemEntity.getCombinedId(), itemEntity.getVideoCanvas());
                    nextPageEntity.removeAttendee(itemEntity.getCombinedId());
                    nextPageEntity.notifyAttendeeListView();
                }
            }
            itemData.notifyAttendeeListView();
            break;
        }
    }

    /**
     * 在多页缩略图中插入与会者，被挤出的与会者顺延到后续页
     */
    public final void insertMultiPageAttendee(String combinedId, HwVideoCanvas videoCanvas, int position) {
        // For an audience member, the first list entry is not on a thumbnail, so both the count
        // and the slot shift down by one.
        int count = combinedIdList.size();
        int listIndex;
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            count--;
            listIndex = position - 1;
        } else {
            listIndex = position;
        }
        int pageCount = getPageCount(count);
        // Example: slot 6 with no share gives pageIndex 1, so the id goes to page 2 at position 2.
        int pageIndex = listIndex / 4;
        ConfPageEntity pageEntity = getPage(getAttendeePageStart() + pageIndex);
        int insertPosition;
        // An append (the id is at the list's end) or a missing page skips the in-page insert and
        // goes straight to tail placement.
        if (position != combinedIdList.size() - 1 && pageEntity != null) {
            pageEntity.setEntityType(-1);
            insertPosition = listIndex % 4;
            String removedCombinedId = pageEntity.addAttendee(combinedId, videoCanvas, insertPosition);
            // A full page returns the id it pushed out, which then has to be placed. A presenter
            // pushed out is re-inserted one slot later through recursion instead.
            if (removedCombinedId != null) {
                if (confManager.isPresenter(removedCombinedId)) {
                    Logger.i("AttendeesDelegate", "removedCombinedId is host");
                    insertMultiPageAttendee(removedCombinedId, attendeeCanvases.get(removedCombinedId), position + 1);
                    return;
                }
                videoCanvas = attendeeCanvases.get(removedCombinedId);
                combinedId = removedCombinedId;
            } else {
                // Nothing was pushed out, so nothing moves on to a later page.
                return;
            }
        } else {
            insertPosition = -1;
        }
        int entityCount = getEntityCount();
        Logger.i("AttendeesDelegate",
            "handleMultiPages pageCount:%d curPageCount:%d pageIndex:%d itemNull:%s insertPosition:%d",
            pageCount,
            entityCount,
            pageIndex,
            pageEntity == null,
            insertPosition);
        // The pushed-out or appended id opens a new thumbnail page when the expected count exceeds
        // the existing pages. Example: 5 participants, no share, and 2 pages give 3 > 2, so a new
        // page is created. Otherwise it joins the last page.
        if (pageCount > entityCount) {
            ConfPageEntity newPage = new ConfPageEntity();
            newPage.setEntityType(-1);
            newPage.addAttendee(combinedId, videoCanvas);
            pageEntities.add(newPage);
        } else {
            ConfPageEntity lastPage = getPage(entityCount - 1);
            if (lastPage != null) {
                lastPage.addAttendee(combinedId, videoCanvas);
            }
        }
    }

    public void updateMajorView() {
        Logger.i("AttendeesDelegate", "handle major view");
        // Does nothing without a current page; the major view falls back to index 1 when the
        // picker returns nothing, and needs a known canvas.
        ConfPageEntity entity = getPage(getCurrentPageIndex());
        if (entity == null) {
            return;
        }
        // 主视图画面优先级：主演>锁定>上一次画面焦点>主持人
        String combinedId = pickMajorCombinedId();
        if (TextUtils.isEmpty(combinedId) && combinedIdList.size() > 1) {
            combinedId = combinedIdList.get(1);
        }
        if (!TextUtils.isEmpty(combinedId) && attendeeCanvases.containsKey(combinedId)) {
            entity.addAttendeeView(combinedId, attendeeCanvases.get(combinedId), true);
        }
    }

    /**
     * Returns true to reject. The id "participant_zero" is accepted without the media check,
     * provided the canvas is set and the id is not yet listed.
     */
    public final boolean canAddAttendee(String combinedId, HwVideoCanvas videoCanvas) {
        if (videoCanvas == null) {
            Logger.e("AttendeesDelegate", "videoCanvas is null");
            return true;
        }
        if (isAttendee(combinedId)) {
            Logger.e("AttendeesDelegate", "attendees has contains the video");
            return true;
        }
        if (TextUtils.equals("participant_zero", combinedId)) {
            Logger.i("AttendeesDelegate", "current view is zero view");
            return false;
        }
        if (confManager.isSelf(combinedId) || confManager.isUserMediaActiveById(combinedId)) {
            return false;
        }
        Logger.e("AttendeesDelegate", "addAttendeeView user has no media permission");
        return true;
    }

    /**
     * Static form of the sort comparison, with the self and host ids passed in so the caller can
     * fix them once.
     */
    public static int compareWithHost(String localCombined, String hostCombined, String o1,
        String o2) {
        return ConfUserUtils.confUserSortCompare(o1, o2, localCombined, hostCombined);
    }

    /**
     * Type 2 sorts first, then type 1, and every other type counts as equal. Because
     * Collections.sort is stable, those keep their order. Example: types [0, 3, 1, -1] become [1,
     * 0, 3, -1].
     */
    public static int comparePageType(ConfPageEntity first, ConfPageEntity second) {
        if (first.getEntityType() == second.getEntityType()) {
            return 0;
        } else if (first.getEntityType() == 2) {
            return -1;
        } else if (second.getEntityType() == 2) {
            return 1;
        } else if (first.getEntityType() == 1) {
            return -1;
        } else if (second.getEntityType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 通知更新
     */
    public final void dispatchPageDiff() {
        // Compares the adapter's current list with pageEntities. Items match only when they are
        // the same object, and contents match when the types are equal. The diff is computed on
        // the calling thread, and only the adapter update runs through UiExec.
        List<ConfPageEntity> oldPages = adapter.getPageEntities();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldPages.size();
            }

            @Override
            public int getNewListSize() {
                return getPageEntities(AttendeesDelegate.this).size();
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                ConfPageEntity oldItem = ListUtils.getItem(oldPages, oldPos);
                ConfPageEntity newItem = (ConfPageEntity) ListUtils.getItem(getPageEntities(AttendeesDelegate.this),
                    newPos);
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return oldItem.getEntityType() == newItem.getEntityType();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                ConfPageEntity oldItem = ListUtils.getItem(oldPages, oldPos);
                ConfPageEntity newItem = (ConfPageEntity) ListUtils.getItem(getPageEntities(AttendeesDelegate.this),
                    newPos);
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return (oldItem == newItem);
            }
        });
        UiExec.submit(() -> applyDiffResult(result));
    }

    /**
     * Returns the raw list, which is why the diff callback casts its items.
     */
    public static List getPageEntities(AttendeesDelegate attendeesDelegate) {
        return attendeesDelegate.pageEntities;
    }

    /**
     * The new list must be set on the adapter before the updates are dispatched, so the adapter
     * reads the new positions; the indicator total follows the resulting item count.
     */
    private void applyDiffResult(DiffUtil.DiffResult callback) {
        adapter.setPageEntities(pageEntities);
        callback.dispatchUpdatesTo(adapter);
        int itemCount = adapter.getItemCount();
        this.adapter.updateIndicatorTotal(itemCount);
    }

    /**
     * 当图层发生变化时，重新刷新分页
     */
    public final void refreshPages() {
        // Sorting comes before the diff so the adapter receives the final order. handleHostOrder
        // then only refills existing thumbnail pages and notifies them, with no second diff.
        sortPages();
        dispatchPageDiff();
        handleHostOrder();
    }

    /**
     * Drops every type 1 page but leaves the share ids and canvases in place and does not refresh.
     */
    public void removeShareEntities() {
        for (Iterator<ConfPageEntity> iterator = pageEntities.iterator(); iterator.hasNext(); ) {
            ConfPageEntity next = iterator.next();
            if (next.getEntityType() == 1) {
                iterator.remove();
            }
        }
    }

    /**
     * 添加与会者内容
     */
    public final void addMultiPageAttendees(Map<String, HwVideoCanvas> attendeeViews, int count) {
        // Builds thumbnail pages of four from the sorted list. Example: 6 ids, not audience, give
        // [0..3] and [4,5]; the first id therefore also appears on a thumbnail page alongside the
        // major page.
        if (count < 3) {
            return;
        }
        ConfPageEntity currentPage = null;
        int startIndex = ConferenceDataManager.getInstance().isSelfAudience() ? 1 : 0;
        for (int i = startIndex; i < combinedIdList.size(); i++) {
            if ((i - startIndex) % 4 == 0) {
                currentPage = new ConfPageEntity();
                currentPage.setEntityType(-1);
                pageEntities.add(currentPage);
            }
            String combinedId = combinedIdList.get(i);
            if (currentPage != null) {
                currentPage.addAttendee(combinedId, attendeeViews.get(combinedId));
            }
        }
    }

    /**
     * Creates the single type 5 page only on an empty list; otherwise the call does nothing.
     */
    public void addAttendeeWhenEmpty(String combinedId, HwVideoCanvas videoCanvas) {
        if (pageEntities.isEmpty()) {
            ConfPageEntity entity = new ConfPageEntity();
            entity.setEntityType(5);
            entity.addAttendee(combinedId, videoCanvas);
            pageEntities.add(entity);
            dispatchPageDiff();
        }
    }

    /**
     * Forgets the most recent share and then re-syncs the share pages with the manager's share
     * map.
     */
    public final void removeFirstShareView() {
        if (!shareCombinedIds.isEmpty()) {
            removeShareAttendee(shareCombinedIds.get(0));
            checkShareView();
        }
    }

    public final void sortPages() {
        Collections.sort(pageEntities, AttendeesDelegate::comparePageType);
    }

    /**
     * A linear search through the ordered id list.
     */
    public boolean isAttendee(String combinedId) {
        return combinedIdList.contains(combinedId);
    }

    public boolean isShareAttendee(String combinedId) {
        return shareCombinedIds.contains(combinedId);
    }

    public boolean hasShareCanvas() {
        return !shareCanvases.isEmpty();
    }

    public final int getEntityCount() {
        return pageEntities.size();
    }

    /**
     * Forgetting the previous major makes the picker fall through to the chairman or to list index
     * 1.
     */
    public void clearMajorView() {
        majorCombinedId = null;
        updateMajorView();
    }

    /**
     * Ignored for unknown ids or ids without a canvas. The occupant of slot 1 (slot 0 for an
     * audience member) is removed before the new major is added and stored. Unlike
     * pickMajorCombinedId, self is not excluded.
     */
    public void setMajorView(String combinedId) {
        if (TextUtils.isEmpty(combinedId)) {
            return;
        }
        if (attendeeCanvases.containsKey(combinedId)) {
            ConfPageEntity entity = getPage(getCurrentPageIndex());
            if (entity != null) {
                int index = ConferenceDataManager.getInstance().isSelfAudience() ? 0 : 1;
                if (entity.getSize() > index) {
                    entity.removeAttendeeView(entity.getAttendeeCombinedId(index));
                }
                this.majorCombinedId = combinedId;
                entity.addAttendeeView(combinedId, attendeeCanvases.get(combinedId));
            }
        }
    }

    public void refreshAudienceFragment() {
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            ConfPageEntity entity = getPage(0);
            if (entity != null) {
                RefreshCallback callback = entity.getAttendeeListView();
                if (callback instanceof SimpleAudienceFragment) {
                    ((SimpleAudienceFragment) callback).clearMinorContainer();
                }
            }
        }
    }

    /**
     * Same neighbour rule as updateAttendeeUsers, but it scans from page 0: pages within one of
     * currentIndex get a full notify, the rest a data update.
     */
    public void updateAttendeeInfo(int currentIndex, ConfUserInfo info) {
        int pageCount = getEntityCount();
        for (int i = 0; i < pageCount; i++) {
            ConfPageEntity entity = getPage(i);
            if (entity == null) {
                continue;
            }
            if (i == currentIndex || i == currentIndex - 1 || i == currentIndex + 1) {
                entity.notifyAttendeeListView(info);
            } else {
                entity.updateAttendees(info);
            }
        }
    }

    /**
     * The layout mode reaches the page only when its callback is a BaseAttendeeFragment.
     */
    public void updateAttendeeItem(int currentIndex, int layoutMode) {
        ConfPageEntity entity = getPage(currentIndex);
        if (entity != null) {
            RefreshCallback callback = entity.getAttendeeListView();
            if (callback instanceof BaseAttendeeFragment) {
                ((BaseAttendeeFragment) callback).updateLayoutMode(layoutMode);
            }
        }
    }

    /**
     * A share is starting but its canvas has not come yet: an empty share page (type 1) goes in
     * front, where ShareScreenFragment shows an empty container until addShareView fills it. An
     * audience member gets no share page, and an existing share page is kept.
     */
    public void showShareLoading() {
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            return;
        }
        for (ConfPageEntity entity : pageEntities) {
            if (entity.getEntityType() == 1) {
                return;
            }
        }
        Logger.i("AttendeesDelegate", "show share loading page");
        ConfPageEntity entity = new ConfPageEntity();
        entity.setEntityType(1);
        // shareCanvases is still empty at this point, so getCurrentPageIndex keeps returning 0
        // until addShareView stores the canvas.
        pageEntities.add(0, entity);
        refreshPages();
    }

    /**
     * Leaving video mode: the attendee video pages (major, thumbnail and P2P pages) and their
     * canvases go; share, audio and audio-only pages stay.
     */
    public void removeVideoPages() {
        Logger.i("AttendeesDelegate", "removeVideoPages");
        // Share ids and canvases are untouched, so share pages can still be refreshed afterwards.
        pageEntities.removeIf(entity -> entity.getEntityType() == 0 || entity.getEntityType() == -1
            || entity.getEntityType() == 5);
        combinedIdList.clear();
        attendeeCanvases.clear();
        majorCombinedId = null;
        refreshPages();
    }

    /**
     * Live streaming started or stopped: an audience member's page drops its minor views, and the
     * current page is redrawn.
     */
    public void setLiveState(boolean hasLive) {
        // hasLive is only logged; both states redraw the same way.
        Logger.i("AttendeesDelegate", "setLiveState hasLive:%s", hasLive);
        refreshAudienceFragment();
        ConfPageEntity entity = getPage(getCurrentPageIndex());
        if (entity != null) {
            entity.notifyAttendeeListView();
        }
    }

    public ConfPageEntity getPage(int index) {
        // Out-of-range indexes, including -1, give null instead of throwing, which is why every
        // caller null-checks the page.
        return index < getEntityCount() && index >= 0 ? pageEntities.get(index) : null;
    }
}
