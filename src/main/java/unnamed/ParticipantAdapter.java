/*
 * Feeds a RecyclerView with a participant list that can be split into up to three sections, each
 * under a count header that folds its rows: rows from inConfList, rows from the list set by
 * setInConfAttendees, and rows from the secondary list. Callers set the source lists, then
 * AttendeeFilter merges them in buildDisplayList and matches them against the keyword on the
 * Filter worker thread. The results are posted to a message handler, copied into items and split
 * back into per-section lists, which the fold handlers remove from or reinsert into items. Rows
 * are bound per view type, avatars load asynchronously and are checked against the view's tag, and
 * row clicks and admit, call, hang-up and remove actions reach a ParticipantListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.util.ConfAttendeeInviteResultUtils;
import com.huawei.hwmconf.presentation.view.component.PositionFilter;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.enums.WaitingState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingAttendeeBaseInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;

/**
 * items is the only list whose indexes are adapter positions; every other list either feeds it
 * through the filter or mirrors a slice of it.
 */
public class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                implements Filterable,PositionFilter{
   
    /**
     * Callbacks through which row taps and row buttons reach the owning screen; onListEmptyChanged
     * fires after every applied filter result.
     */
    public interface ParticipantListener {
        
        public void onParticipantSelected(AttendeeInfo attendee, boolean inSearch);
        
        public void onListEmptyChanged(boolean empty);
        
        public void onAdmitAttendee(AttendeeInfo attendee);
        
        public void onHangUpAttendee(AttendeeInfo attendee);
        
        public void onCallAttendee(AttendeeInfo attendee);
        
        public void onAttendeeDetailRequest(AttendeeInfo attendee);
    };
    
    /**
     * Also used by AvatarLoadCallback, through getTag, for its log line.
     */
    private static final String TAG = "cq4";
    private final ParticipantListener listener;
    private final AttendeeFilter filter = new AttendeeFilter();
    /**
     * First block of buildDisplayList in both modes; replaced only by setAttendeeLists.
     */
    private final List<AttendeeInfo> inConfList;
    /**
     * Shown under UnjoinedListOption in sectioned mode and appended last in flat mode; replaced by
     * setAttendeeLists.
     */
    private final List<AttendeeInfo> secondaryList;
    /**
     * Holds AttendeeInfo rows mixed with header objects that implement CountProvider, which is why
     * it is untyped and every reader checks instanceof.
     */
    private final List items;
    /**
     * Scratch list reused by buildDisplayList, which clears and refills it on every filter pass.
     */
    private final List<Object> displayList;
    /**
     * Filled by setInConfAttendees; shown under WaitingListOption when a keyword is present and
     * consulted by isInSearchList.
     */
    private final List<AttendeeInfo> searchResults;
    /**
     * Rebuilt by splitSections from items: waitingRoomList holds the rows after
     * MeetingParticipantListOption, waitingList the rows after WaitingListOption, unjoinedList the
     * rows after UnjoinedListOption. The fold handlers remove or reinsert exactly these rows.
     */
    private final List<AttendeeInfo> waitingList;
    private final List<AttendeeInfo> waitingRoomList;
    private final List<AttendeeInfo> unjoinedList;
    /**
     * Built once in the constructor from the invite menu list.
     */
    private final ActionVisibility actionVisibility;
    /**
     * Last applied constraint; the setters re-filter with it so a data refresh keeps the current
     * search.
     */
    private String keyword = "";
    /**
     * Fold state per section: trimSection reads these flags, and the header binders reset them
     * from what items actually shows.
     */
    private boolean waitingRoomExpanded = true;
    private boolean waitingListExpanded = true;
    private boolean unjoinedExpanded = true;
    /**
     * Keys from buildAvatarKey for avatars whose download was started; entries leave only through
     * removePendingAvatar or clearPendingAvatars.
     */
    private final Set<String> pendingAvatarKeys = new HashSet<>();
    /**
     * Speaker list buffered by updateSpeakers while items is empty; applyResults replays it once
     * and then clears it.
     */
    private final List<ConfSpeaker> speakers = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted participant-row tap.
     */
    private long lastClickTime;

