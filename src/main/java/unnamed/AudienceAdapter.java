/*
 * Shows conference attendees in a RecyclerView, with keyword filtering and live speaking-state
 * updates. setAllAttendees stores the full list and reruns the shared Filter with the last
 * filterText. performFiltering copies that list under its lock and filters the copy off the main
 * thread, and the result is posted to a dispatcher handler that replaces the visible attendees
 * list and notifies the view. Speaker updates that arrive while no rows are visible are kept in
 * speakers and applied after the next non-empty result. Above 500 attendees, one extra last row
 * holds headerView.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for attendees
 *
 */
public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> implements Filterable {
    /**
     * Receives click and empty-state callbacks; it may be null and is checked before each use.
     */
    public AudienceListener listener;

    /**
     * Last applied constraint, set only in applyResults; setAllAttendees reuses it so a new full
     * list keeps the current search.
     */
    public String filterText = "";

    /**
     * Speaker list kept by updateSpeakers when no attendee rows were visible; applyResults applies
     * it and then clears it.
     */
    public List<ConfSpeaker> speakers = new ArrayList<>();

    /**
     * Unfiltered source list; its monitor guards the replacement in setAllAttendees and the copy
     * in performFiltering.
     */
    public List<AttendeeInfo> allAttendees = new ArrayList<>();

    /**
     * Filtered rows that are actually bound; adapter positions index into this list.
     */
    public List<AttendeeInfo> attendees = new ArrayList<>();

    /**
     * Used as the extra last row (view type 1) once more than 500 attendees are listed; it must be
     * set before that row is created.
     */
    public View headerView;

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private Filter filter;

    public AudienceAdapter(AudienceListener aListener) {
        listener = aListener;
    }

    @Override
    public int getItemCount() {
        if (attendees == null) {
            return 0;
        }
        // Above 500 attendees, one extra row is added, so 501 attendees give 502 items, while
        // exactly 500 give 500.
        return attendees.size() > 500 ? attendees.size() + 1 : attendees.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The count can only exceed 500 when the extra row exists, so just the last position of
        // such a list is type 1; with 502 items, that is position 501.
        return getItemCount() > 500 && position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AudienceViewHolder holder, int position) {
        // The header row has no attendee to bind.
        if (getItemViewType(position) == 1) {
            return;
        }
        // Guards positions that no longer fit the attendee list, such as the trailing header
        // position.
        if (position < 0 || position > attendees.size() - 1) {
            return;
        }
        final AttendeeInfo audience = attendees.get(position);
        if (audience == null) {
            return;
        }
        bindAvatar(holder, audience);
        bindName(holder, audience);
        bindExternalLabel(holder, audience);
        bindDeviceIcon(holder, audience);
        bindHandupState(holder, audience);
        bindMicState(holder, audience);
    }

    @NonNull
    @Override
    public AudienceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 wraps the shared headerView; every other type inflates a normal attendee row with
        // a click handler.
        switch (viewType) {
            case 1:
                return new AudienceViewHolder(headerView);
            case 0:
            default:
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hwmconf_audience_item, parent, false);
                final AudienceViewHolder holder = new AudienceViewHolder(itemView);
                // 与会者点击事件
                holder.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The position is read at click time because the row may have moved since
                        // binding; the size check ignores clicks that land after the list shrank.
                        final int index = holder.getBindingAdapterPosition();
                        if (index == RecyclerView.NO_POSITION || index >= attendees.size()) {
                            return;
                        }
                        final AttendeeInfo attendee = attendees.get(index);
                        if (listener != null) {
                            listener.onAttendeeClick(attendee);
                        }
                    }
                });
                return holder;
        }
    }

    public final void bindExternalLabel(AudienceViewHolder holder, AttendeeInfo audience) {
        final String orgId = ConfUiConfig.getInstance().getClientKey();
        // The external label shows when no client key is set, when the attendee's org id differs
        // from it, or when the attendee is anonymous; it is hidden only for a named attendee of
        // the same org.
        int visible = StringUtil.isNullOrEmptyText(orgId) || !orgId.equals(audience.getOrgId())
                || audience.getIsAnonymous() ? View.VISIBLE : View.GONE;
        holder.externalView.setVisibility(visible);
    }

    /**
     * Stores the header view and reports an insertion at the current last position; the row is
     * only shown when the count is above 500.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // 只在最后插入数据
        notifyItemInserted(getItemCount() - 1);
    }

    public final void bindHandupState(@NonNull AudienceViewHolder holder, AttendeeInfo audience) {
        if (audience.getIsHandup()) {
            holder.handsUpView.setVisibility(View.VISIBLE);
        } else {
            holder.handsUpView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar on a worker scheduler and sets it on the main thread. If loading fails, it
     * falls back to the default resource, or to a drawable built from the attendee when no default
     * exists (-1).
     */
    public final void bindAvatar(AudienceViewHolder holder, AttendeeInfo audience) {
        if (audience == null) {
            return;
        }
        ConfUI.setHeadPortraitDownloadType(
            HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        final AttendeeRecord record = AttendeeRecord.fromAttendeeInfo(audience);
        final int defaultRes = HeadPortraitUtil.getDefaultAvatarRes(record,
                audience.getClientDeviceType());
        record.setStatus(defaultRes);
        // A recycled holder may still have a load running for a previous attendee; disposing it
        // keeps a late bitmap from overwriting this row.
        if (holder.avatarDisposable != null) {
            holder.avatarDisposable.dispose();
        }
        holder.avatarDisposable = Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(record))
            .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(value -> holder.avatarView.setImageBitmap(value), error -> {
                // 加载头像错误，设置默认头像
                if (defaultRes == -1) {
                    final CircleHeaderDefaultDrawable avatarDrawable = AvatarDrawableFactory
                            .createDrawableFor(audience);
                    holder.avatarView.setImageDrawable(avatarDrawable);
                } else {
                    holder.avatarView.setImageResource(defaultRes);
                }
            });
    }

    /**
     * Attendees not allowed to speak get no mic icon; otherwise the icon shows muted, speaking or
     * unmuted, with the content description "mute" or "unMute".
     */
    public final void bindMicState(AudienceViewHolder holder, AttendeeInfo audience) {
        if (!audience.getAllowSpeaking()) {
            holder.micView.setVisibility(View.GONE);
            return;
        }
        if (audience.getIsMute()) {
            holder.micView.setImageResource(R.drawable.hwmconf_participant_state_mute);
            holder.micView.setVisibility(View.VISIBLE);
            holder.micView.setContentDescription("mute");
        } else {
            if (audience.getIsSpeaking()) {
                holder.micView.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                holder.micView.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            holder.micView.setVisibility(View.VISIBLE);
            holder.micView.setContentDescription("unMute");
        }
        Drawable drawable = holder.micView.getDrawable();
        // If the chosen drawable is an AnimationDrawable it is started, because a frame animation
        // does not run until started.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public final void bindName(@NonNull AudienceViewHolder holder, AttendeeInfo audience) {
        String name = NameFormatter.getDisplayName(audience);
        // When there is no display name, the attendee number is shown instead.
        if (TextUtils.isEmpty(name)) {
            name = audience.getNumber();
        }
        holder.displayNameView.setText(name);
        PopupHelper.setupPopup(holder.displayNameView, name);
        ConfUI.getViewStyler().applyStyle(holder.displayNameView);
        // Attendees in the left state get color three and all others color two, so people who have
        // left the meeting appear dimmed.
        holder.displayNameView.setTextColor(holder.displayNameView.getResources().getColor(
            audience.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                ? R.color.hwmconf_color_normal_three
                : R.color.hwmconf_color_normal_two));
    }

    public final void bindDeviceIcon(@NonNull AudienceViewHolder holder, AttendeeInfo audience) {
        if (audience == null) {
            return;
        }
        int iconId = DeviceTypeUtil.getDeviceIcon(audience.getClientDeviceType());
        // -1 means the device type has no icon, so the view is hidden rather than left showing the
        // icon from a recycled row.
        if (iconId == -1) {
            holder.deviceView.setVisibility(View.GONE);
        } else {
            holder.deviceView.setVisibility(View.VISIBLE);
            holder.deviceView.setImageResource(iconId);
        }
    }

    /**
     * apply attendee list
     *
     * @param attendeeList attendee list
     */
    public void setAllAttendees(List<AttendeeInfo> attendeeList) {
        if (attendeeList == null) {
            return;
        }
        // This lock pairs with the copy in performFiltering, so the filter worker never reads a
        // half-replaced list.
        synchronized (allAttendees) {
            allAttendees.clear();
            allAttendees.addAll(attendeeList);
        }
        // Reruns the current search on the new data; the visible list changes later, when
        // publishResults runs, not before this method returns.
        getFilter().filter(filterText);
    }

    /**
     * update speaker state
     *
     * @param speakerList speaker list
     */
    public void updateSpeakers(List<ConfSpeaker> speakerList) {
        // Indexes incoming speakers by user id; if an id appears twice, the last entry wins.
        final Map<Integer, ConfSpeaker> speakerMap = new HashMap<>();
        if (speakerList != null && !speakerList.isEmpty()) {
            for (ConfSpeaker speaker : speakerList) {
                speakerMap.put(speaker.getUserId(), speaker);
            }
        }
        // With no rows visible there is nothing to mark, so the list is kept in speakers and
        // applied after the next filter result.
        if (attendees == null || attendees.isEmpty()) {
            speakers.clear();
            if (speakerList != null) {
                speakers.addAll(speakerList);
            }
            return;
        }
        // Each visible attendee's speaking flag is set to whether its user id is in the new
        // speaker map.
        for (int i = 0; i < attendees.size(); i++) {
            AttendeeInfo attendee = attendees.get(i);
            if (attendee == null) {
                continue;
            }
            if (attendee.getIsSpeaking()) {
                // 既有状态处理
                if (!speakerMap.containsKey(attendee.getUserId())) {
                    attendee.setIsSpeaking(false);
                    // Single rows are refreshed only when nothing is pending. When applyResults
                    // calls this with speakers, that list is not empty, so these calls are skipped
                    // and its notifyDataSetChanged redraws everything.
                    if (speakers.isEmpty()) {
                        notifyItemChanged(i);
                    }
                }
            } else {
                // 无状态处理
                if (speakerMap.containsKey(attendee.getUserId())) {
                    attendee.setIsSpeaking(true);
                    if (speakers.isEmpty()) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        // One Filter is made and reused; performFiltering runs on the Filter worker thread and
        // reads allAttendees there.
        if (filter != null) {
            return filter;
        }
        filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final List<AttendeeInfo> snapshot;
                synchronized (allAttendees) {
                    // Copying under the lock lets the slower filtering run without holding it,
                    // while setAllAttendees may replace the source.
                    snapshot = new ArrayList<>(allAttendees);
                }
                results.values = NameFormatter.filterByKeyword(snapshot, constraint);
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The swap is posted to the dispatcher's handler, so the list change and
                // notifications run on that handler's thread.
                ConfMessageDispatcher.getInstance().getHandler()
                        .post(() -> applyResults(constraint, results));
            }

            // Saves the constraint, empties attendees and reports the removal using the old size,
            // then refills from the results; null results leave the list empty. Pending speakers
            // are applied once rows exist, and the listener is told whether the list is now empty.
            private void applyResults(CharSequence constraint, FilterResults results) {
                filterText = constraint.toString();
                if (attendees == null) {
                    return;
                }
                final int size = attendees.size();
                attendees.clear();
                notifyItemRangeRemoved(0, size);
                if (results != null && results.values != null) {
                    attendees.addAll((List<AttendeeInfo>) results.values);
                }
                if (!attendees.isEmpty() && !speakers.isEmpty()) {
                    updateSpeakers(speakers);
                    speakers.clear();
                }
                if (listener != null) {
                    listener.onEmptyStateChanged(attendees.isEmpty());
                }
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    public interface AudienceListener {
        /**
         * onEmptyStateChanged
         *
         * @param isEmpty boolean
         */
        void onEmptyStateChanged(boolean isEmpty);

        /**
         * 与会者点击
         *
         * @param attendee attendee
         */
        void onAttendeeClick(AttendeeInfo attendee);
    }

    /**
     * For the header row every view field stays null; onBindViewHolder returns before using them
     * for type 1.
     */
    public class AudienceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public TextView displayNameView;

        public TextView externalView;

        public ImageView handsUpView;

        public ImageView micView;

        public ImageView deviceView;

        /**
         * Avatar load in progress for this row, disposed when the row is bound again.
         */
        public Disposable avatarDisposable;

        public AudienceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header view has none of the attendee row ids, so the lookups are skipped.
            if (itemView == headerView) {
                return;
            }
            avatarView = itemView.findViewById(R.id.audience_avatar);
            displayNameView = itemView.findViewById(R.id.audience_displayname);
            externalView = itemView.findViewById(R.id.audience_external);
            handsUpView = itemView.findViewById(R.id.audience_state_img_handsup);
            micView = itemView.findViewById(R.id.audience_state_img_mic);
            deviceView = itemView.findViewById(R.id.audience_device);
        }
    }
}
