/*
 * Shows a searchable list of meeting attendees in a RecyclerView. setData stores the full list and
 * reruns the filter with the last published keyword. ParticipantFilter copies that list into a
 * reused snapshot, narrows it with NameFormatter by keyword, and posts the result to
 * ConfMessageDispatcher's handler. That handler records the keyword, replaces the displayed list,
 * reports whether it is empty and refreshes the view. Binding and clicks read only the displayed
 * list; a click reports a selection event and hands the attendee to the callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public static final String TAG = "uz5";

    public interface ParticipantCallback {
        void onItemClicked(AttendeeInfo data);

        void setSearchEmptyVisible(boolean isEmpty);
    }

    public List<AttendeeInfo> allAttendees = new ArrayList<>();
    public List<AttendeeInfo> snapshotAttendees = new ArrayList<>();
    /**
     * Rows currently shown; changed only inside the task posted by publishResults.
     */
    public List<AttendeeInfo> displayedAttendees = new ArrayList<>();
    /**
     * Set from the constraint when results are published, so it holds the last applied keyword,
     * not one still being filtered; it starts empty and is never null.
     */
    public String searchKeyword = "";
    public ParticipantCallback listener;
    private final ParticipantFilter participantFilter = new ParticipantFilter();

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every holder is a ParticipantViewHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    public ParticipantListAdapter(ParticipantCallback listener) {
        this.listener = listener;
    }

    public void setData(List<AttendeeInfo> data) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (data != null) {
            allAttendees.clear();
            allAttendees.addAll(data);
            getFilter().filter(searchKeyword);
        }
    }

    @Override
    public int getItemCount() {
        return displayedAttendees == null ? 0 : displayedAttendees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantViewHolder viewHolder = (ParticipantViewHolder) holder;
        // An out-of-range position or a null entry leaves the recycled holder showing whatever it
        // showed before.
        if (position < displayedAttendees.size() && displayedAttendees.get(position) != null) {
            AttendeeInfo attendee = displayedAttendees.get(position);
            bindAvatar(viewHolder, attendee);
            bindName(viewHolder, attendee);
            bindDeviceIcon(viewHolder, attendee);
            bindExternalTag(viewHolder, attendee);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hwmconf_transfer_chair_participant_item, parent, false);
        ParticipantViewHolder holder = new ParticipantViewHolder(view);
        // The position is read at click time, since a holder is reused for other rows after
        // creation.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        return holder;
    }

    private void handleItemClick(ParticipantViewHolder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION appears while adapter updates are pending, and the list may have shrunk
        // since binding.
        if (position == RecyclerView.NO_POSITION || position >= displayedAttendees.size()) {
            return;
        }
        HCLog.info(TAG, "userClick Participant" + " item" + " position = " + position);
        // The reported event distinguishes picking from the full list (empty keyword) from picking
        // out of search results.
        String key = TextUtils.isEmpty(searchKeyword) ? "ut_event_direct_select" : "ut_event_search_select";
        ThreadManager.getEventReporter().reportEvent(key, null);
        if (listener != null) {
            listener.onItemClicked(displayedAttendees.get(position));
        }
    }

    public final void bindAvatar(ParticipantViewHolder holder, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return;
        }

        // status is a default avatar resource id, with -1 meaning none; it picks the fallback used
        // on a load error.
        AttendeeRecord record = AttendeeRecord.fromAttendeeInfo(attendeeInfo);
        int status = HeadPortraitUtil.getDefaultAvatarRes(record, attendeeInfo.getClientDeviceType());
        record.setStatus(status);

        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        // The tag marks which attendee this holder now shows; both callbacks compare by identity,
        // so a load finishing after the holder was rebound to someone else is dropped.
        holder.avatarView.setTag(attendeeInfo);
        // The bitmap loads on the sub-thread scheduler and is applied on the main thread.
        Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(record))
                .subscribeOn(ThreadManager.getSchedulerProvider().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (holder.avatarView.getTag() == attendeeInfo) {
                        holder.avatarView.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                    if (holder.avatarView.getTag() != attendeeInfo) {
                        return;
                    }
                    // On a load error, -1 falls back to a drawable generated from the attendee,
                    // and any other value to that resource.
                    if (status == -1) {
                        CircleHeaderDefaultDrawable defaultDrawable = AvatarDrawableFactory.createDrawableFor(attendeeInfo);
                        holder.avatarView.setImageDrawable(defaultDrawable);
                    } else {
                        holder.avatarView.setImageResource(status);
                    }
                });
    }

    public final void bindName(ParticipantViewHolder holder, AttendeeInfo attendeeInfo) {
        // Falls back to the attendee number when no display name is available.
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        if (TextUtils.isEmpty(name)) {
            name = attendeeInfo.getNumber();
        }
        holder.nameView.setText(name);
        PopupHelper.attachTip(holder.nameView, name);
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(holder.nameView);
        int stateColor = attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two;
        holder.nameView.setTextColor(holder.nameView.getResources().getColor(stateColor));
    }

    public final void bindDeviceIcon(ParticipantViewHolder holder, AttendeeInfo attendeeInfo) {
        int iconRes = DeviceTypeUtil.getDeviceIcon(attendeeInfo.getClientDeviceType());
        // -1 means no icon for this device type, so the view is hidden rather than left showing a
        // stale image.
        if (iconRes == -1) {
            holder.deviceIcon.setVisibility(View.GONE);
        } else {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.deviceIcon.setImageResource(iconRes);
        }
    }

    /**
     * The tag shows only when meeting info exists, isPrivacyEnabled is false, and the host org id
     * is empty, differs from the attendee's, or the attendee is anonymous; host "A" with attendee
     * "A" stays GONE, attendee "B" is VISIBLE.
     */
    public final void bindExternalTag(ParticipantViewHolder holder, AttendeeInfo attendeeInfo) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        int visibility = View.GONE;
        if (meetingInfo != null && !isPrivacyEnabled()) {
            String hostOrgId = meetingInfo.getOrgId();
            if (!StringUtil.isNullOrEmptyText(hostOrgId)) {
                if (!hostOrgId.equals(attendeeInfo.getOrgId())) {
                    visibility = View.VISIBLE;
                }
                if (attendeeInfo.getIsAnonymous()) {
                    visibility = View.VISIBLE;
                }
            } else {
                visibility = View.VISIBLE;
            }
        }
        holder.externalTag.setVisibility(visibility);
    }

    public final boolean isPrivacyEnabled() {
        return ConfUI.getFeatureSwitch().isEnabled();
    }

    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView deviceIcon;
        public TextView externalTag;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_avatar);
            nameView = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_displayname);
            deviceIcon = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_device);
            externalTag = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_external);
        }
    }

    @Override
    public ParticipantFilter getFilter() {
        return participantFilter;
    }

    /**
     * Returns the same list object on every call, after clearing it and refilling it from
     * allAttendees.
     */
    public final List<AttendeeInfo> copySnapshot() {
        snapshotAttendees.clear();
        snapshotAttendees.addAll(allAttendees);
        return snapshotAttendees;
    }

    public class ParticipantFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<AttendeeInfo> snapshot = copySnapshot();
            List<AttendeeInfo> filtered = NameFormatter.filterByKeyword(snapshot, constraint);
            results.values = filtered;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Applying the results in one posted task keeps the keyword, row list, empty-state
            // callback and notifyDataSetChanged together on that handler's thread.
            ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                searchKeyword = constraint.toString();
                displayedAttendees.clear();
                List<AttendeeInfo> filtered = (List<AttendeeInfo>) results.values;
                if (filtered != null) {
                    displayedAttendees.addAll(filtered);
                }
                if (listener != null) {
                    listener.setSearchEmptyVisible(displayedAttendees.isEmpty());
                }
                notifyDataSetChanged();
            });
        }
    }
}
