/*
 * Renders conference attendees as RecyclerView tiles, each half the screen tall, showing name,
 * avatar, mic or hand status and, when available, a live camera SurfaceView. The adapter keeps its
 * own copy of the attendee list. onBindViewHolder sizes the tile and calls bindAttendee, which
 * binds status, then name, then video for one entry. The ConferenceDataManager singleton supplies
 * the self id, user media info and avatar styling. Each camera SurfaceView belongs to the attendee
 * entity's video canvas and is moved between tile containers as tiles bind, because a view can
 * have only one parent at a time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.AttendeeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 与会人视窗列表适配器
 */
public class AttendeeViewAdapter extends RecyclerView.Adapter<AttendeeViewAdapter.AttendeeViewHolder> {
    private static final String TAG = "AttendeeViewAdapter";

    /**
     * Caches the tile's child views once per inflated item so binding does not repeat
     * findViewById; a field is null if the layout lacks that id.
     */
    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout containerLayout;
        public FrameLayout videoContainer;
        public ImageView backgroundImage;
        public TextView nameText, majorNameText;
        public ImageView statusIcon;
        public ImageView attendeeImage;
        public View maxVolumeFrame;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.rl_attendee_container);
            videoContainer = itemView.findViewById(R.id.fl_attendee_view_container);
            nameText = itemView.findViewById(R.id.tv_attendee_name);
            backgroundImage = itemView.findViewById(R.id.iv_attendee_bg);
            majorNameText = itemView.findViewById(R.id.tv_attendee_name_major);
            attendeeImage = itemView.findViewById(R.id.sv_attendee);
            statusIcon = itemView.findViewById(R.id.iv_attendee_status);
            maxVolumeFrame = itemView.findViewById(R.id.wise_max_volume_frame);
        }

        /**
         * These static accessors take the holder explicitly and return its cached views; the
         * binding methods reach the views through them.
         */
        public static RelativeLayout getContainer(AttendeeViewHolder viewHolder) {
            return viewHolder.containerLayout;
        }

        public static ImageView getBackground(AttendeeViewHolder viewHolder) {
            return viewHolder.backgroundImage;
        }

        public static TextView getNameText(AttendeeViewHolder viewHolder) {
            return viewHolder.nameText;
        }

        public static TextView getMajorNameText(AttendeeViewHolder viewHolder) {
            return viewHolder.majorNameText;
        }

        public static FrameLayout getVideoContainer(AttendeeViewHolder viewHolder) {
            return viewHolder.videoContainer;
        }

        public static ImageView getStatusIcon(AttendeeViewHolder viewHolder) {
            return viewHolder.statusIcon;
        }

        public static ImageView getAttendeeImage(AttendeeViewHolder viewHolder) {
            return viewHolder.attendeeImage;
        }

        public static View getMaxVolumeFrame(AttendeeViewHolder viewHolder) {
            return viewHolder.maxVolumeFrame;
        }
    }

    /**
     * Used for string resources and for the screen-size lookups in onBindViewHolder.
     */
    public Context context;
    /**
     * Only stored and returned; no binding method in this adapter reads it.
     */
    public String selectedId;
    /**
     * When false, bindVideoLayout will not take a camera view away from another parent and hides
     * this tile's own container instead; defaults to true.
     */
    public boolean videoEnabled = true;
    /**
     * getItemCount and bindAttendee index this list; updateAttendees replaces its contents in
     * place, so the reference never changes.
     */
    public final List<AttendeeEntity> attendees;

    public AttendeeViewAdapter(Context mContext, List<AttendeeEntity> attendees) {
        this.context = mContext;
        // The list must exist before updateAttendees runs, because that method clears and refills
        // it.
        this.attendees = new ArrayList<>();
        updateAttendees(attendees);
    }

    /**
     * set all attendees data
     *
     * @param attendeeList
     */
    public void updateAttendees(List<AttendeeEntity> attendeeList) {
        Logger.i(TAG, "updateAttendeeData");
        // The entries are copied, so later changes to the caller's list do not reach the adapter,
        // and a null list makes addAll throw. No notify call is made, so the caller must trigger
        // the RecyclerView refresh.
        attendees.clear();
        this.attendees.addAll(attendeeList);
    }

    /**
     * init name
     *
     * @param viewHolder
     * @param position
     * @param attendee
     */
    public final void bindAttendeeName(AttendeeViewHolder viewHolder, int position, AttendeeEntity attendee) {
        String attendeeName = attendee.getName();
        // Read once here and compared below to mark the local user's own tile.
        String selfIds = ConferenceDataManager.getInstance().getSelfCombinedId();
        if (TextUtils.isEmpty(attendeeName)) {
            // Without a name the tile shows the default avatar, and the color filter is cleared so
            // no tint from this recycled holder's earlier binding remains.
            AttendeeViewHolder.getBackground(viewHolder).setImageResource(R.drawable.wise_name_default);
            AttendeeViewHolder.getBackground(viewHolder).setColorFilter(null);
        } else {
            // The avatar is styled from the first character, lower-cased with an English locale,
            // and the last character; for "Maria" the letter is "m" and the color key is "a".
            String firstLetter = attendeeName.substring(0, 1).toLowerCase(Locale.ENGLISH);
            String attendeeNickName = attendeeName.substring(attendeeName.length() - 1);
            ConferenceDataManager.getInstance().setAvatarByLetter(AttendeeViewHolder.getBackground(viewHolder), firstLetter);
            ConferenceDataManager.getInstance().setAvatarColor(AttendeeViewHolder.getBackground(viewHolder), attendeeNickName);
        }
        if (TextUtils.isEmpty(attendeeName)) {
            // A nameless attendee is labelled with this string formatted with the adapter
            // position, so position 3 fills the label with 3.
            attendeeName = context.getApplicationContext().getResources().getString(R.string.conf_participant_title_and_num, position);
        } else {
            // 本人的名称使用带标识的格式显示
            if (TextUtils.equals(attendee.getCombinedId(), selfIds)) {
                // Only the entry whose combined id equals the self id gets the self-marking
                // format; TextUtils.equals also counts two nulls as equal.
                attendeeName = context.getApplicationContext().getResources().getString(R.string.uconference_meeting_i, attendeeName);
            }
        }
        // Both name views get the same text; bindAttendeeStatus decides whether the major one is
        // visible.
        AttendeeViewHolder.getNameText(viewHolder).setText(attendeeName);
        AttendeeViewHolder.getMajorNameText(viewHolder).setText(attendeeName);
    }

    /**
     * 绑定状态图标
     *
     * @param viewHolder
     * @param attendeeEntity
     */
    public final void bindAttendeeStatus(AttendeeViewHolder viewHolder, AttendeeEntity attendeeEntity) {

        int statusPicture;
        // A raised hand takes priority over mic state, so a raised attendee with the mic on still
        // shows the hand icon.
        if (attendeeEntity.isRaised()) {
            statusPicture = R.drawable.wise_ic_hand;
        } else if (attendeeEntity.isEnableMic()) {
            statusPicture = R.drawable.wise_ic_mic_on;
        } else {
            statusPicture = R.drawable.wise_ic_mic_off;
        }

        AttendeeViewHolder.getStatusIcon(viewHolder).setImageResource(statusPicture);

        // The major name and attendee image show only when the camera is on and the entry has
        // fallen back to audio only; every other case hides them.
        if (attendeeEntity.isEnableCamera() && attendeeEntity.isFallbackToAudioOnly()) {
            AttendeeViewHolder.getMajorNameText(viewHolder).setVisibility(View.VISIBLE);
            AttendeeViewHolder.getAttendeeImage(viewHolder).setVisibility(View.VISIBLE);
        } else {
            AttendeeViewHolder.getMajorNameText(viewHolder).setVisibility(View.GONE);
            AttendeeViewHolder.getAttendeeImage(viewHolder).setVisibility(View.GONE);
        }
        // The loudest-speaker frame shows only when the mic is on and the entry is flagged max
        // volume; a muted entry never shows it, even if flagged.
        AttendeeViewHolder.getMaxVolumeFrame(viewHolder).setVisibility((!attendeeEntity.isEnableMic() || !attendeeEntity.isMaxVolume()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定视频视图
     *
     * @param viewHolder
     * @param attendee
     */
    public final void bindVideoLayout(AttendeeViewHolder viewHolder, AttendeeEntity attendee) {
        ConfUserInfo confUserInfo = ConferenceDataManager.getInstance().getConfUserInfo(attendee.getCombinedId());
        // The media id is used only for the log line; missing user info logs an empty string.
        String mediaId = confUserInfo != null ? confUserInfo.getMediaUid() : "";
        // Read from the holder, not the bound position, so it is -1 when the holder no longer maps
        // to an adapter item.
        int position = viewHolder.getAdapterPosition();
        Logger.i(TAG, "updateAttendeeVideoLayout position:%d ,media:%s", position, mediaId);
        // A camera that is off or user media that is inactive hides the video before the position
        // check, so the avatar shows even for a stale holder.
        if (!attendee.isEnableCamera() || !ConferenceDataManager.getInstance().isUserMediaActiveById(attendee.getCombinedId())) {
            hideVideoView(viewHolder);
            return;
        }
        // A stale position returns here before any reparenting, so the tile's views stay as they
        // were.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        HwVideoCanvas hwVideoCanvas = attendee.getVideoCanvas();
        // The SurfaceView comes from the attendee's video canvas; with no canvas or no view the
        // tile falls back to the avatar.
        SurfaceView cameraHolder = hwVideoCanvas != null ? hwVideoCanvas.getView() : null;
        if (cameraHolder == null) {
            Logger.e(TAG, "surfaceView is null in position " + position);
            hideVideoView(viewHolder);
            return;
        }

        ViewParent parent = cameraHolder.getParent();
        // With video disabled, a camera view already inside another container stays there, and
        // this tile only clears and hides its own container.
        if (!videoEnabled && parent != null && parent != AttendeeViewHolder.getVideoContainer(viewHolder)) {
            AttendeeViewHolder.getBackground(viewHolder).setVisibility(View.GONE);
            AttendeeViewHolder.getVideoContainer(viewHolder).removeAllViews();
            AttendeeViewHolder.getVideoContainer(viewHolder).setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "update video view");
            // 切换父布局
            if (parent != AttendeeViewHolder.getVideoContainer(viewHolder)) {
                // A View can have only one parent, so it is detached from its old container first;
                // addView would throw otherwise.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(cameraHolder);
                }
                // Drops any surface left from the holder's previous attendee so only this
                // attendee's view sits in the container.
                if (AttendeeViewHolder.getVideoContainer(viewHolder).getChildCount() > 0) {
                    AttendeeViewHolder.getVideoContainer(viewHolder).removeAllViews();
                }
                AttendeeViewHolder.getVideoContainer(viewHolder).addView(cameraHolder);
                // Places the surface in the media overlay layer so it draws above other
                // SurfaceViews in the window.
                cameraHolder.setZOrderMediaOverlay(true);
            }
            // These run even when the view was already in place, undoing the visibility that
            // hideVideoView turned off.
            AttendeeViewHolder.getBackground(viewHolder).setVisibility(View.GONE);
            cameraHolder.setVisibility(View.VISIBLE);
            AttendeeViewHolder.getVideoContainer(viewHolder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide videoView
     *
     * @param viewHolder
     */
    public final void hideVideoView(AttendeeViewHolder viewHolder) {
        Logger.d(TAG, "hide video view");
        // The camera view stays attached and is only hidden, so a later bind for the same attendee
        // finds it already parented here and skips reparenting.
        AttendeeViewHolder.getBackground(viewHolder).setVisibility(View.VISIBLE);
        AttendeeViewHolder.getVideoContainer(viewHolder).setVisibility(View.GONE);
        if (AttendeeViewHolder.getVideoContainer(viewHolder).getChildCount() > 0) {
            AttendeeViewHolder.getVideoContainer(viewHolder).getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定与会人
     *
     * @param viewHolder
     * @param position
     */
    public final void bindAttendee(AttendeeViewHolder viewHolder, int position) {
        // The position must lie within 0 to getItemCount() - 1, or get throws.
        AttendeeEntity attendee = attendees.get(position);
        if (attendee != null) {
            // An entry with this reserved combined id binds nothing, so the recycled holder keeps
            // whatever it last showed.
            if (TextUtils.equals(attendee.getCombinedId(), "participant_zero")) {
                return;
            }
            bindAttendeeStatus(viewHolder, attendee);
            bindAttendeeName(viewHolder, position, attendee);
            bindVideoLayout(viewHolder, attendee);
        } else {
            // A null entry shows the avatar background without video; the name and status views
            // keep their earlier content.
            showEmptyAttendee(viewHolder);
            Logger.i(TAG, "updateAttendeeView entity==null position:%d", position);
        }
    }

    public final void showEmptyAttendee(AttendeeViewHolder viewHolder) {
        Logger.e(TAG, "userInfo null showVideoView");
        AttendeeViewHolder.getBackground(viewHolder).setVisibility(View.VISIBLE);
        AttendeeViewHolder.getVideoContainer(viewHolder).setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(AttendeeViewHolder viewHolder, int position) {
        // The tile height is half of display height plus status bar height: a 2340-pixel display
        // with an 80-pixel status bar gives 2420, so tiles are 1210 pixels tall.
        int screenHeight = ScreenUtils.displayHeight(context) + DeviceUtil.getStatusBarHeight(context);
        ViewGroup.LayoutParams containerParams = AttendeeViewHolder.getContainer(viewHolder).getLayoutParams();
        if (containerParams != null) {
            containerParams.height = screenHeight / 2;
        }
        // Reassigning the params makes the view request layout so the new height takes effect.
        AttendeeViewHolder.getContainer(viewHolder).setLayoutParams(containerParams);
        bindAttendee(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(AttendeeViewHolder viewHolder, int position, List<Object> payloads) {
        Logger.d(TAG, "onBindViewHolder %d payloads size is %d", position, payloads.size());
        // Empty payloads mean a full bind that includes tile sizing; any payload skips sizing but
        // still rebinds status, name and video.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            bindAttendee(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Null and reserved entries are counted too; they produce tiles that bindAttendee binds
        // only in part or not at all.
        return attendees.size();
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching because RecyclerView adds the item view itself; the parent is
        // passed so the root gets its layout params.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.uconf_attendee_view_display, viewGroup, false);
        AttendeeViewHolder viewHolder = new AttendeeViewHolder(rootView);
        return viewHolder;
    }

    /**
     * 获取出席人
     *
     * @return
     */
    public List<AttendeeEntity> getAttendees() {
        // Returns the adapter's own list, not a copy, so changes made through it alter what the
        // adapter binds.
        return attendees;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setVideoEnabled(boolean videoEnable) {
        this.videoEnabled = videoEnable;
    }

}
