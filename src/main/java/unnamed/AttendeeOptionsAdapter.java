/*
 * Shows a RecyclerView list of actions that can be applied to a conference member, each row an
 * icon plus a label chosen from the AttendeeOptions value at that position. Binding resolves a
 * value through a chain of four switch methods, bindMainOption, bindCameraOption,
 * bindAudienceOption and bindRecordOption, where each handles its own group of values and passes
 * anything else to the next; the matching method sets the row icon and returns the label string.
 * Row clicks go through notifyItemClick to the optional OnItemClickListener, which gets the row
 * view, the option and its position.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmsdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.List;

/**
 * 成员操作列表
 */
public class AttendeeOptionsAdapter extends RecyclerView.Adapter<AttendeeOptionsAdapter.AttendeeViewHolder> {
    /**
     * Used only to resolve label strings; icons are set from resource ids directly on the holder's
     * ImageView.
     */
    public final Context context;

    /**
     * The caller's list is kept by reference, so later changes to it show up only after the caller
     * notifies the adapter; may be null, in which case the adapter reports zero rows.
     */
    public final List<AttendeeOptions> options;

    /**
     * Public and null until set; while null, row clicks are ignored.
     */
    public OnItemClickListener listener = null;

    public AttendeeOptionsAdapter(Context context, List<AttendeeOptions> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Looks up the option again at click time from the position captured when the row was bound,
     * so the list must still hold that index when the user taps.
     */
    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, options.get(position), position);
        }
    }

    /**
     * First link of the label chain: handles mute, raise-hand, broadcast and chairman values and
     * hands everything else to bindCameraOption. Each matched case sets the icon as a side effect,
     * so callers must pass the holder that will display the returned text. For example HANG_UP
     * matches nothing here or in bindCameraOption and is resolved by bindAudienceOption.
     */
    public final String bindMainOption(AttendeeViewHolder holder, AttendeeOptions optionItem) {
        String mainOptionText;
        switch (optionItem) {
            // The self and attendee variants share one label and icon; the same pairing is used
            // for the other grouped cases below.
            case MUTE:
            case MUTE_ATTENDEE:
                mainOptionText = context.getResources().getString(R.string.conf_toolbar_btn_mic_str);
                holder.iconView.setImageResource(R.drawable.user_list_voice_fill);
                break;
            case CANCEL_MUTE:
            case CANCEL_MUTE_ATTENDEE:
                mainOptionText = context.getResources().getString(R.string.uconference_meeting_cancel_mute);
                holder.iconView.setImageResource(R.drawable.user_list_voice_fill);
                break;
            case CANCEL_RAISE_HAND:
            case CANCEL_RAISE_HAND_ATTENDEE:
                mainOptionText = context.getResources().getString(R.string.conf_put_hands_down);
                holder.iconView.setImageResource(R.drawable.user_list_hand_up);
                break;
            case RAISE_HAND:
                mainOptionText = context.getResources().getString(R.string.conf_handup);
                holder.iconView.setImageResource(R.drawable.user_list_hand_up);
                break;
            case BROADCAST:
                mainOptionText = context.getResources().getString(R.string.conf_is_broadcast);
                holder.iconView.setImageResource(R.drawable.user_list_broadcast);
                break;
            case CANCEL_BROADCAST:
                mainOptionText = context.getResources().getString(R.string.conf_stop_broadcast);
                holder.iconView.setImageResource(R.drawable.user_list_broadcast);
                break;
            case SET_CHAIRMAN:
                mainOptionText = context.getResources().getString(R.string.conf_set_chairman);
                holder.iconView.setImageResource(R.drawable.user_list_set_host);
                break;
            case APPLY_CHAIRMAN:
                mainOptionText = context.getResources().getString(R.string.conf_request_chairman);
                holder.iconView.setImageResource(R.drawable.user_list_set_host);
                break;
            default:
                mainOptionText = bindCameraOption(holder, optionItem);
                break;
        }
        return mainOptionText;
    }

    /**
     * Second link: camera, selective viewing, removal, re-invite and screen sharing; unmatched
     * values go on to bindAudienceOption.
     */
    public final String bindCameraOption(AttendeeViewHolder holder, AttendeeOptions optionItem) {
        String mainOptionText;
        switch (optionItem) {
            case OPEN_CAMERA_ATTENDEE:
            case OPEN_CAMERA:
                mainOptionText = context.getResources().getString(R.string.uconference_open_camera);
                holder.iconView.setImageResource(R.drawable.user_list_cam_open);
                break;
            case CLOSE_CAMERA:
            case CLOSE_CAMERA_ATTENDEE:
                mainOptionText = context.getResources().getString(R.string.uconference_close_camera);
                holder.iconView.setImageResource(R.drawable.user_list_cam_open);
                break;
            case CHOOSE_SEE:
                mainOptionText = context.getResources().getString(R.string.conf_choose_see);
                holder.iconView.setImageResource(R.drawable.user_list_choose_see);
                break;
            case CANCEL_CHOOSE_SEE:
                mainOptionText = context.getResources().getString(R.string.conf_deselect);
                holder.iconView.setImageResource(R.drawable.user_list_choose_see);
                break;
            case KICK_OUT:
            case WAIT_ROOM_KICK_OUT:
                mainOptionText = context.getResources().getString(R.string.conf_holding_remove);
                holder.iconView.setImageResource(R.drawable.user_list_kick_out);
                break;
            case RE_INVITE:
                mainOptionText = context.getResources().getString(R.string.conf_attendee_re_invite);
                holder.iconView.setImageResource(R.drawable.user_list_choose_see);
                break;
            case SCREEN_SHARE:
                mainOptionText = context.getResources().getString(R.string.conf_share_screen);
                holder.iconView.setImageResource(R.drawable.user_list_share);
                break;
            case SCREEN_SHARE_CLOSE:
                mainOptionText = context.getResources().getString(R.string.conf_share_screen_stop);
                holder.iconView.setImageResource(R.drawable.user_list_share);
                break;
            default:
                mainOptionText = bindAudienceOption(holder, optionItem);
                break;
        }
        return mainOptionText;
    }

    /**
     * Third link: audience media rights, role conversion, co-chairman, recall, rename, hang-up and
     * private chat; unmatched values go on to bindRecordOption.
     */
    public final String bindAudienceOption(AttendeeViewHolder holder, AttendeeOptions optionItem) {
        String mainOptionText;
        switch (optionItem) {
            case INVITE_AUDIENCE_MEDIA_RIGHT:
                mainOptionText = context.getResources().getString(R.string.conf_open_audience_media_right);
                holder.iconView.setImageResource(R.drawable.user_list_invite_media);
                break;
            case CLOSE_AUDIENCE_MEDIA_RIGHT:
                mainOptionText = context.getResources().getString(R.string.conf_close_audience_media_right);
                holder.iconView.setImageResource(R.drawable.user_list_invite_media);
                break;
            case CONVERT_AUDIENCE_TO_ATTENDEE:
                mainOptionText = context.getResources().getString(R.string.conf_convert_to_attendee);
                holder.iconView.setImageResource(R.drawable.user_list_set_attendee);
                break;
            case CONVERT_ATTENDEE_TO_AUDIENCE:
                mainOptionText = context.getResources().getString(R.string.conf_convert_to_audience);
                holder.iconView.setImageResource(R.drawable.user_list_set_audience);
                break;
            case SET_CO_CHAIRMAN:
                mainOptionText = context.getResources().getString(R.string.set_co_chairman);
                holder.iconView.setImageResource(R.drawable.user_list_set_co_host);
                break;
            case RELEASE_CO_CHAIRMAN:
                mainOptionText = context.getResources().getString(R.string.release_co_chairman);
                holder.iconView.setImageResource(R.drawable.user_list_set_co_host);
                break;
            case RECALL:
                mainOptionText = context.getResources().getString(R.string.conf_recall);
                holder.iconView.setImageResource(R.drawable.user_list_recall);
                break;
            case RENAME:
            case WAIT_ROOM_RENAME:
                mainOptionText = context.getResources().getString(R.string.conf_change_nick_name);
                holder.iconView.setImageResource(R.drawable.user_list_change_name);
                break;
            case HANG_UP:
                mainOptionText = context.getResources().getString(R.string.conf_hang_up);
                holder.iconView.setImageResource(R.drawable.user_list_hang_up);
                break;
            case PRIVATE_CHAT:
                mainOptionText = context.getResources().getString(R.string.private_chat);
                holder.iconView.setImageResource(R.drawable.user_list_private_chat);
                break;
            default:
                mainOptionText = bindRecordOption(holder, optionItem);
                break;
        }
        return mainOptionText;
    }

    /**
     * Last link, so its default returns null instead of delegating further.
     */
    public final String bindRecordOption(AttendeeViewHolder holder, AttendeeOptions optionItem) {
        // Starts as null so an unmatched value yields null text.
        String mainOptionText = null;
        switch (optionItem) {
            case ENABLE_USER_LOCAL_RECORD:
                mainOptionText = context.getResources().getString(R.string.wise_local_record_enable);
                holder.iconView.setImageResource(R.drawable.user_list_local_record);
                break;
            case FORBID_USER_LOCAL_RECORD:
                mainOptionText = context.getResources().getString(R.string.wise_local_record_disable);
                holder.iconView.setImageResource(R.drawable.user_list_local_record);
                break;
            case RELEASE_CHAIRMAN:
                mainOptionText = context.getResources().getString(R.string.conf_release_chairman);
                holder.iconView.setImageResource(R.drawable.user_list_release_chariman);
                break;
            case AUTO_AGREE_JOIN_CONFERENCE:
                mainOptionText = context.getResources().getString(R.string.wise_auto_agree_join);
                holder.iconView.setImageResource(R.drawable.user_list_auto_agree);
                break;
            case MOVE_TO_WAITING_ROOM:
                mainOptionText = context.getResources().getString(R.string.wise_move_to_waitingroom);
                holder.iconView.setImageResource(R.drawable.user_list_move_to_waitingroom);
                break;
            // No icon is set here, so a recycled holder keeps whatever icon it showed for its
            // previous option while the TextView receives null, which it displays as empty text.
            default:
                break;
        }
        return mainOptionText;
    }

    @Override
    public void onBindViewHolder(final AttendeeViewHolder holder, final int position) {
        // options.get throws if position is outside the list; RecyclerView only asks for positions
        // below getItemCount.
        AttendeeOptions optionItem = options.get(position);
        String mainOptionText = bindMainOption(holder, optionItem);
        holder.nameText.setText(mainOptionText);
        // A new listener is installed on every bind because the captured position changes when the
        // holder is reused for another row.
        holder.itemView.setOnClickListener((view) -> notifyItemClick(position, view));
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uconf_attendee_options_item, parent,
                false);
        return new AttendeeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return options != null ? options.size() : 0;
    }

    /**
     * Replaces any previous listener; passing null turns off click delivery.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the two child views once per inflated row so binding does not search the hierarchy
     * again; the layout must contain tv_option_name and iv_option_icon or the fields stay null.
     */
    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ImageView iconView;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_option_name);
            iconView = itemView.findViewById(R.id.iv_option_icon);
        }
    }

    /**
     * Receives the tapped row view, the option it shows and its adapter position as of the last
     * bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, AttendeeOptions options, int position);
    }
}