    /**
     * Vector methods are synchronised; buildDisplayList reads these lists on the Filter worker
     * thread, while the setters and binders use them from other threads.
     */
    public ParticipantAdapter(ParticipantListener listener) {
        this.listener = listener;
        this.inConfList = new Vector<>();
        this.secondaryList = new Vector<>();
        this.items = new Vector<>();
        this.displayList = new Vector<>();
        this.searchResults = new Vector<>();
        this.waitingList = new Vector<>();
        this.waitingRoomList = new Vector<>();
        this.unjoinedList = new Vector<>();
        this.actionVisibility = new ActionVisibility();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * True only for a plain attendee in a conference that supports guest invites; bindCallButton
     * lets such users redial even though they are not host.
     */
    public static boolean isAttendeeRestricted() {
        if (ConfUiConfig.getInstance().getRole() == ConfRole.ROLE_ATTENDEE) {
            return ConfUiConfig.getInstance().isGuestInviteSupported();
        }
        return false;
    }

    /**
     * Taps on unjoined rows pass no in-search flag. The user's pending avatar keys are dropped
     * after the listener runs.
     */
    private void onUnjoinedItemClick(int position, View view) {
        if (ClickThrottle.isRepeatDefault()) {
            return;
        }
        // position is read when the row is clicked. The bounds and type check stop a click from
        // reading past a shrunk list or treating a header as an attendee.
        if (this.listener != null && position < this.items.size() && (this.items.get(position) instanceof AttendeeInfo)) {
            HCLog.i(TAG, "userClick UnJoined Participant item position = " + position);
            AttendeeInfo attendee = (AttendeeInfo) this.items.get(position);
            this.listener.onParticipantSelected(attendee, false);
            removePendingAvatar(attendee);
        }
    }

    private void onParticipantItemClick(int position, View view) {
        // Ignore clicks that arrive within a second of the previous one
        long lastClickTime = System.currentTimeMillis();
        long lastClickIntervalTime = lastClickTime - this.lastClickTime;
        // Example: a tap at 10,000 ms after one accepted at 9,400 ms gives an interval of 600 and
        // is ignored, while a tap at 10,500 ms is accepted. If the clock moved backwards, now is
        // not greater than lastClickTime and the tap is accepted.
        if (lastClickTime > this.lastClickTime && lastClickIntervalTime < 1000) {
            HCLog.i(TAG, "userClick ignore last = " + this.lastClickTime);
            return;
        }
        // Only accepted taps move the reference time, so a burst of rapid taps keeps being
        // measured against the first accepted one.
        this.lastClickTime = lastClickTime;
        if (this.listener != null && position < this.items.size() && (this.items.get(position) instanceof AttendeeInfo)) {
            HCLog.i(TAG, "userClick Participant item position = " + position);
            AttendeeInfo attendee = (AttendeeInfo) this.items.get(position);
            // Tells the listener whether this attendee also appears in searchResults, matched by
            // user id.
            boolean inSearch = isInSearchList(attendee);
            this.listener.onParticipantSelected(attendee, inSearch);
            removePendingAvatar(attendee);
        }
    }

    private void onAdmitClick(AttendeeInfo info, View view) {
        ParticipantListener participantListener = this.listener;
        if (participantListener != null) {
            participantListener.onAdmitAttendee(info);
        }
    }

    /**
     * Toggles the rows under the first header, which buildDisplayList puts at index 0, so its rows
     * start at index 1.
     */
    private void onWaitingRoomFoldClick(HeaderViewHolder viewHolder, View view) {
        if (this.waitingRoomList.isEmpty()) {
            return;
        }
        // Expanded is read from items rather than the flag: an attendee at index 1 means the rows
        // are showing. The name waitingListState is kept as is.
        boolean waitingListState = this.items.size() > 1 && (this.items.get(1) instanceof AttendeeInfo);
        if (waitingListState) {
            this.waitingRoomExpanded = false;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_down, null),
                                    (Drawable) null);
            // removeAll drops the rows by equality; they are contiguous from index 1, so a single
            // range notification of the section size matches.
            this.items.removeAll(this.waitingRoomList);
            notifyItemRangeRemoved(1, this.waitingRoomList.size());
        } else {
            this.waitingRoomExpanded = true;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_up, null),
                                    (Drawable) null);
            // Reinserts the saved rows directly under the header, the exact range that the
            // collapse removed.
            this.items.addAll(1, this.waitingRoomList);
            notifyItemRangeInserted(1, this.waitingRoomList.size());
        }
        // Status 1 reports a collapse and 0 an expand.
        try {
            ThreadManager.getAnalytics().reportClick("Participant", "meeting_list_fold",
                                new JSONObject().put("status", waitingListState ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * Same toggle for the rows after WaitingListOption. Their start shifts with the size of the
     * first section, so it is found by scanning.
     */
    private void onWaitingListFoldClick(HeaderViewHolder viewHolder, View view) {
        if (this.waitingList.size() == 0) {
            return;
        }
        // Example: items [header, a, b, WaitingListOption, c, d] gives nextPos 4; an attendee at
        // index 4 means c and d are removed as range (4, 2).
        int nextPos = waitingRowStart();
        boolean waitingListState = nextPos < this.items.size() && (this.items.get(nextPos) instanceof AttendeeInfo);
        if (waitingListState) {
            this.waitingListExpanded = false;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_down, null),
                                    (Drawable) null);
            this.items.removeAll(this.waitingList);
            notifyItemRangeRemoved(nextPos, this.waitingList.size());
        } else {
            this.waitingListExpanded = true;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_up, null),
                                    (Drawable) null);
            this.items.addAll(nextPos, this.waitingList);
            notifyItemRangeInserted(nextPos, this.waitingList.size());
        }
        try {
            ThreadManager.getAnalytics().reportClick("Participant", "waiting_list_fold",
                                new JSONObject().put("status", waitingListState ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * Returns the index just after the WaitingListOption header, or items.size() when there is
     * none, which makes the callers' expanded check false.
     */
    private int waitingRowStart() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof WaitingListOption) {
                return i + 1;
            }
        }
        return this.items.size();
    }

    /**
     * buildDisplayList places unjoined rows last, so expanded is read from the final item and the
     * rows are appended or removed at the end.
     */
    private void onUnjoinedFoldClick(HeaderViewHolder viewHolder, View view) {
        if (this.unjoinedList.isEmpty()) {
            return;
        }
        boolean waitingListState = this.items.get(this.items.size() - 1) instanceof AttendeeInfo;
        if (waitingListState) {
            this.unjoinedExpanded = false;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_down, null),
                                    (Drawable) null);
            this.items.removeAll(this.unjoinedList);
            // After removal, items.size() equals the old start index. Example: size 8 with two
            // unjoined rows at 6 and 7 becomes size 6, so range (6, 2) is reported.
            notifyItemRangeRemoved(this.items.size(), this.unjoinedList.size());
        } else {
            this.unjoinedExpanded = true;
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                            AppContextHolder.getApplication().getResources()
                                .getDrawable(R.drawable.hwmconf_waiting_room_arrow_up, null),
                                    (Drawable) null);
            // The start is captured before addAll, because the append changes the size.
            int start = this.items.size();
            this.items.addAll(this.unjoinedList);
            notifyItemRangeInserted(start, this.unjoinedList.size());
        }
        try {
            // Status is read after the toggle: a header as the last item (collapsed) gives 1 and
            // an attendee gives 0, matching the other fold reports.
            ThreadManager.getAnalytics().reportClick("Participant", "unjoined_list_fold",
                                new JSONObject()
                                    .put("status", this.items.get(this.items.size() - 1)
                                        instanceof AttendeeInfo ? 0 : 1));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * hangUp is the flag captured when the button was bound, so the action matches the label shown
     * at that time.
     */
    private void onHangUpOrCallClick(boolean hangUp, AttendeeInfo info, View view) {
        ParticipantListener participantListener = this.listener;
        if (participantListener == null) {
            return;
        } else if (hangUp) {
            participantListener.onHangUpAttendee(info);
        } else {
            participantListener.onCallAttendee(info);
        }
    }

    /**
     * Picks one share icon by priority: broadcast auxiliary picture, then active sharing, then an
     * invite to share; otherwise the icon is hidden. Sharing gets a distinct icon when this user
     * is the sharer WatchStrategyHelper picks to watch, compared by user id.
     */
    public final void bindAuxShareState(ParticipantViewHolder viewHolder, AttendeeInfo info) {
        if (info.getIsBroadcastedAuxPic()) {
            viewHolder.shareIcon.setImageResource(R.drawable.hwmconf_participant_popup_broadcast_sharing);
            viewHolder.shareIcon.setVisibility(View.VISIBLE);
        } else if (info.getIsSharing()) {
            AuxSharer auxSharerToWatch = WatchStrategyHelper.getToWatchAuxSharer();
            if (auxSharerToWatch != null && auxSharerToWatch.getUserId() == info.getUserId()) {
                viewHolder.shareIcon.setImageResource(R.drawable.hwmconf_participant_state_share_now_watching);
            } else {
                viewHolder.shareIcon.setImageResource(R.drawable.hwmconf_participant_state_share);
            }
            viewHolder.shareIcon.setVisibility(View.VISIBLE);
        } else if (info.getIsInviteShare()) {
            viewHolder.shareIcon.setImageResource(R.drawable.hwmconf_participant_state_invite_share);
            viewHolder.shareIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list shown under WaitingListOption and re-runs the filter with the stored
     * keyword. A null list changes nothing and starts no filter pass.
     */
    public void setInConfAttendees(List<AttendeeInfo> inConfAttendees) {
        if (inConfAttendees != null) {
            this.searchResults.clear();
            this.searchResults.addAll(inConfAttendees);
            getFilter().filter(this.keyword);
        }
    }

    /**
     * Replaces the first and the unjoined source lists, then re-filters with the current keyword;
     * items changes only once the filter result is applied.
     */
    public void setAttendeeLists(List<AttendeeInfo> inConfAttendees, List<AttendeeInfo> secondaryAttendees) {
        this.inConfList.clear();
        this.inConfList.addAll(inConfAttendees);
        this.secondaryList.clear();
        this.secondaryList.addAll(secondaryAttendees);
        getFilter().filter(this.keyword);
    }

    
    /**
     * Marks attendee rows as speaking when their user id is in the new speaker list and clears the
     * mark otherwise. With no rows yet, the list is buffered in speakers for applyResults to
     * replay.
     */
    public void updateSpeakers(List<ConfSpeaker> confSpeakers) {
        Map<Integer, ConfSpeaker> speakersMap = buildSpeakerMap(confSpeakers);
        List<Object> list = this.items;
        if (list == null || list.isEmpty()) {
            // Buffering replaces any earlier buffered list; a null argument leaves the buffer
            // empty.
            this.speakers.clear();
            if (confSpeakers != null) {
                this.speakers.addAll(confSpeakers);
                return;
            }
            return;
        }
        for (int i = 0; i < this.items.size(); i++) {
            // Skips null entries and header rows.
            if (!(this.items.get(i) == null || !(this.items.get(i) instanceof AttendeeInfo))) {
                MeetingAttendeeBaseInfo attendee = (AttendeeInfo) this.items.get(i);
                if (attendee.getIsSpeaking()) {
                    if (!speakersMap.containsKey(attendee.getUserId())) {
                        attendee.setIsSpeaking(false);
                        // When applyResults is the caller, the buffer is still non-empty here, so
                        // per-row notifications are skipped; applyResults then redraws everything
                        // with notifyDataSetChanged.
                        if (this.speakers.isEmpty()) {
                            notifyItemChanged(i);
                        }
                    }
                } else if (speakersMap.containsKey(attendee.getUserId())) {
                    attendee.setIsSpeaking(true);
                    if (this.speakers.isEmpty()) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns early for a position that is no longer in items or holds null.
        if (position >= this.items.size() || this.items.get(position) == null) {
            return;
        }
        if (viewHolder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) viewHolder, position);
        } else if (viewHolder instanceof UnjoinedViewHolder) {
            bindUnjoinedViewHolder((UnjoinedViewHolder) viewHolder, position);
        } else if (viewHolder instanceof ParticipantViewHolder) {
            bindParticipantViewHolder((ParticipantViewHolder) viewHolder, position);
        } else {
            HCLog.e(TAG, "onBindViewHolder viewHolder not instanceof valid ViewHolder!");
        }
    }

    /**
     * Dispatches on the header object's class. After dispatch, the right-side text and image are
     * always hidden.
     */
    public final void bindHeaderViewHolder(HeaderViewHolder viewHolder, int position) {
        Object item = this.items.get(position);
        if (!(item instanceof CountProvider)) {
            HCLog.e(TAG, "Model in list didn't match view holder!");
            return;
        }
        if (item instanceof MeetingParticipantListOption) {
            bindInConfHeader(viewHolder, (MeetingParticipantListOption) item);
        } else if (item instanceof UnjoinedListOption) {
            bindUnjoinedHeader(viewHolder, (UnjoinedListOption) item);
        } else if (item instanceof WaitingListOption) {
            bindWaitingHeader(viewHolder, (WaitingListOption) item);
        }
        viewHolder.rightText.setVisibility(View.GONE);
        viewHolder.rightImage.setVisibility(View.GONE);
    }

    public final void bindUnjoinedViewHolder(UnjoinedViewHolder viewHolder, int position) {
        Object item = this.items.get(position);
        if (!(item instanceof AttendeeInfo)) {
            HCLog.e(TAG, "bindAttendeesUnJoinedViewHolder, Model in list didn't match view holder!");
            return;
        }
        AttendeeInfo info = (AttendeeInfo) item;
        // The listener reads the holder's adapter position at tap time, not the position at bind
        // time, and ignores taps on holders reported as NO_POSITION.
        viewHolder.itemView.setOnClickListener(view -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onUnjoinedItemClick(pos, view);
            }
        });
        bindAvatar(viewHolder.avatarView, info);
        bindCallingIcon(viewHolder.callingIcon, info);
        bindDeviceIcon(viewHolder.deviceIcon, info);
        bindDisplayName(viewHolder.nameText, info);
        bindExternalTag(viewHolder.externalText, info);
        bindInviteStatus(viewHolder.statusText, info);
        bindCallButton(viewHolder.hangupButton, info);
        bindRemoveButton(viewHolder.removeButton, info);
    }

    public final void bindParticipantViewHolder(ParticipantViewHolder viewHolder, int position) {
        Object item = this.items.get(position);
        if (!(item instanceof AttendeeInfo)) {
            HCLog.e(TAG, "bindParticipantViewHolder, Model in list didn't match view holder!");
            return;
        }
        AttendeeInfo info = (AttendeeInfo) item;
        viewHolder.itemView.setOnClickListener(view -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onParticipantItemClick(pos, view);
            }
        });
        bindAvatar(viewHolder.avatarView, info);
        bindDisplayName(viewHolder.nameText, info);
        bindDeviceIcon(viewHolder.deviceIcon, info);
        bindExternalTag(viewHolder.externalText, info);
        // Waiting-role attendees get the admit or joining controls, and every in-meeting indicator
        // is hidden explicitly, because a recycled holder may still show an earlier attendee's
        // state.
        if (info.getRole() == ConfRole.ROLE_WAITING) {
            if (info.getWaitingState() == WaitingState.WAITING_STATE_WAITING) {
                viewHolder.admitButton.setVisibility(View.VISIBLE);
                viewHolder.joiningText.setVisibility(View.GONE);
                viewHolder.waitingMoreIcon.setVisibility(View.VISIBLE);
                // The admit listener is attached only in the waiting state; in the joining state
                // the button is hidden instead.
                viewHolder.admitButton.setOnClickListener(view -> {
                    onAdmitClick(info, view);
                });
            } else if (info.getWaitingState() == WaitingState.WAITING_STATE_JOINING) {
                viewHolder.admitButton.setVisibility(View.GONE);
                viewHolder.joiningText.setVisibility(View.VISIBLE);
                viewHolder.waitingMoreIcon.setVisibility(View.GONE);
            }
            viewHolder.descriptionText.setVisibility(View.GONE);
            viewHolder.shareIcon.setVisibility(View.GONE);
            viewHolder.cloudRecordIcon.setVisibility(View.GONE);
            viewHolder.localRecordIcon.setVisibility(View.GONE);
            viewHolder.handUpIcon.setVisibility(View.GONE);
            viewHolder.avatarView.setBackground((Drawable) null);
            viewHolder.stateLayout.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.cameraIcon.setVisibility(View.GONE);
            viewHolder.micIcon.setVisibility(View.GONE);
            return;
        }
        // Non-waiting rows reset the waiting controls that an earlier bind may have shown.
        viewHolder.admitButton.setVisibility(View.GONE);
        viewHolder.joiningText.setVisibility(View.GONE);
        viewHolder.waitingMoreIcon.setVisibility(View.GONE);
        viewHolder.descriptionText.setVisibility(View.VISIBLE);
        bindDescription(viewHolder, info);
        bindAuxShareState(viewHolder, info);
        bindRecordIcons(viewHolder, info);
        bindHandUpState(viewHolder, info);
        // In-meeting attendees show mic and camera inside stateLayout; all others show a single
        // status icon.
        if (info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            viewHolder.stateLayout.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setVisibility(View.GONE);
            bindMediaIcon(viewHolder, info);
            bindMicState(viewHolder, info);
            return;
        }
        viewHolder.stateLayout.setVisibility(View.GONE);
        viewHolder.statusIcon.setVisibility(View.VISIBLE);
        bindHangupState(viewHolder, info);
    }

    /**
     * Example in sectioned mode with keyword "a", inConfList [x], searchResults [y] and an empty
     * secondary list: the result is [MeetingParticipantListOption, x, WaitingListOption, y].
     * Without a keyword only inConfList is returned. In flat mode the three lists are concatenated
     * with no headers.
     */
    public List<Object> buildDisplayList(boolean inConferenceOnly, CharSequence constraint) {
        boolean hasKeyword = !TextUtils.isEmpty(constraint);
        this.displayList.clear();
        if (inConferenceOnly) {
            this.displayList.addAll(this.inConfList);
            if (hasKeyword) {
                if (!this.searchResults.isEmpty()) {
                    this.displayList.add(new WaitingListOption());
                    this.displayList.addAll(this.searchResults);
                }
                if (!this.secondaryList.isEmpty()) {
                    this.displayList.add(new UnjoinedListOption());
                    this.displayList.addAll(this.secondaryList);
                }
                if (!this.searchResults.isEmpty() || !this.secondaryList.isEmpty()) {
                    // The first header is inserted at index 0 only when another header was added,
                    // so splitSections sees it before the others.
                    this.displayList.add(0, new MeetingParticipantListOption());
                }
            }
        } else {
            this.displayList.addAll(this.inConfList);
            this.displayList.addAll(this.searchResults);
            this.displayList.addAll(this.secondaryList);
        }
        // Returns the shared displayList itself, so the next call clears the list this call
        // returned.
        return this.displayList;
    }

    /**
     * Forgets every started download, so the next bind that finds a cached file starts a download
     * again.
     */
    public void clearPendingAvatars() {
        Set<String> set = this.pendingAvatarKeys;
        if (set != null) {
            set.clear();
        }
    }

    /**
     * The key is the uuid followed by the device type's numeric value, so one user on two device
     * types gets two keys; removePendingAvatar removes them all by uuid prefix. Null info gives an
     * empty key.
     */
    public final String buildAvatarKey(AttendeeInfo info) {
        if (info == null) {
            return "";
        }
        return info.getUserUuid() + String.valueOf(info.getClientDeviceType().getValue());
    }

    /**
     * Indexes speakers by user id; a later entry with the same id replaces an earlier one. Null or
     * empty input gives an empty map, which makes updateSpeakers clear every speaking mark.
     */
    public final Map<Integer, ConfSpeaker> buildSpeakerMap(List<ConfSpeaker> confSpeakers) {
        Map<Integer, ConfSpeaker> speakers = new HashMap<>();
        if (confSpeakers == null || confSpeakers.isEmpty()) {
            return speakers;
        }
        for (ConfSpeaker speaker : confSpeakers) {
            speakers.put(speaker.getUserId(), speaker);
        }
        return speakers;
    }

    /**
     * count() supplies a string resource id, and the row count is appended in parentheses; for
     * example, a title with count 3 becomes title + "(3)".
     */
    public final CharSequence buildHeaderTitle(CountProvider countProvider, int count) {
        String title = AppContextHolder.getContext().getString(countProvider.count());
        StringBuilder builder = new StringBuilder();
        builder.append(title).append("(").append(count).append(")");
        return builder;
    }

    /**
     * The count shown is the size of this header's section, not of items. The fold flag is reset
     * from what items shows at index 1, so the next trimSection keeps the state the user sees.
     */
    public final void bindInConfHeader(HeaderViewHolder viewHolder, MeetingParticipantListOption option) {
        int waitingCount = this.waitingRoomList.size();
        this.waitingRoomExpanded = (this.items.size() > 1) && (this.items.get(1) instanceof AttendeeInfo);
        int arrowRes = this.waitingRoomExpanded ? R.drawable.hwmconf_waiting_room_arrow_up
                    : R.drawable.hwmconf_waiting_room_arrow_down;
        Drawable drawable = AppContextHolder.getApplication().getResources().getDrawable(arrowRes, null);
        viewHolder.titleText.setText(buildHeaderTitle(option, waitingCount));
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable,
                (Drawable) null);
        viewHolder.titleText.setOnClickListener(view -> {
            onWaitingRoomFoldClick(viewHolder, view);
        });
        viewHolder.splitLine.setVisibility(View.GONE);
    }

    /**
     * The arrow shows only when the header is selectable and has rows; otherwise a null drawable
     * clears any arrow a recycled holder carried. The click listener is set either way, and
     * onWaitingListFoldClick returns early on an empty section.
     */
    public final void bindWaitingHeader(HeaderViewHolder viewHolder, WaitingListOption option) {
        int waitingCount = this.waitingList.size();
        Drawable arrowDrawable = null;
        if (option.isSelectable() && this.waitingList.size() != 0) {
            int nextPos = waitingRowStart();
            this.waitingListExpanded = (nextPos < this.items.size()) && (this.items.get(nextPos) instanceof AttendeeInfo);
            int arrowRes = this.waitingListExpanded ? R.drawable.hwmconf_waiting_room_arrow_up
                        : R.drawable.hwmconf_waiting_room_arrow_down;
            arrowDrawable = AppContextHolder.getApplication().getResources().getDrawable(arrowRes, null);
        }
        viewHolder.titleText.setText(buildHeaderTitle(option, waitingCount));
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, arrowDrawable,
                (Drawable) null);
        viewHolder.titleText.setOnClickListener(view -> {
            onWaitingListFoldClick(viewHolder, view);
        });
    }

    public final void bindUnjoinedHeader(HeaderViewHolder viewHolder, UnjoinedListOption option) {
        int unjoinedCount = this.unjoinedList.size();
        Drawable arrowDrawable = null;
        if (option.isSelectable() && unjoinedCount != 0) {
            // Expanded is read from the last item because unjoined rows come last.
            this.unjoinedExpanded = this.items.get(this.items.size() - 1) instanceof AttendeeInfo;
            int arrowRes = this.unjoinedExpanded ? R.drawable.hwmconf_waiting_room_arrow_up
                        : R.drawable.hwmconf_waiting_room_arrow_down;
            arrowDrawable = AppContextHolder.getApplication().getResources().getDrawable(arrowRes, null);
        }
        viewHolder.titleText.setText(buildHeaderTitle(option, unjoinedCount));
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, arrowDrawable,
                (Drawable) null);
        viewHolder.titleText.setOnClickListener(view -> {
            onUnjoinedFoldClick(viewHolder, view);
        });
    }

    /**
     * Host and co-host both count; the result gates the call, hang-up and remove buttons.
     */
    public final boolean isHost() {
        ConfRole role = ConfUiConfig.getInstance().getRole();
        return role == ConfRole.ROLE_HOST || role == ConfRole.ROLE_COHOST;
    }

    /**
     * Linear scan by user id through searchResults.
     */
    public final boolean isInSearchList(AttendeeInfo attendee) {
        for (MeetingAttendeeBaseInfo hisAttendee : this.searchResults) {
            if (attendee.getUserId() == hisAttendee.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports header rows as true; out-of-range positions give false.
     */
    @Override
    public boolean accept(int position) {
        if (this.items == null || position >= this.items.size()) {
            return false;
        }
        return this.items.get(position) instanceof CountProvider;
    }

    /**
     * Returns 0 for headers, 1 for in-meeting attendees and 2 for everything else;
     * onCreateViewHolder maps these to the header, participant and unjoined layouts.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof CountProvider) {
            return 0;
        }
        if ((item instanceof AttendeeInfo) && ((AttendeeInfo) item).getState()
                == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return 1;
        }
        return 2;
    }

    /**
     * Removes every key that starts with the attendee's uuid, so all device-type variants from
     * buildAvatarKey go at once.
     */
    public final void removePendingAvatar(AttendeeInfo attendee) {
        Iterator<String> iterator = this.pendingAvatarKeys.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().startsWith(attendee.getUserUuid())) {
                iterator.remove();
            }
        }
    }

    /**
     * Visible only while the attendee is being called; an animation drawable is started in that
     * case.
     */
    public final void bindCallingIcon(ImageView view, AttendeeInfo attendee) {
        if (view == null) {
            return;
        }
        boolean calling = attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
        view.setVisibility(calling ? View.VISIBLE : View.GONE);
        if (calling && view.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.getDrawable()).start();
        }
    }

    /**
     * One button serves both actions: while calling it hangs up, otherwise it calls again. Hang-up
     * needs the menu flag and host rights; redial needs the flag and either host rights or
     * isAttendeeRestricted.
     */
    public final void bindCallButton(TextView view, AttendeeInfo attendee) {
        if (view == null) {
            return;
        }
        boolean hangup = attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
        if (hangup) {
            view.setText(R.string.hwmconf_hang_up);
            view.setVisibility(this.actionVisibility.isHangUpEnabled() && isHost() ? View.VISIBLE : View.GONE);
        } else {
            view.setText(R.string.hwmconf_conf_attendee_state_calling);
            boolean redialEnabled = this.actionVisibility.isRedialEnabled() && (isHost() || isAttendeeRestricted());
            view.setVisibility(redialEnabled ? View.VISIBLE : View.GONE);
        }
        view.setOnClickListener(view1 -> {
            this.onHangUpOrCallClick(hangup, attendee, view1);
        });
    }

    /**
     * The camera icon shows only in a video conference, when the local user is not in a call and
     * the attendee is not audio-only. Priority: broadcast, roll call, camera closed, camera open;
     * any other camera state hides the icon.
     */
    public final void bindMediaIcon(ParticipantViewHolder viewHolder, AttendeeInfo info) {
        boolean isVideoConf = ConfUiConfig.getInstance().getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        boolean showIcon = !PrivateSdkApi.getCallApi().isInCall() && isVideoConf
                                && info.getConfMediaType() != ConfMediaType.CONF_MEDIA_AUDIO;
        if (showIcon) {
            if (info.getIsBroadcasted()) {
                viewHolder.cameraIcon.setImageResource(R.drawable.hwmconf_participant_popup_broadcast);
                viewHolder.cameraIcon.setContentDescription("broadcast");
            } else if (info.getIsRollCall()) {
                viewHolder.cameraIcon.setImageResource(R.drawable.hwmconf_participant_state_roll_call);
                viewHolder.cameraIcon.setContentDescription("roll call");
            } else if (info.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_CLOSE) {
                viewHolder.cameraIcon.setImageResource(R.drawable.hwmconf_participant_state_camera_off);
                viewHolder.cameraIcon.setContentDescription("camera off");
            } else if (info.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN) {
                viewHolder.cameraIcon.setImageResource(R.drawable.hwmconf_participant_state_camera_on);
                viewHolder.cameraIcon.setContentDescription("camera on");
            } else {
                showIcon = false;
            }
        }
        viewHolder.cameraIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Calling and joining show fixed texts in the neutral colour; every other state shows the
     * invite-result text in red.
     */
    public final void bindInviteStatus(TextView view, AttendeeInfo attendee) {
        int colorRes;
        if (view == null) {
            return;
        }
        if (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING || attendee.getState()
                == ConfAttendeeState.CONF_ATTENDEE_STATE_JOINING) {
            colorRes = R.color.hwmconf_color_normal_three;
        } else {
            colorRes = R.color.hwmconf_red;
        }
        if (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
            view.setText(R.string.hwmconf_attendee_state_calling);
        } else if (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_JOINING) {
            view.setText(R.string.hwmconf_attendee_state_joining);
        } else {
            view.setText(ConfAttendeeInviteResultUtils.getInviteResultText(attendee.getInviteResult()));
        }
        view.setVisibility(View.VISIBLE);
        view.setTextColor(ContextCompat.getColor(AppContextHolder.getApplication(), colorRes));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 0 or 2 inflates the in-meeting row layout.
        if (viewType == 0) {
            View headerView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.hwmconf_attendee_in_waiting_header_item, viewGroup, false);
            return new HeaderViewHolder(headerView);
        }
        if (viewType == 2) {
            View outConfView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.hwmconf_participant_not_joined_item, viewGroup, false);
            return new UnjoinedViewHolder(outConfView);
        }
        View inConfView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hwmconf_participant_item, viewGroup, false);
        return new ParticipantViewHolder(inConfView);
    }

    /**
     * Builds the description only for in-meeting attendees, from up to three parts: self marker,
     * role label and a confirmed interpreter's language. " | " is placed only between non-empty
     * parts; for example, a self co-host without an interpreter gives self + " | " + role. Other
     * states get empty text, which hides the view.
     */
    public final void bindDescription(ParticipantViewHolder viewHolder, AttendeeInfo attendee) {
        // Attendees who have left get red text.
        int descColor = (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED)
                ? AppContextHolder.getApplication().getResources().getColor(R.color.hwmconf_red)
                : AppContextHolder.getApplication().getResources().getColor(
                                R.color.hwmconf_color_normal_three);
        String descri = "";
        if (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            String self = attendee.getIsSelf() ? AppContextHolder.getContext().getString(
                            R.string.hwmconf_participant_me) : "";
            String language = "";
            InterpreterInfo interpreter = attendee.getInterpreInfo();
            ConfRole role = attendee.getRole();
            String roleDesc = "";
            if (role == ConfRole.ROLE_COHOST) {
                roleDesc = AppContextHolder.getContext().getString(R.string.hwmconf_co_host);
            }
            if (role == ConfRole.ROLE_HOST) {
                roleDesc = AppContextHolder.getContext().getString(R.string.hwmconf_is_chairman);
            }
            String joint = (StringUtil.isNotNullOrEmpty(self) && StringUtil.isNotNullOrEmpty(roleDesc))
                    ? " | " : "";
            String tmpDescri = self + joint + roleDesc;
            // The language part appears only after the interpreter has confirmed and
            // InterpreterLanguages knows the channel.
            if (interpreter != null && interpreter.getHasConfirm()) {
                LanguageChannelInfo channel = InterpreterLanguages.findLanguage(interpreter.getSpeakChannel());
                if (channel != null) {
                    language = AppContextHolder.getContext().getString(R.string.hwmconf_interpreter)
                                    + channel.getLanguageName();
                }
            }
            joint = (StringUtil.isNotNullOrEmpty(tmpDescri) && StringUtil.isNotNullOrEmpty(language))
                                ? " | " : "";
            descri = tmpDescri + joint + language;
        }
        viewHolder.descriptionText.setVisibility(StringUtil.isNullOrEmptyText(descri) ? View.GONE : View
                    .VISIBLE);
        viewHolder.descriptionText.setTextColor(descColor);
        viewHolder.descriptionText.setText(descri);
    }

    /**
     * A value of -1 from DeviceTypeUtil means there is no icon for that device type, and the view
     * is hidden.
     */
    public final void bindDeviceIcon(ImageView view, AttendeeInfo attendee) {
        if (view == null) {
            return;
        }
        int deviceIcon = DeviceTypeUtil.getDeviceIcon(attendee.getClientDeviceType());
        if (deviceIcon == -1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(deviceIcon);
        }
    }

    /**
     * The tag is hidden whenever the feature switch is on. Otherwise it shows when no client key
     * is set; with a key, it shows for attendees whose org differs (except in webinar audience
     * mode) and always for anonymous attendees.
     */
    public final void bindExternalTag(TextView view, AttendeeInfo attendee) {
        boolean isVisible = false;
        if (!isFeatureEnabled()) {
            String clientKey = ConfUiConfig.getInstance().getClientKey();
            if (StringUtil.isNullOrEmptyText(clientKey)) {
                isVisible = true;
            } else {
                if (!ConfUiConfig.getInstance().isWebinarAudience()) {
                    isVisible = !clientKey.equals(attendee.getOrgId());
                }
                if (attendee.getIsAnonymous()) {
                    isVisible = true;
                }
            }
        }
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final boolean isFeatureEnabled() {
        return ConfUI.getFeatureSwitch().isEnabled();
    }

    /**
     * A raised hand sets both the icon and an avatar background drawable; a lowered hand clears
     * the background.
     */
    public final void bindHandUpState(ParticipantViewHolder viewHolder, AttendeeInfo attendee) {
        viewHolder.handUpIcon.setVisibility(attendee.getIsHandup() ? View.VISIBLE : View.GONE);
        viewHolder.avatarView.setBackground(attendee.getIsHandup()
                    ? AppContextHolder.getContext()
                            .getDrawable(R.drawable.hwmconf_participant_list_handsup_bg) : null);
    }

    /**
     * Tags the view with the uuid so that async results can tell whether the holder now shows
     * someone else. The cache is tried first; otherwise the key is marked pending and the bitmap
     * loads on a worker scheduler and is delivered on the main thread. Success goes through the
     * theme-colour picker; errors fall back to the default resource, or to a generated drawable
     * when there is none (-1).
     */
    public final void bindAvatar(CircleImageView avatarView, AttendeeInfo info) {
        if (avatarView == null) {
            return;
        }
        String avatarKey = buildAvatarKey(info);
        avatarView.setTag(info.getUserUuid());
        AttendeeRecord attendeeRecord = AttendeeRecord.fromAttendeeInfo(info);
        int defaultRes = HeadPortraitUtil.getDefaultAvatarRes(attendeeRecord, info.getClientDeviceType());
        attendeeRecord.setStatus(defaultRes);
        // A true result means a cached image was set and a download for this key was already
        // started.
        if (loadCachedAvatar(avatarView, info, defaultRes)) {
            return;
        }
        pendingAvatarKeys.add(avatarKey);
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        Observable
                .fromCallable(() -> ConfUI.loadAvatarBitmap(attendeeRecord))
                .subscribeOn(ThreadManager.getThreadPool().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                            onAvatarLoaded(avatarView, info, bitmap);
                        }, throwable -> {
                            if (avatarView != null && info.getUserUuid().equals(avatarView.getTag())) {
                                if (defaultRes == -1) {
                                    avatarView.setImageDrawable(AvatarDrawableFactory.createDrawableFor(info));
                                } else {
                                    avatarView.setImageResource(defaultRes);
                                }
                            }
                        });
    }

    /**
     * Does work only when there is no default resource (-1); otherwise it returns false at once
     * and bindAvatar downloads. Without a path it shows a generated placeholder and returns false.
     * With a path it shows that file's bitmap and returns true only if this key is already
     * pending.
     */
    public final boolean loadCachedAvatar(CircleImageView avatarView, AttendeeInfo info, int defaultRes) {
        if (defaultRes != -1) {
            return false;
        }
        String avatarKey = buildAvatarKey(info);
        // Short blocking lookup of a locally cached avatar; falls back to "" on timeout
        String avatarPath = HeadPortraitInfoImpl.getInstance(AppContextHolder.getApplication())
                .getAvatarPathLocal(info.getUserUuid())
                .subscribeOn(ThreadManager.getThreadPool().getSubThreadSchedule())
                .timeout(200, TimeUnit.MILLISECONDS, Observable.just(""))
                .blockingFirst();
        if (TextUtils.isEmpty(avatarPath)) {
            avatarView.setImageDrawable(AvatarDrawableFactory.createDrawableFor(info));
            return false;
        }
        avatarView.setImageBitmap(HeadPortraitUtil.loadAvatarBitmap(new HeadPortraitPath(avatarPath)));
        return pendingAvatarKeys.contains(avatarKey);
    }

    /**
     * Disconnected audio hides the icon. The user's own row reads the local device mic (off means
     * muted); other rows use the reported mute flag. Unmuted speakers get the speaking icon, and
     * its animation is started when it is an AnimationDrawable.
     */
    public final void bindMicState(ParticipantViewHolder viewHolder, AttendeeInfo info) {
        if (info.getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
            viewHolder.micIcon.setVisibility(View.GONE);
            return;
        }
        boolean showMuteIcon = info.getIsSelf() ? !NativeSDK.getDeviceMgrApi().getMicState() : info.getIsMute();
        if (showMuteIcon) {
            viewHolder.micIcon.setImageResource(R.drawable.hwmconf_participant_state_mute);
            viewHolder.micIcon.setVisibility(View.VISIBLE);
            viewHolder.micIcon.setContentDescription("mute");
        } else {
            if (info.getIsSpeaking()) {
                viewHolder.micIcon.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                viewHolder.micIcon.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            viewHolder.micIcon.setVisibility(View.VISIBLE);
            viewHolder.micIcon.setContentDescription("unMute");
        }
        if (viewHolder.micIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) viewHolder.micIcon.getDrawable()).start();
        }
    }

    /**
     * Falls back to the number when the display name is empty; attendees who have left get a
     * different text colour.
     */
    public final void bindDisplayName(TextView nameText, AttendeeInfo info) {
        String displayName = AttendeeNameUtil.getDisplayName(info);
        if (TextUtils.isEmpty(displayName)) {
            displayName = info.getNumber();
        }
        nameText.setText(displayName);
        PopupHelper.highlightText(nameText, displayName);
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(nameText);
        nameText.setTextColor(nameText.getResources().getColor(
                    info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                                    ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    /**
     * The caller has made statusIcon visible; states other than left or calling hide it again.
     */
    public final void bindHangupState(ParticipantViewHolder viewHolder, AttendeeInfo info) {
        if (info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            viewHolder.statusIcon.setImageResource(R.drawable.hwmconf_participant_state_hangup);
            viewHolder.statusIcon.setContentDescription("hangup");
        } else if (info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
            viewHolder.statusIcon.setImageResource(R.drawable.hwmconf_guest_calling);
            viewHolder.statusIcon.setContentDescription("calling");
        } else {
            viewHolder.statusIcon.setVisibility(View.GONE);
        }
        if (viewHolder.statusIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) viewHolder.statusIcon.getDrawable()).start();
        }
    }

    /**
     * Both icons are reset to hidden first, so a recycled holder loses old indicators. Cloud
     * recording is flagged on host and co-host rows, with a custom image when a non-zero resource
     * is configured and the layout's image otherwise.
     */
    public final void bindRecordIcons(ParticipantViewHolder viewHolder, AttendeeInfo info) {
        viewHolder.cloudRecordIcon.setVisibility(View.GONE);
        viewHolder.localRecordIcon.setVisibility(View.GONE);
        if ((info.getRole() == ConfRole.ROLE_COHOST || info.getRole() == ConfRole.ROLE_HOST)
                            && RecordModeMapper.isCloudRecording()) {
            CustomImageInfo customImageInfo = ConfUI.getShareHelper()
                            .getCustomImage(HWMUiCustomImageScene.CLOUD_RECORD_ICON_IMAGE_SCENE);
            if (customImageInfo != null && customImageInfo.getResId() != 0) {
                viewHolder.cloudRecordIcon.setImageResource(customImageInfo.getResId());
            }
            viewHolder.cloudRecordIcon.setVisibility(View.VISIBLE);
        }
        if (info.getLocalRecordState() == LocalRecordState.LOCAL_RECORD_RUNNING) {
            viewHolder.localRecordIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden unless the menu enables remove; when enabled, it shows only to hosts and never on the
     * user's own row. A tap sends a detail request to the listener.
     */
    public final void bindRemoveButton(TextView view, AttendeeInfo attendee) {
        if (view == null) {
            return;
        }
        if (!actionVisibility.isRemoveEnabled()) {
            view.setVisibility(View.GONE);
            return;
        }
        boolean remove = isHost() && !attendee.getIsSelf();
        view.setVisibility(remove ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            onInfoClick(attendee, v);
        });
    }

    /**
     * Read-only view backed by secondaryList, so it reflects later setAttendeeLists calls.
     */
    public List<AttendeeInfo> getSecondaryAttendees() {
        return Collections.unmodifiableList(this.secondaryList);
    }

    @Override
    public AttendeeFilter getFilter() {
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Hands the bitmap to ThemeColorPicker; the view is updated only in AvatarLoadCallback's
     * success path.
     */
    private void onAvatarLoaded(CircleImageView avatarView, AttendeeInfo info, Bitmap bitmap) throws Throwable {
        ThemeColorPicker.pickThemeColor(bitmap, new AvatarLoadCallback(this, avatarView, info, bitmap));
    }

    private void onInfoClick(AttendeeInfo info, View view) {
        this.listener.onAttendeeDetailRequest(info);
    }

    /**
     * keepListed keeps the rows of collapsed sections visible. inConferenceOnly selects the
     * sectioned layout with headers in buildDisplayList.
     */
    public class AttendeeFilter extends Filter {
        public boolean keepListed = false;
        public boolean inConferenceOnly = false;

        /**
         * Replaces items wholesale, replays any buffered speaker list, rebuilds the section lists
         * and trims them, then reports emptiness and redraws. A null result leaves items empty.
         */
        private void applyResults(CharSequence constraint, FilterResults results) {
            ParticipantAdapter.this.keyword = constraint == null ? "" : constraint.toString();
            ParticipantAdapter.this.items.clear();
            List<Object> selected = (List<Object>) results.values;
            if (selected != null) {
                ParticipantAdapter.this.items.addAll(selected);
                if (!ParticipantAdapter.this.items.isEmpty() && !ParticipantAdapter.this.speakers.isEmpty()) {
                    ParticipantAdapter.this.updateSpeakers(ParticipantAdapter.this.speakers);
                    ParticipantAdapter.this.speakers.clear();
                }
                splitSections();
            }
            if (ParticipantAdapter.this.listener != null) {
                ParticipantAdapter.this.listener.onListEmptyChanged(ParticipantAdapter.this.items.isEmpty());
            }
            ParticipantAdapter.this.notifyDataSetChanged();
        }

        // Splits the items into sections at their headers, then drops empty or collapsed sections
        public final void splitSections() {
            // Defaults to the size, so with no unjoined header the earlier sections run to the
            // end.
            int unjoinedHeaderPos = ParticipantAdapter.this.items.size();
            // Zero doubles as "no waiting header"; buildDisplayList never places that header at
            // index 0, because the first header always precedes it.
            int waitingHeaderPos = 0;
            WaitingListOption waitingListOption = null;
            UnjoinedListOption unjoinedListOption = null;
            MeetingParticipantListOption participantListOption = null;
            int inConfHeaderPos = -1;
            boolean isCollapse = true;
            // Example: [P, a, b, W, c, U, d, e] yields header positions 0, 3 and 5, giving a first
            // section [a, b], waiting [c] and unjoined [d, e]. isCollapse stays true only when
            // every item is a header, and then items is emptied.
            for (int i = 0; i < ParticipantAdapter.this.items.size(); i++) {
                if (ParticipantAdapter.this.items.get(i) instanceof MeetingParticipantListOption) {
                    inConfHeaderPos = i;
                    participantListOption = (MeetingParticipantListOption) ParticipantAdapter.this.items.get(
                            inConfHeaderPos);
                } else if (ParticipantAdapter.this.items.get(i) instanceof WaitingListOption) {
                    waitingHeaderPos = i;
                    waitingListOption = (WaitingListOption) ParticipantAdapter.this.items.get(
                            waitingHeaderPos);
                } else if (ParticipantAdapter.this.items.get(i) instanceof UnjoinedListOption) {
                    unjoinedHeaderPos = i;
                    unjoinedListOption = (UnjoinedListOption) ParticipantAdapter.this.items.get(
                            unjoinedHeaderPos);
                } else {
                    isCollapse = false;
                }
            }
            ParticipantAdapter.this.waitingRoomList.clear();
            ParticipantAdapter.this.waitingList.clear();
            ParticipantAdapter.this.unjoinedList.clear();
            if (isCollapse) {
                ParticipantAdapter.this.items.clear();
                return;
            }
            if (inConfHeaderPos >= 0) {
                // Without a waiting header, the first section ends at the unjoined header or at
                // the end.
                int key = waitingHeaderPos > 0 ? waitingHeaderPos : unjoinedHeaderPos;
                ParticipantAdapter.this.waitingRoomList.addAll(ParticipantAdapter.this.items.subList(
                        inConfHeaderPos + 1, key));
            }
            if (waitingHeaderPos > 0) {
                ParticipantAdapter.this.waitingList.addAll(
                        ParticipantAdapter.this.items.subList(waitingHeaderPos + 1, unjoinedHeaderPos));
            }
            if (unjoinedHeaderPos < ParticipantAdapter.this.items.size()) {
                ParticipantAdapter.this.unjoinedList.addAll(
                        ParticipantAdapter.this.items.subList(unjoinedHeaderPos + 1, ParticipantAdapter.this.items
                                .size()));
            }
            // Trimming runs after all three copies are taken, because removing rows from items
            // earlier would shift the indexes used by the subList ranges.
            trimSection(ParticipantAdapter.this.waitingRoomList, participantListOption,
                    ParticipantAdapter.this.waitingRoomExpanded);
            trimSection(ParticipantAdapter.this.waitingList, waitingListOption,
                    ParticipantAdapter.this.waitingListExpanded);
            trimSection(ParticipantAdapter.this.unjoinedList, unjoinedListOption,
                    ParticipantAdapter.this.unjoinedExpanded);
        }

        /**
         * An empty section loses its header. A non-empty collapsed section loses its rows unless
         * keepListed is set, and removal is by equality.
         */
        public final void trimSection(List<AttendeeInfo> section, CountProvider header, boolean expanded) {
            if (section.isEmpty()) {
                ParticipantAdapter.this.items.remove(header);
            } else if (!this.keepListed && !expanded) {
                ParticipantAdapter.this.items.removeAll(section);
            }
        }

        /**
         * Runs on the Filter worker thread and reads the source lists through buildDisplayList.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = NameFormatter.filterAttendees(buildDisplayList(this.inConferenceOnly,
                    constraint), constraint);
            return results;
        }

        public void setKeepListed(boolean keepListed) {
            this.keepListed = keepListed;
        }

        public void setInConferenceOnly(boolean show) {
            this.inConferenceOnly = show;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Posts the work to the conference message handler instead of applying it in place, so
            // items is changed on that handler's thread.
            ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                applyResults(constraint, results);
            });
        }
    }

    /**
     * Flags start false and are set true for each matching id in the invite menu list; null
     * entries and unknown ids are ignored.
     */
    public static class ActionVisibility {
        public boolean redialEnabled;
        public boolean hangUpEnabled;
        public boolean removeEnabled;

        public ActionVisibility() {
            for (ConfMenuItem menu : ConfUI.getUserInfoProvider().getInviteList()) {
                if (menu != null && menu.getId() == R.id.hwmconf_participant_item_redial) {
                    setRedialEnabled(true);
                } else if (menu != null && menu.getId() == R.id.hwmconf_participant_item_remove) {
                    setRemoveEnabled(true);
                } else if (menu != null && menu.getId() == R.id.hwmconf_participant_item_hang_up) {
                    setHangUpEnabled(true);
                }
            }
        }

        public boolean isRedialEnabled() {
            return this.redialEnabled;
        }

        public boolean isHangUpEnabled() {
            return this.hangUpEnabled;
        }

        public boolean isRemoveEnabled() {
            return this.removeEnabled;
        }

        public void setRedialEnabled(boolean redialEnabled) {
            this.redialEnabled = redialEnabled;
        }

        public void setHangUpEnabled(boolean hangUpEnabled) {
            this.hangUpEnabled = hangUpEnabled;
        }

        public void setRemoveEnabled(boolean removeEnabled) {
            this.removeEnabled = removeEnabled;
        }
    }

    /**
     * Views of a section header row, looked up once per inflated layout.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View splitLine;
        public TextView titleText;
        public TextView rightText;
        public ImageView rightImage;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            splitLine = headerView.findViewById(R.id.header_title_splitting_Line);
            titleText = (TextView) headerView.findViewById(R.id.attendee_list_title_text);
            rightText = (TextView) headerView.findViewById(R.id.attendee_list_right_text);
            rightImage = (ImageView) headerView.findViewById(R.id.attendee_list_right_image);
        }
    }

    /**
     * Views of an in-meeting row; every indicator is a separate view so that the binders can show
     * or hide each one.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView descriptionText;
        public LinearLayout stateLayout;
        public ImageView handUpIcon;
        public ImageView cloudRecordIcon;
        public ImageView localRecordIcon;
        public ImageView shareIcon;
        public ImageView micIcon;
        public ImageView cameraIcon;
        public ImageView statusIcon;
        public ImageView waitingMoreIcon;
        public ImageView deviceIcon;
        public TextView externalText;
        public Button admitButton;
        public TextView joiningText;

        public ParticipantViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.participant_avatar);
            nameText = (TextView) view.findViewById(R.id.participant_displayname);
            descriptionText = (TextView) view.findViewById(R.id.participant_description);
            stateLayout = (LinearLayout) view.findViewById(R.id.participant_state_in_conf);
            handUpIcon = (ImageView) view.findViewById(R.id.participant_state_img_handup);
            cloudRecordIcon = (ImageView) view.findViewById(R.id.participant_state_img_cloud_record);
            localRecordIcon = (ImageView) view.findViewById(R.id.participant_state_img_local_record);
            shareIcon = (ImageView) view.findViewById(R.id.participant_state_img_share);
            micIcon = (ImageView) view.findViewById(R.id.participant_state_img_mic);
            cameraIcon = (ImageView) view.findViewById(R.id.participant_state_img_camera);
            statusIcon = (ImageView) view.findViewById(R.id.participant_status);
            waitingMoreIcon = (ImageView) view.findViewById(R.id.participant_waitingroom_more);
            deviceIcon = (ImageView) view.findViewById(R.id.participant_device);
            externalText = (TextView) view.findViewById(R.id.participant_external);
            admitButton = (Button) view.findViewById(R.id.participant_admit_button);
            joiningText = (TextView) view.findViewById(R.id.participant_waitingroom_joining);
        }
    }

    /**
     * Views of a row for an attendee not in the meeting; hangupButton carries both the hang-up and
     * the call action.
     */
    public static class UnjoinedViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public ImageView callingIcon;
        public TextView nameText;
        public ImageView deviceIcon;
        public TextView externalText;
        public TextView statusText;
        public TextView hangupButton;
        public TextView removeButton;

        public UnjoinedViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.participant_avatar);
            callingIcon = (ImageView) view.findViewById(R.id.participant_state_img_calling);
            deviceIcon = (ImageView) view.findViewById(R.id.participant_device);
            nameText = (TextView) view.findViewById(R.id.participant_displayname);
            externalText = (TextView) view.findViewById(R.id.participant_external);
            statusText = (TextView) view.findViewById(R.id.participant_conf_status);
            hangupButton = (TextView) view.findViewById(R.id.participant_hangup_button);
            removeButton = (TextView) view.findViewById(R.id.participant_remove_button);
        }
    }
}
