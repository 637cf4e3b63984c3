/*
 * Backs a RecyclerView in which a participant picks a private chat target. setAttendees copies the
 * incoming list into filteredAttendees, which holds the unfiltered source, and reruns the Filter
 * with the current keyword. The Filter copies that list on its worker thread and posts its result
 * to the conference dispatcher handler, which rebuilds attendees, the list the rows are drawn
 * from. onBindViewHolder fills each row through the bind methods in turn. Each row's click
 * listener reads attendees by position, records the target in PrivateChatManager and reports it
 * through AdapterListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatSelectAdapter extends RecyclerView.Adapter<ParticipantViewHolder> implements Filterable {
    public static final String TAG = PrivateChatSelectAdapter.class.getSimpleName();

    // 搜索关键词
    public String keyword = "";

    // 过滤前的全部参会者
    public final List<AttendeeInfo> filteredAttendees = new ArrayList<>();

    // 过滤后用于展示的列表
    public final List<AttendeeInfo> attendees = new ArrayList<>();

    // 交互事件监听器
    public AdapterListener listener;

    /**
     * Made lazily by getFilter and reused for every later filter call.
     */
    private Filter filter;

    public PrivateChatSelectAdapter(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    /**
     * This entry is removed from the results by equals in publishResults during a non-blank
     * search.
     */
    public AttendeeIdentity getEveryoneTarget() {
        return PrivateChatManager.INSTANCE.getEveryone();
    }

    
    /**
     * An attendee counted as the department item hides the per-person container and shows the
     * everyone label in its place.
     */
    public void bindVisibility(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        boolean isDeptItem = isDeptItem(attendeeInfo);
        viewHolder.audienceCenterContainer.setVisibility(isDeptItem ? View.GONE : View.VISIBLE);
        viewHolder.everyoneLabel.setVisibility(isDeptItem ? View.VISIBLE : View.GONE);
    }

    
    /**
     * Any attendee the type checker calls unknown counts as the department item, for row
     * visibility, for the avatar, and for the search rule in publishResults.
     */
    public boolean isDeptItem(AttendeeInfo attendeeInfo) {
        return AttendeeTypeChecker.isUnknownAttendee(attendeeInfo);
    }

    /**
     * While this switch is on, bindAnonymousMark leaves the external tag hidden for every
     * attendee.
     */
    public final boolean isAnonymousEnabled() {
        return ConfUI.getFeatureSwitch().isEnabled();
    }

    /**
     * True only in a webinar where the local user is in the audience; bindAnonymousMark then hides
     * the tag for other organizations.
     */
    public final boolean isWebinarAudience() {
        return ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder viewHolder, int position) {
        // Any position outside attendees, including every position when the list is empty, leaves
        // the row as it is.
        if (position < 0 || position > attendees.size() - 1) {
            return;
        }
        AttendeeInfo attendeeInfo = attendees.get(position);
        // A null entry also returns early, so a recycled row keeps what it showed before.
        if (attendeeInfo == null) {
            return;
        }
        bindVisibility(viewHolder, attendeeInfo);
        bindName(viewHolder, attendeeInfo);
        bindState(viewHolder, attendeeInfo);
        bindAnonymousMark(viewHolder, attendeeInfo);
        bindPrivateChatMark(viewHolder, attendeeInfo);
        bindAvatar(viewHolder, attendeeInfo);
        bindDeviceIcon(viewHolder, attendeeInfo);
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_private_chat_select_item,
                parent,
                false);
        ParticipantViewHolder viewHolder = new ParticipantViewHolder(itemView);
        // The listener keeps the holder, not a position, so it reads the position current at click
        // time.
        itemView.setOnClickListener(createClickListener(viewHolder));
        return viewHolder;
    }

    public final void bindAvatar(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        // The tag records which attendee the view now shows; both callbacks below compare it by
        // identity and drop a result for a row that has since been bound to someone else.
        viewHolder.avatar.setTag(attendeeInfo);
        if (isDeptItem(attendeeInfo)) {
            viewHolder.avatar.setImageDrawable(
                    ThemeResourceHelper.getDrawable(AppContextHolder.getContext(), R.mipmap.hwmconf_contact_item_dept));
        } else {
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            AttendeeRecord record = AttendeeRecord.fromAttendeeInfo(attendeeInfo);
            // The bitmap is loaded on the sub-thread scheduler and set on the main thread.
            Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(record))
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (viewHolder.avatar.getTag() != attendeeInfo) {
                            return;
                        }
                        viewHolder.avatar.setImageBitmap(bitmap);
                    }, throwable -> {
                        HCLog.error(TAG, "set avatarImg failed");
                        if (viewHolder.avatar.getTag() != attendeeInfo) {
                            return;
                        }
                        CircleHeaderDefaultDrawable defaultDrawable = AvatarDrawableFactory.createDrawableFor(attendeeInfo);
                        viewHolder.avatar.setImageDrawable(defaultDrawable);
                    });
        }
    }

    public void bindState(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        int color;
        // Attendees who have left get red text and all others the normal color; the text itself is
        // built only for attendees in the conference.
        if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            color = AppContextHolder.getApplication().getResources().getColor(R.color.hwmconf_red);
        } else {
            color = AppContextHolder.getApplication().getResources().getColor(R.color.hwmconf_color_normal_three);
        }

        // Stays empty for every state but in-conference, which hides the description view below.
        String info = "";
        if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            // 参会者状态
            String status = attendeeInfo.getIsSelf() ? AppContextHolder.getContext().getString(R.string.hwmconf_participant_me)
                    : "";
            // 主持人与联席主持人
            String role = "";
            ConfRole confRole = attendeeInfo.getRole();
            if (confRole == ConfRole.ROLE_COHOST) {
                role = AppContextHolder.getContext().getString(R.string.hwmconf_co_host);
            }
            // confRole is one value, so at most one of the two role labels is applied.
            if (confRole == ConfRole.ROLE_HOST) {
                role = AppContextHolder.getContext().getString(R.string.hwmconf_is_chairman);
            }

            // 参会者翻译类型
            String translate = "";
            InterpreterInfo interpreterInfo = attendeeInfo.getInterpreInfo();
            // Only a confirmed interpreter gets a label, and only when the speak channel maps to a
            // known language.
            if (interpreterInfo != null && interpreterInfo.getHasConfirm()) {
                LanguageChannelInfo languageChannelInfo =
                        InterpreterLanguages.findLanguage(interpreterInfo.getSpeakChannel());
                if (languageChannelInfo != null) {
                    translate = AppContextHolder.getContext().getString(R.string.hwmconf_interpreter)
                            + languageChannelInfo.getLanguageName();
                }
            }

            // A separator goes only between two non-empty parts: status S, no role and label T
            // give "S | T", while T alone gives just T.
            String statusAndRole = status + (StringUtil.isNotNullOrEmpty(status)
                    && StringUtil.isNotNullOrEmpty(role) ? " | " : "") + role;
            info = statusAndRole + (StringUtil.isNotNullOrEmpty(statusAndRole)
                    && StringUtil.isNotNullOrEmpty(translate) ? " | " : "") + translate;
        }

        viewHolder.participantDescription.setVisibility(StringUtil.isNullOrEmptyText(info) ? View.GONE : View.VISIBLE);
        viewHolder.participantDescription.setTextColor(color);
        viewHolder.participantDescription.setText(info);
    }

    public final void bindDeviceIcon(ParticipantViewHolder participantViewHolder, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return;
        }
        // An icon id of -1 hides the device icon; any other id is shown.
        int iconRes = DeviceTypeUtil.getDeviceIcon(attendeeInfo.getClientDeviceType());
        if (iconRes == -1) {
            participantViewHolder.deviceIcon.setVisibility(View.GONE);
        } else {
            participantViewHolder.deviceIcon.setVisibility(View.VISIBLE);
            participantViewHolder.deviceIcon.setImageResource(iconRes);
        }
    }

    public final void bindAnonymousMark(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        // Hidden first because rows are recycled; every early return below leaves the tag hidden.
        viewHolder.externalTag.setVisibility(View.GONE);
        if (attendeeInfo == null || isAnonymousEnabled()) {
            return;
        }
        // Anonymous attendees are tagged whatever their organization or the local role.
        if (attendeeInfo.getIsAnonymous()) {
            viewHolder.externalTag.setVisibility(View.VISIBLE);
            return;
        }
        // 与本人组织不同的参会者显示 External 标签
        String domainName = ImChatManager.getInstance().getOrgId();
        // With no local organization id the tag stays hidden for attendees who are not anonymous.
        if (TextUtils.isEmpty(domainName)) {
            return;
        }
        // equals is called on the local id, so an attendee with a null organization id counts as
        // different and is tagged, unless the local user is webinar audience.
        boolean shouldShow = !domainName.equals(attendeeInfo.getOrgId()) && !isWebinarAudience();
        viewHolder.externalTag.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public final void bindName(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        String displayName = AttendeeNameUtil.getDisplayName(attendeeInfo);
        // When the display name is empty the attendee number is shown and is also what PopupHelper
        // receives.
        if (TextUtils.isEmpty(displayName)) {
            displayName = attendeeInfo.getNumber();
            viewHolder.displayName.setText(displayName);
        } else {
            viewHolder.displayName.setText(displayName);
        }
        PopupHelper.bind(viewHolder.displayName, displayName);
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(viewHolder.displayName);
        viewHolder.displayName.setTextColor(viewHolder.displayName.getResources()
                .getColor(attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                        ? R.color.hwmconf_color_normal_three
                        : R.color.hwmconf_color_normal_two));
    }

    public final void bindPrivateChatMark(ParticipantViewHolder viewHolder, AttendeeInfo attendeeInfo) {
        // The check uses equals, not identity, on the stored target; onClickBody stores the target
        // before it calls notifyDataSetChanged, so the redraw shows the new mark.
        boolean isChecked = PrivateChatManager.INSTANCE.getPrivateChatTarget().equals(attendeeInfo);
        viewHolder.selectedIcon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public void setAttendees(List<AttendeeInfo> attendees) {
        // A null list is ignored and the current rows stay.
        if (attendees == null) {
            return;
        }
        // Locked on the same list that performFiltering copies under lock, so the worker never
        // copies a half-filled list.
        synchronized (filteredAttendees) {
            filteredAttendees.clear();
            filteredAttendees.addAll(attendees);
        }
        // Applies the last published keyword to the new data.
        getFilter().filter(keyword);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        // One Filter is made and reused. Filtering reads filteredAttendees on the Filter's
        // worker thread, and results are applied on the dispatcher handler.
        if (filter != null) {
            return filter;
        }
        filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence sequence) {
                FilterResults results = new FilterResults();
                final List<AttendeeInfo> snapshot;
                synchronized (filteredAttendees) {
                    // The copy is taken under lock so filtering runs on a fixed list while
                    // setAttendees may refill the source.
                    snapshot = new ArrayList<>(filteredAttendees);
                }
                results.values = NameFormatter.filterByKeyword(snapshot, sequence);
                return results;
            }

            @Override
            public void publishResults(final CharSequence sequence, final FilterResults results) {
                // Because of the post, keyword and attendees change on the dispatcher handler's
                // thread after publishResults has returned.
                ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                    // keyword changes only here, so setAttendees reapplies the last search that
                    // was actually published.
                    keyword = sequence.toString();
                    attendees.clear();
                    if (results != null && results.values != null) {
                        attendees.addAll((List<AttendeeInfo>) results.values);
                    }
                    // In a non-blank search, when the source list starts with the department item,
                    // the everyone entry is taken out of the results: a keyword of "  " trims to
                    // empty and keeps it, while "a" removes it.
                    boolean removeEveryBody = !TextUtils.isEmpty(keyword.trim())
                            && !filteredAttendees.isEmpty() && isDeptItem(filteredAttendees.get(0));
                    if (removeEveryBody) {
                        attendees.remove(getEveryoneTarget());
                    }
                    if (listener != null) {
                        // Sent on every published result so the host can switch between the list
                        // and an empty state.
                        listener.onEmptyStateChanged(attendees.isEmpty());
                    }
                    // The whole list is redrawn; no per-item change is computed.
                    notifyDataSetChanged();
                });
            }

        };
        return filter;
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    public final View.OnClickListener createClickListener(final ParticipantViewHolder viewHolder) {
        return new ItemChatTargetClickListener(this, viewHolder);
    }

    /**
     * onTargetSelected fires after the target is stored and the list redrawn; onEmptyStateChanged
     * fires on every published filter result.
     */
    public interface AdapterListener {
        void onTargetSelected(AttendeeInfo privateChatTarget);
        void onEmptyStateChanged(boolean isEmpty);
    }
}
