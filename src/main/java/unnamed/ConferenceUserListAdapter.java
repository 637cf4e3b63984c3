/*
 * Binds conference participants to the rows of a RecyclerView list. submitList clones each
 * incoming user before handing the copies to ListAdapter, whose diff callback drives row updates.
 * onBindViewHolder goes through bindItem, which resets recycled views and then picks one binding
 * path by terminal type, role and voice-replace mode. Rows of terminal type 5 go through
 * bindPstnState, which adds a view attach listener and keeps it in the row's tag so the next bind
 * can remove it. The conference manager singleton, read once in the constructor, answers the self,
 * co-host, presenter, external-user and avatar lookups.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会议用户列表Adapter
 */
public class ConferenceUserListAdapter extends ListAdapter<ConfUserInfo,
    ConferenceUserListAdapter.UserViewHolder> {
    public static final String TAG = "js";

    /**
     * Receives both row clicks and voice-replace button clicks; while it is null, clicks are
     * ignored.
     */
    public ConfUserClickListener itemClickListener = null;

    /**
     * Fixed at construction: true only if conference info existed then and its media type was 0.
     * bindActiveState shows the camera icon only when this is true.
     */
    public final boolean isVideoConference;

    public ConferenceDataManager conferenceManager = null;

    /**
     * When true, rows whose role is not 2 show the voice-replace button instead of the mic and
     * hand-up icons.
     */
    public final boolean isVoiceReplaceMode;

    /**
     * Same as passing voiceReplaceMode false.
     */
    public ConferenceUserListAdapter(List<ConfUserInfo> data) {
        this(data, false);
    }

    public ConferenceUserListAdapter(List<ConfUserInfo> data, boolean voiceReplaceMode) {
        // submitList runs here before the final fields below are assigned; the override reads none
        // of them.
        super(new ConfUserStateDiffCallback());
        submitList(data);
        isVoiceReplaceMode = voiceReplaceMode;
        conferenceManager = ConferenceDataManager.getInstance();
        ConferenceInfo conferenceInfo = conferenceManager.getConferenceInfo();
        isVideoConference = conferenceInfo != null
            && conferenceInfo.getMediaType().intValue() == 0;
    }

    @Override
    public void submitList(List<ConfUserInfo> list) {
        Logger.d(TAG, "submitList size:" + (list == null ? 0 : list.size()));
        // Each item is cloned so that later changes the caller makes to its own objects do not
        // alter the snapshot ListAdapter diffs against. A null list becomes an empty one.
        List<ConfUserInfo> listNew = new ArrayList<>();
        if (list != null) {
            for (ConfUserInfo info : list) {
                listNew.add((ConfUserInfo) info.clone());
            }
        }
        super.submitList(listNew);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // The tag holds the attach listener that bindPstnState added for the user this holder
        // showed before. Removing it first keeps that old listener from starting or stopping the
        // calling animation on this row.
        if (holder.itemView.getTag() != null) {
            View.OnAttachStateChangeListener changeListener =
                (View.OnAttachStateChangeListener) holder.itemView.getTag();
            holder.itemView.removeOnAttachStateChangeListener(changeListener);
        }
        bindItem(holder, position);
    }

    public void setItemClickListener(ConfUserClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
            .inflate(LayoutRes.uconf_user_list_item, parent, false);
        UserViewHolder holder = new UserViewHolder(convertView);
        // Listeners are set once per holder and look up the position at click time, because a
        // row's position changes as the list updates.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        holder.voiceReplaceButton.setOnClickListener(v -> onVoiceReplaceClick(holder, v));
        return holder;
    }

    private void onItemClick(UserViewHolder holder, View view) {
        // getLayoutPosition is -1 while the holder has no position, so it is range-checked before
        // getItem.
        final int position = holder.getLayoutPosition();
        if (position >= 0 && position < getItemCount()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, getItem(position));
            }
        } else {
            Logger.w(TAG, "item click" + position);
        }
    }

    private void onVoiceReplaceClick(UserViewHolder holder, View view) {
        final int position = holder.getLayoutPosition();
        if (position >= 0 && position < getItemCount()) {
            if (itemClickListener != null) {
                // The button click reports through the same onItemClick, passing the button itself
                // as the view.
                itemClickListener.onItemClick(view, position, getItem(position));
            }
        } else {
            Logger.w(TAG, "voiceReplaceBtn click" + position);
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding does not
     * search the view tree again.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView attendeeName;

        public TextView selfTag;

        public TextView roleText;

        public ImageView shareStateIcon;

        public View split1;

        public View split2;

        public TextView broadcastText;

        public ImageView handUpIcon;

        public ImageView micStateIcon;

        public ImageView callingStateIcon;

        public ImageView osTypeIcon;

        public ImageView attendeeIcon;

        public ImageView cameraStateIcon;

        public ImageView cloudRecordIcon;

        public ImageView localRecordIcon;

        public LinearLayout statusLayout;

        public TextView voiceReplaceButton;

        public TextView outsideText;

        /**
         * End margin read from the inflated layout. bindItem uses it to restore the margin after
         * bindPstnState has set it to 0 on a recycled row.
         */
        public int callingIconMarginEnd;

        public UserViewHolder(View itemView) {
            super(itemView);

            selfTag = itemView.findViewById(ViewIds.tv_self);
            attendeeIcon = itemView.findViewById(ViewIds.hiconf_attendee_icon);
            attendeeName = itemView.findViewById(ViewIds.hiconf_attendee_name);
            roleText = itemView.findViewById(ViewIds.tv_role);
            shareStateIcon = itemView.findViewById(ViewIds.iv_share_state);
            split1 = itemView.findViewById(ViewIds.split_1);
            split2 = itemView.findViewById(ViewIds.split_2);
            broadcastText = itemView.findViewById(ViewIds.tv_broadcast);
            handUpIcon = itemView.findViewById(ViewIds.iv_hand_up_status);
            micStateIcon = itemView.findViewById(ViewIds.iv_mic_state);
            callingStateIcon = itemView.findViewById(ViewIds.iv_calling_state);
            callingIconMarginEnd =
                ((ViewGroup.MarginLayoutParams) callingStateIcon.getLayoutParams()).getMarginEnd();
            voiceReplaceButton = itemView.findViewById(ViewIds.hiconf_attendee_voice_replace_btn);
            osTypeIcon = itemView.findViewById(ViewIds.wise_attendee_os_type);
            cameraStateIcon = itemView.findViewById(ViewIds.iv_camera_state);
            cloudRecordIcon = itemView.findViewById(ViewIds.wise_cloud_record_status);
            localRecordIcon = itemView.findViewById(ViewIds.wise_local_record_status);
            statusLayout = itemView.findViewById(ViewIds.ll_conf_status);
            outsideText = itemView.findViewById(ViewIds.tv_outside);

        }
    }

    public final void bindItem(UserViewHolder holder, final int position) {
        final ConfUserInfo userInfo = getItem(position);

        // Rows are recycled, so these three views are reset to their default visibility before any
        // binding path sets them.
        holder.callingStateIcon.setVisibility(View.GONE);
        holder.micStateIcon.setVisibility(View.VISIBLE);
        holder.voiceReplaceButton.setVisibility(View.GONE);

        bindUserNameAndAvatar(holder, position, userInfo);

        // Terminal type 5 returns right after bindPstnState, so the external-user tag, OS icon and
        // role tags below are not bound for it; bindPstnState hides those tags itself.
        if (userInfo.getTerminalType() == 5) {
            bindPstnState(holder, userInfo);
            return;
        }
        // These views were hidden if the holder last showed a terminal type 5 user.
        holder.osTypeIcon.setVisibility(View.VISIBLE);
        holder.statusLayout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams callingParams =
            (ViewGroup.MarginLayoutParams) holder.callingStateIcon.getLayoutParams();
        // Restores the end margin that bindPstnState sets to 0.
        callingParams.setMarginEnd(holder.callingIconMarginEnd);
        holder.callingStateIcon.setLayoutParams(callingParams);

        // Role 2 is checked before voice-replace mode, so a role 2 row never shows the
        // voice-replace button.
        if (userInfo.getRole() == 2) {
            bindAudioState(holder, userInfo);
        } else if (isVoiceReplaceMode) {
            bindVoiceReplaceRow(holder, userInfo);
        } else {
            bindActiveState(holder, userInfo);
        }

        holder.outsideText.setVisibility(
            conferenceManager.isExternalUser(userInfo) ? View.VISIBLE : View.GONE);

        bindOsTypeIcon(holder, userInfo);

        bindRoleAndLock(holder, userInfo);
    }

    public final void bindUserNameAndAvatar(UserViewHolder holder, final int position, ConfUserInfo userInfo) {
        // Logs and returns on null, leaving the name and avatar from the row's previous bind.
        if (userInfo == null) {
            Logger.e(TAG, "userInfo is null");
            return;
        }
        String displayName = userInfo.getDisplayName();
        Context context = holder.itemView.getContext();
        // The fallback title is numbered from one, e.g. position 3 fills 4 into the string.
        if (TextUtils.isEmpty(displayName) && context != null) {
            displayName = context.getResources()
                .getString(StringResourceIds.conf_joiner_title_and_num, position + 1);
        }
        holder.attendeeName.setText(displayName);

        // Only local record state 1 shows the local record icon.
        final boolean isRecording = userInfo.getLocalRecordState() == 1;
        if (isRecording) {
            holder.localRecordIcon.setVisibility(View.VISIBLE);
        } else {
            holder.localRecordIcon.setVisibility(View.GONE);
        }

        if (userInfo.getTerminalType() == 5) {
            holder.attendeeIcon.setImageResource(MediaUiDrawableRes.pstn_icon);
            // Clears any colour filter so the icon is drawn in its own colours.
            holder.attendeeIcon.setColorFilter(null);
        } else {
            // The first character is lowercased with Locale.ENGLISH so the result does not depend
            // on the device locale. For example, the display name "Anna" passes "a".
            final String firstChar = displayName.substring(0, 1).toLowerCase(Locale.ENGLISH);
            final String uniqueUserIdBuild = userInfo.getCombinedId();
            conferenceManager.setAvatarByLetter(holder.attendeeIcon, firstChar);
            conferenceManager.setAvatarColor(holder.attendeeIcon, uniqueUserIdBuild);
        }
    }

    public final void bindAudioState(UserViewHolder holder, ConfUserInfo userInfo) {
        // Camera state is never shown on this path.
        holder.cameraStateIcon.setVisibility(View.GONE);
        // Only media role 1 shows a mic icon: the volume-level icon when the mic is on, and the
        // mute icon when it is off. Any other media role hides the mic icon.
        if (1 == userInfo.getMediaRole()) {
            if (userInfo.isEnableMic()) {
                holder.micStateIcon.setImageResource(VoiceLevelIcons.getUserListIcon(userInfo.getCurVolume()));
            } else {
                holder.micStateIcon.setImageResource(MediaUiDrawableRes.user_list_mic_mute);
            }
        } else {
            holder.micStateIcon.setVisibility(View.GONE);
        }
    }

    public final void bindVoiceReplaceRow(UserViewHolder holder, ConfUserInfo userInfo) {
        holder.micStateIcon.setVisibility(View.GONE);
        holder.voiceReplaceButton.setVisibility(View.VISIBLE);
        holder.handUpIcon.setVisibility(View.GONE);
    }

    /**
     * State 2 shows the call-fall icon and hides the hand, share and camera icons; the mic volume
     * is set only in the other branch.
     */
    public final void bindActiveState(UserViewHolder holder, ConfUserInfo userInfo) {
        // Hides a button that a voice-replace bind of this holder could have left visible.
        holder.voiceReplaceButton.setVisibility(View.GONE);

        if (userInfo.getState() == 2) {
            holder.micStateIcon.setImageResource(MediaUiDrawableRes.ic_call_fall);
            holder.handUpIcon.setVisibility(View.GONE);
            holder.shareStateIcon.setVisibility(View.GONE);
            holder.cameraStateIcon.setVisibility(View.GONE);
        } else {
            if (userInfo.getShareState() == 1) {
                holder.shareStateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shareStateIcon.setVisibility(View.GONE);
            }
            if (userInfo.isEnableMic()) {
                holder.micStateIcon.setImageResource(VoiceLevelIcons.getUserListIcon(userInfo.getCurVolume()));
            } else {
                holder.micStateIcon.setImageResource(MediaUiDrawableRes.user_list_mic_mute);
            }
            if (userInfo.isRaiseHanded()) {
                holder.handUpIcon.setVisibility(View.VISIBLE);
            } else {
                holder.handUpIcon.setVisibility(View.GONE);
            }
            // isVideoConference was fixed in the constructor, so the camera icon shows or hides
            // the same way for every row.
            if (isVideoConference) {
                holder.cameraStateIcon.setVisibility(View.VISIBLE);
                holder.cameraStateIcon.setImageResource(
                    userInfo.isEnableCamera() ? MediaUiDrawableRes.user_list_cam_open : MediaUiDrawableRes.user_list_cam_close);
            } else {
                holder.cameraStateIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void bindOsTypeIcon(UserViewHolder holder, ConfUserInfo userInfo) {
        int typeDrawable;
        int terminalType = userInfo.getTerminalType();
        // Types 3 and 4 share the TV icon, and every unlisted type, such as 0, falls through to
        // the phone icon. Type 5 never reaches here from bindItem.
        switch (terminalType) {
            case 1:
                typeDrawable = MediaUiDrawableRes.wise_ostype_pc;
                break;
            case 2:
                typeDrawable = MediaUiDrawableRes.wise_ostype_pad;
                break;
            case 3:
            case 4:
                typeDrawable = MediaUiDrawableRes.wise_ostype_tv;
                break;
            case 6:
                typeDrawable = MediaUiDrawableRes.wise_ostype_web;
                break;
            default:
                typeDrawable = MediaUiDrawableRes.wise_ostype_phone;
                break;
        }
        holder.osTypeIcon.setImageResource(typeDrawable);
    }

    public final void bindPstnState(UserViewHolder holder, ConfUserInfo userInfo) {
        holder.cameraStateIcon.setVisibility(View.GONE);
        holder.osTypeIcon.setVisibility(View.GONE);
        holder.statusLayout.setVisibility(View.GONE);
        // A recycled row may still show another user's tags; a phone-line row shows none of them.
        holder.outsideText.setVisibility(View.GONE);
        holder.selfTag.setVisibility(View.GONE);
        holder.roleText.setVisibility(View.GONE);
        holder.broadcastText.setVisibility(View.GONE);
        updateSplitVisibility(holder);

        // Only on this path is the calling icon's end margin set to 0; bindItem restores it from
        // callingIconMarginEnd for other rows.
        ViewGroup.MarginLayoutParams layoutParams
            = (ConstraintLayout.LayoutParams) holder.callingStateIcon.getLayoutParams();
        layoutParams.setMarginEnd(0);
        holder.callingStateIcon.setLayoutParams(layoutParams);
        // The listener captures this bind's userInfo. On attach it starts the calling icon's frame
        // animation only if that user's state is 5, and on detach it stops the animation. It acts
        // on attach and detach events, not at bind time.
        View.OnAttachStateChangeListener attachStateChangeListener =
            new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (userInfo.getState() == 5) {
                        AnimationDrawable frameAnimation =
                            (AnimationDrawable) holder.callingStateIcon.getBackground();
                        if (frameAnimation == null) {
                            return;
                        }
                        frameAnimation.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AnimationDrawable frameAnimation =
                        (AnimationDrawable) holder.callingStateIcon.getBackground();
                    if (frameAnimation == null) {
                        return;
                    }
                    frameAnimation.stop();
                }
            };
        holder.itemView.addOnAttachStateChangeListener(attachStateChangeListener);
        // Kept in the tag so that onBindViewHolder can remove it when the holder is bound again.
        holder.itemView.setTag(attachStateChangeListener);

        // State 5 shows the calling icon and hides the mic. Any other state keeps the mic visible
        // with its volume or mute icon.
        if (userInfo.getState() == 5) {
            holder.callingStateIcon.setVisibility(View.VISIBLE);
            holder.micStateIcon.setVisibility(View.GONE);
        } else {
            if (userInfo.isEnableMic()) {
                holder.micStateIcon.setImageResource(
                    VoiceLevelIcons.getUserListIcon(userInfo.getCurVolume()));
            } else {
                holder.micStateIcon.setImageResource(MediaUiDrawableRes.user_list_mic_mute);
            }
        }
    }

    public final void bindRoleAndLock(UserViewHolder holder, ConfUserInfo userInfo) {
        // The self tag depends only on whether the manager matches this user's combined id.
        holder.selfTag.setVisibility(conferenceManager.isSelf(userInfo.getCombinedId()) ? View.VISIBLE : View.GONE);

        boolean isRoleVisible = false;
        // Co-host is checked first, so a user who is both co-host and chairman shows the co-host
        // text. The chairman text needs both isChairman and isPresenter.
        if (conferenceManager.isCoHostUser(userInfo.getCombinedId())) {
            isRoleVisible = true;
            holder.roleText.setText(StringResourceIds.conf_is_co_chairman);
            // The cloud record icon appears only on a row that shows a role, and only while cloud
            // recording is enabled.
            holder.cloudRecordIcon.setVisibility(conferenceManager.isCloudRecordEnabled() ? View.VISIBLE : View.GONE);
        } else if (userInfo.isChairman() && conferenceManager.isPresenter(userInfo.getCombinedId())) {
            isRoleVisible = true;
            holder.roleText.setText(StringResourceIds.conf_is_chairman);
            holder.cloudRecordIcon.setVisibility(conferenceManager.isCloudRecordEnabled() ? View.VISIBLE : View.GONE);
        } else {
            holder.roleText.setVisibility(View.GONE);
            holder.cloudRecordIcon.setVisibility(View.GONE);
            isRoleVisible = false;
        }
        holder.roleText.setVisibility(isRoleVisible ? View.VISIBLE : View.GONE);
        // The broadcast tag follows the user's locked flag.
        holder.broadcastText.setVisibility(userInfo.isLocked() ? View.VISIBLE : View.GONE);

        // Called last because it reads the tag visibilities set above.
        updateSplitVisibility(holder);
    }

    public final void updateSplitVisibility(UserViewHolder holder) {
        // split1 separates the self tag from the next visible tag, and split2 separates the role
        // tag from the broadcast tag. For example, with self hidden and role and broadcast shown,
        // only split2 shows; with self and broadcast shown and role hidden, only split1 shows.
        if (holder.selfTag.getVisibility() == View.VISIBLE &&
            holder.roleText.getVisibility() == View.VISIBLE &&
            holder.broadcastText.getVisibility() == View.VISIBLE) {
            holder.split1.setVisibility(View.VISIBLE);
            holder.split2.setVisibility(View.VISIBLE);
        } else if (holder.selfTag.getVisibility() == View.VISIBLE &&
            holder.roleText.getVisibility() == View.VISIBLE) {
            holder.split1.setVisibility(View.VISIBLE);
            holder.split2.setVisibility(View.GONE);
        } else if (holder.roleText.getVisibility() == View.VISIBLE &&
            holder.broadcastText.getVisibility() == View.VISIBLE) {
            holder.split1.setVisibility(View.GONE);
            holder.split2.setVisibility(View.VISIBLE);
        } else if (holder.selfTag.getVisibility() == View.VISIBLE &&
            holder.broadcastText.getVisibility() == View.VISIBLE) {
            holder.split1.setVisibility(View.VISIBLE);
            holder.split2.setVisibility(View.GONE);
        } else {
            holder.split1.setVisibility(View.GONE);
            holder.split2.setVisibility(View.GONE);
        }
    }
}
