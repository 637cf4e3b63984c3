/*
 * Shows a centered dialog with one row per audio or video quality sample and rebuilds the rows on
 * each update. The setters store the newest samples in fields and queue refreshAudioQualities or
 * refreshVideoQualities. Each refresh builds an ordered list, with local entries first and then
 * remote ones by ascending getTime, and drops samples that carry no data. It then reuses, adds or
 * removes child views of the matching list until their count equals the list size, and fills each
 * row through a bind method that looks up the user by combined id. The window size follows
 * orientation through updateWindowLayout, which runs at construction and again from the
 * configuration listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dialog listing per-user audio and video quality rows. The setters accept data only while the
 * dialog is showing and queue the list rebuild through UiExec.submit. The configuration listener
 * is registered while the dialog window is attached and removed on detach or dismiss.
 */
public class ConferenceQualityDialog extends Dialog {
    /**
     * Log tag for the errors logged by show and by the configuration listener.
     */
    public static final String TAG = "xg4";

    public ConferenceBinding binding;

    /**
     * Remote audio samples, replaced as a whole by setAudioQualities and sorted in place on each
     * refresh.
     */
    public List<AudioQuality> audioQualities = new ArrayList<>();

    /**
     * Remote video samples, replaced by setVideoQualities, then pruned of invalid entries and
     * sorted in place by refreshVideoQualities.
     */
    public List<VideoQuality> videoQualities = new ArrayList<>();

    /**
     * Newest local video sample; bindVideoQualityItem compares each row's sample against it by
     * reference to choose the local titles.
     */
    public VideoQuality localVideoQuality;

    /**
     * Shared-content sample, listed right after the local one whenever non-null; setting null
     * removes its row on the next refresh.
     */
    public VideoQuality contentVideoQuality;

    /**
     * Local audio sample, listed first only while the mic is enabled.
     */
    public AudioQuality localAudioQuality;

    /**
     * Presentation sample, listed after the content one whenever non-null, without the
     * isQualityValid check.
     */
    public VideoQuality presentationVideoQuality;

    public Context context;

    /**
     * Read once in initView from isVideoConference; it gates every video setter and the video
     * section's visibility.
     */
    public boolean hasVideoPermission;

    public boolean isTablet;

    /**
     * Shorter and longer real screen side in pixels, fixed at construction; updateWindowLayout
     * picks which side to use for each orientation, so a rotation needs no new measurement.
     */
    public int shortSide;

    public int longSide;

    /**
     * Order matters: the binding must be inflated and set as content, and both sides measured,
     * before configureWindow, because updateWindowLayout reads the container's layout params and
     * the side fields.
     */
    public ConferenceQualityDialog(Context context) {
        super(context, DialogStyleIds.conf_shape_dialog);
        this.context = context;
        binding = ConferenceBinding.inflate(LayoutInflater.from(context));
        initView(binding.getRoot());
        // Which real dimension is shorter depends on the current orientation; a 1080x2340 screen
        // gives shortSide 1080 and longSide 2340 whether it starts in portrait or landscape.
        if (MediaUiScreenUtils.isPortrait(context)) {
            shortSide = MediaUiScreenUtils.getRealScreenWidth(context);
            longSide = MediaUiScreenUtils.getRealScreenHeight(context);
        } else {
            shortSide = MediaUiScreenUtils.getRealScreenHeight(context);
            longSide = MediaUiScreenUtils.getRealScreenWidth(context);
        }
        configureWindow();
    }

    /**
     * Orders by ascending getTime and returns only the sign; equal times give 0, so the stable
     * List.sort keeps their incoming order.
     */
    public static int compareVideoQuality(VideoQuality videoQuality1, VideoQuality videoQuality2) {
        if(videoQuality1.getTime() - videoQuality2.getTime() > 0) {
            return 1;
        } else if(videoQuality1.getTime() - videoQuality2.getTime() < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Same ascending-getTime ordering as compareVideoQuality, for audio samples.
     */
    public static int compareAudioQuality(AudioQuality audioQuality1, AudioQuality audioQuality2) {
        if(audioQuality1.getTime() - audioQuality2.getTime() > 0) {
            return 1;
        } else if(audioQuality1.getTime() -audioQuality2.getTime() < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Fills one audio row. A sample whose combined id has no user info hides the row but keeps it
     * as a child, so row indexes stay aligned with the list; the row becomes visible again once
     * the user is found.
     */
    public final void bindAudioQualityItem(View convertView, AudioQuality audioQuality) {
        ConfUserInfo userInfo = ConferenceDataManager.getInstance().getConfUserInfo(audioQuality.getCombinedId());
        if (userInfo == null) {
            convertView.setVisibility(View.GONE);
            return;
        }else{
            convertView.setVisibility(View.VISIBLE);
        }
        TextView tvAudioTypeTitle = convertView.findViewById(ViewIds.tv_audio_type_title);
        TextView tvAudioBandwidth = convertView.findViewById(ViewIds.tv_audio_bandwidth);
        TextView tvAudioLoss = convertView.findViewById(ViewIds.tv_audio_loss);
        TextView tvAudioDelay = convertView.findViewById(ViewIds.tv_audio_delay);
        TextView tvAudioJitter = convertView.findViewById(ViewIds.tv_audio_jitter);

        tvAudioBandwidth.setText(formatNumber(audioQuality.getAudioRateBit()));
        tvAudioLoss.setText(formatNumber(audioQuality.getAudioLoss()));
        tvAudioDelay.setText(formatNumber(audioQuality.getAudioDelay()));
        tvAudioJitter.setText(formatNumber(audioQuality.getJitter()));
        // The local user's row gets the fixed local-send title, and every other row shows the
        // display name.
        if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId())) {
            tvAudioTypeTitle.setText(StringResourceIds.conf_local_send);
        } else {
            tvAudioTypeTitle.setText(userInfo.getDisplayName());
        }
    }

    /**
     * Builds the shown list as the local sample (if the mic is enabled) followed by remote samples
     * in ascending time, then keeps only entries passing hasAudioData, which also drops a null
     * local sample.
     */
    public final void refreshAudioQualities() {
        // sort audio by time
        audioQualities.sort((AudioQuality audio1, AudioQuality audio2) -> {
            return compareAudioQuality(audio1, audio2);
        });
        List<AudioQuality> temp = new ArrayList<>();
        if (ConferenceDataManager.getInstance().isMicEnabled()) {
            temp.add(localAudioQuality);
        }

        temp.addAll(audioQualities);

        // Filtering runs on the combined copy, so the local sample meets the same rule and the
        // stored remote list keeps all its entries.
        Iterator<AudioQuality> iterator = temp.iterator();
        while (iterator.hasNext()) {
            AudioQuality quality = iterator.next();
            if (!hasAudioData(quality)) {
                iterator.remove();
            }
        }

        int childIndex;
        View itemView;
        AudioQuality audioQuality;
        // Reconciles rows with the list: an equal count rebinds in place, fewer entries rebind and
        // then trim, and more entries rebind the existing rows and then inflate the rest.
        int childSize = binding.audioQualityList.getChildCount();
        if (temp.size() == childSize) {
            for (childIndex = 0; childIndex < temp.size(); childIndex++) {
                itemView = binding.audioQualityList.getChildAt(childIndex);
                audioQuality = temp.get(childIndex);
                bindAudioQualityItem(itemView,audioQuality);
            }
            return;
        }
        // Trimming removes at index temp.size() on each extra pass because later children shift
        // left; 5 rows for 3 entries binds rows 0 to 2, then removes index 3 twice.
        if (temp.size() < childSize) {
            for (childIndex = 0; childIndex < childSize; childIndex++) {
                if (childIndex < temp.size()) {
                    itemView = binding.audioQualityList.getChildAt(childIndex);
                    audioQuality = temp.get(childIndex);
                    bindAudioQualityItem(itemView,audioQuality);
                } else {
                    // 移除多余的子项，子项数量逐次减少
                    binding.audioQualityList.removeViewAt(temp.size());
                }
            }
        } else {
            for (childIndex = 0; childIndex < temp.size(); childIndex++) {
                AudioQuality data = temp.get(childIndex);
                if (childIndex < childSize) {
                    itemView = binding.audioQualityList.getChildAt(childIndex);
                } else {
                    // New rows are inflated without a parent and given wrap-content LinearLayout
                    // params before being appended.
                    itemView = LayoutInflater.from(context).inflate(LayoutRes.wise_audio_quality_item, null);
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    binding.audioQualityList.addView(itemView);
                }
                bindAudioQualityItem(itemView, data);
            }
        }
    }

    /**
     * 刷新屏幕配置信息
     *
     * @param window
     * @param isPortrait
     */
    public final void updateWindowLayout(Window window, boolean isPortrait) {
        // 平板端按固定比例适配屏幕
        if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
            // When the availability check passes, the container is scaled from the screen sides:
            // width = side x 720/1024 and height = max(other side x 333/768, 333dp). Sides 1200
            // and 1920 give width 843 and height max(832, 333dp) in portrait, or width 1350 and
            // height max(520, 333dp) in landscape.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.qualityContainer.getLayoutParams();
            if (isPortrait) {
                //竖屏
                layoutParams.width = (int) (shortSide * 720 / 1024.0F);
                layoutParams.height = Math.max((int) (longSide * 333 / 768.0F), DensityUtil.dpToPx(context, 333));
            } else {
                //横屏
                layoutParams.width = (int) (longSide * 720 / 1024.0F);
                layoutParams.height = Math.max((int) (shortSide * 333 / 768.0F), DensityUtil.dpToPx(context, 333));
            }
            binding.qualityContainer.setLayoutParams(layoutParams);
            return;
        }

        // 如果当前是PHONE端 自动适配屏幕
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.qualityContainer.getLayoutParams();
        // Otherwise portrait takes the full short side as width, a fixed 333dp height and 10dp
        // side margins, with the window out of fullscreen. Landscape takes the long side by the
        // short side with 95dp side and 14dp top and bottom margins and sets the fullscreen flag.
        if (isPortrait) {
            //竖屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = shortSide;
            layoutParams.height = DensityUtil.dpToPx(context, 333) ;
            layoutParams.leftMargin = DensityUtil.dpToPx(context, 10);
            layoutParams.rightMargin = DensityUtil.dpToPx(context, 10);
            layoutParams.topMargin = DensityUtil.dpToPx(context, 0);
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 0);
        } else {
            //横屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = longSide;
            layoutParams.height = shortSide;
            layoutParams.leftMargin = DensityUtil.dpToPx(context, 95);
            layoutParams.rightMargin = DensityUtil.dpToPx(context, 95);
            layoutParams.topMargin = DensityUtil.dpToPx(context, 14);
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 14);
        }
        binding.qualityContainer.setLayoutParams(layoutParams);

    }

    /**
     * 刷新本端音频质量
     *
     * @param audioQuality
     */
    public void setLocalAudioQuality(AudioQuality audioQuality) {
        // Ignored when the dialog is hidden or the mic is off; refreshAudioQualities also leaves
        // out the local sample while the mic is off.
        if (isShowing() && ConferenceDataManager.getInstance().isMicEnabled()) {
            // Stamping the self id lets bindAudioQualityItem find the user and give the row the
            // local title.
            audioQuality.setCombinedId(ConferenceDataManager.getInstance().getSelfCombinedId());
            localAudioQuality = audioQuality;
            // The field is set before submitting, so the queued rebuild reads the newest sample;
            // each call queues its own rebuild.
            UiExec.submit(() -> {
                refreshLocalAudioAsync();
            });
        }
    }

    private void refreshLocalAudioAsync() {
        refreshAudioQualities();
    }

    /**
     * 刷新音频质量
     *
     * @param audioQualities
     */
    public void setAudioQualities(Map<String, AudioQuality> audioQualities) {
        // A null map is ignored. Otherwise the remote list becomes a new list of the map's values,
        // so later additions to or removals from the map do not reach it.
        if (isShowing() && audioQualities != null) {
            this.audioQualities.clear();
            this.audioQualities = new ArrayList<>(audioQualities.values());
            UiExec.submit(() -> {
                refreshAudioQualitiesAsync();
            });
        }
    }

    private void refreshAudioQualitiesAsync() {
        refreshAudioQualities();
    }

    /**
     * Fills one video row and hides it when the combined id has no user info, as
     * bindAudioQualityItem does.
     */
    public final void bindVideoQualityItem(View convertView, VideoQuality videoQuality) {
        ConfUserInfo userInfo = ConferenceDataManager.getInstance().getConfUserInfo(videoQuality.getCombinedId());
        if (userInfo == null) {
            convertView.setVisibility(View.GONE);
            return;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        TextView tvVideoProtocol = convertView.findViewById(ViewIds.tv_video_protocol);
        TextView tvVideoKbs = convertView.findViewById(ViewIds.tv_video_kbs);
        TextView tvVideoResolution = convertView.findViewById(ViewIds.tv_video_resolution);
        TextView tvVideoFps = convertView.findViewById(ViewIds.tv_video_fps);
        TextView tvVideoLossRate = convertView.findViewById(ViewIds.tv_video_loss_rate);
        TextView tvVideoDelay = convertView.findViewById(ViewIds.tv_video_delay);
        TextView tvVideoJitter = convertView.findViewById(ViewIds.tv_video_jitter);

        // Codec type 1 is labeled H.264, and every other value is labeled H.265.
        if (videoQuality.getCodecType() == 1) {
            tvVideoProtocol.setText("H.264");
        } else {
            tvVideoProtocol.setText("H.265");
        }
        tvVideoKbs.setText(formatNumber(videoQuality.getRate()));
        // MessageFormat applies the locale's number format, so a width of 1280 and a height of 720
        // show as 1,280*720 in an English locale.
        tvVideoResolution.setText(MessageFormat.format("{0}*{1}", videoQuality.getWidth(), videoQuality.getHeight()));
        tvVideoFps.setText(formatNumber(videoQuality.getFrameRate()));
        tvVideoLossRate.setText(formatNumber(videoQuality.getLossRate()));
        tvVideoDelay.setText(formatNumber(videoQuality.getDelay()));
        tvVideoJitter.setText(formatNumber(videoQuality.getJitter()));

        TextView tvVideoTypeTitle = convertView.findViewById(ViewIds.tv_video_type_title);
        // Reference equality with the stored local sample picks the local titles; video type 0
        // gets the base title, and any other type gets the presentation title or suffix.
        if (videoQuality == localVideoQuality) {
            if (videoQuality.getVideoType() == 0) {
                tvVideoTypeTitle.setText(StringResourceIds.conf_local_send);
            } else {
                tvVideoTypeTitle.setText(StringResourceIds.wise_local_send_presentation);
            }
        } else {
            if (videoQuality.getVideoType() == 0) {
                tvVideoTypeTitle.setText(userInfo.getDisplayName());
            } else {
                tvVideoTypeTitle.setText(userInfo.getDisplayName() + context.getString(StringResourceIds.wise_video_type_presentation));
            }
        }
    }

    /**
     * Prunes invalid remote samples from the stored list itself, sorts it by ascending time, and
     * lists the local, content and presentation samples (each only when non-null) before the
     * remote ones.
     */
    public final void refreshVideoQualities() {
        //clear invalid videoQuality
        Iterator<VideoQuality> iterator = videoQualities.iterator();
        while (iterator.hasNext()) {
            VideoQuality quality = iterator.next();
            if (!isQualityValid(quality)) {
                iterator.remove();
            }
        }
        videoQualities.sort((VideoQuality video1, VideoQuality video2) -> {
            return compareVideoQuality(video1, video2);
        });
        List<VideoQuality> temp = new ArrayList<>();
        if (localVideoQuality != null) {
            temp.add(localVideoQuality);
        }

        if (contentVideoQuality != null) {
            temp.add(contentVideoQuality);
        }

        if (presentationVideoQuality != null) {
            temp.add(presentationVideoQuality);
        }

        temp.addAll(videoQualities);

        int childIndex;
        View itemView;
        VideoQuality videoQuality;
        // Same reconcile as the audio list; 2 rows for 4 entries rebinds rows 0 and 1 and inflates
        // rows for entries 2 and 3.
        int childSize = binding.videoQualityList.getChildCount();
        if (temp.size() == childSize) {
            for (childIndex = 0; childIndex < temp.size(); childIndex++) {
                itemView = binding.videoQualityList.getChildAt(childIndex);
                videoQuality = temp.get(childIndex);
                bindVideoQualityItem(itemView, videoQuality);
            }
            return;
        }
        if (temp.size() < childSize) {
            for (childIndex = 0; childIndex < childSize; childIndex++) {
                if (childIndex < temp.size()) {
                    itemView = binding.videoQualityList.getChildAt(childIndex);
                    videoQuality = temp.get(childIndex);
                    bindVideoQualityItem(itemView, videoQuality);
                } else {
                    // 移除多余的子项，子项数量逐次减少
                    binding.videoQualityList.removeViewAt(temp.size());
                }
            }
        } else {
            for (childIndex = 0; childIndex < temp.size(); childIndex++) {
                VideoQuality data = temp.get(childIndex);
                if (childIndex < childSize) {
                    itemView = binding.videoQualityList.getChildAt(childIndex);
                } else {
                    itemView = LayoutInflater.from(context).inflate(LayoutRes.wise_video_quality_item, null);
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    binding.videoQualityList.addView(itemView);
                }
                bindVideoQualityItem(itemView, data);
            }
        }
    }

    /**
     * 刷新共享质量
     *
     * @param videoQuality
     */
    public void setContentVideoQuality(VideoQuality videoQuality) {
        // Accepts null, which drops the content row on the next refresh; ignored when the dialog
        // is hidden or the conference is not a video conference.
        if (isShowing() && hasVideoPermission) {
            contentVideoQuality = videoQuality;
            UiExec.submit(() -> {
                refreshContentQualityAsync();
            });
        }
    }

    private void refreshContentQualityAsync() {
        refreshVideoQualities();
    }

    /**
     * 刷新本端视频质量
     *
     * @param videoQuality
     */
    public void setLocalVideoQuality(VideoQuality videoQuality) {
        // A sample that fails isQualityValid is rejected, so the last valid local sample stays
        // shown.
        if (isShowing() && hasVideoPermission && isQualityValid(videoQuality)) {
            localVideoQuality = videoQuality;
            UiExec.submit(() -> {
                refreshLocalVideoAsync();
            });
        }
    }

    /**
     * Valid when any of rate, frame rate, width, height or loss rate is non-zero; delay and jitter
     * are not checked, so a sample with only jitter 5 is invalid.
     */
    public final boolean isQualityValid(VideoQuality quality) {
        if (quality == null) {
            return false;
        }

        if (quality.getRate() != 0) {
            return true;
        }

        if (quality.getFrameRate() != 0) {
            return true;
        }

        if (quality.getWidth() != 0) {
            return true;
        }

        if (quality.getHeight() != 0) {
            return true;
        }

        if (quality.getLossRate() != 0) {
            return true;
        }

        return false;
    }

    private void refreshLocalVideoAsync() {
        refreshVideoQualities();
    }

    /**
     * 刷新视频质量
     *
     * @param videoQualities
     */
    public void setVideoQualities(Map<String, VideoQuality> videoQualities) {
        // Same snapshot rule as setAudioQualities, plus the video-conference gate.
        if (isShowing() && hasVideoPermission && videoQualities != null) {
            this.videoQualities.clear();
            this.videoQualities = new ArrayList<>(videoQualities.values());
            UiExec.submit(() -> {
                refreshVideoQualitiesAsync();
            });
        }
    }

    private void refreshVideoQualitiesAsync() {
        refreshVideoQualities();
    }

    /**
     * 刷新演示质量
     *
     * @param videoQuality
     */
    public void setPresentationVideoQuality(VideoQuality videoQuality) {
        // Accepts null, which drops the presentation row on the next refresh.
        if (isShowing() && hasVideoPermission) {
            presentationVideoQuality = videoQuality;
            UiExec.submit(() -> {
                refreshPresentationQualities();
            });
        }
    }

    private void refreshPresentationQualities() {
        refreshVideoQualities();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in onAttachedToWindow.
        context.unregisterComponentCallbacks(configurationListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        context.registerComponentCallbacks(configurationListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterComponentCallbacks(configurationListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    /**
     * True when bitrate or delay is non-zero; loss and jitter are not checked, and null gives
     * false.
     */
    public final boolean hasAudioData(AudioQuality item) {
        if (item == null) {
            return false;
        }
        if (item.getAudioRateBit() != 0) {
            return true;
        }
        if (item.getAudioDelay() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns early when the dialog has no window; otherwise makes the window fill its parent,
     * centers it and sizes the container for the current orientation.
     */
    public final void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        updateWindowLayout(window, MediaUiScreenUtils.isPortrait(context));

        // Without an activity, the window gets an overlay type instead: TYPE_APPLICATION_OVERLAY
        // from Android O on, TYPE_SYSTEM_ALERT before.
        if (!(context instanceof Activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        lp.gravity = Gravity.CENTER;
        // Width, height and gravity set on lp take effect only once the attributes are written
        // back here.
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // Showing over a destroyed or finishing activity is skipped with a log entry.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.e(TAG, "activity is not running");
                return;
            }
        }
        // Window-manager failures while showing, such as a bad window token, are
        // RuntimeExceptions; they are logged and the dialog stays hidden.
        try {
            super.show();
        } catch (RuntimeException e) {
            Logger.e(TAG, "show dialog err:" + e);
        }
    }

    /**
     * Acts only while the dialog is showing, has a window and its activity is not finishing, then
     * resizes the container for the orientation carried by newConfig.
     */
    public ComponentCallbacks configurationListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            if (!isShowing()) {
                return;
            }
            if (getWindow() == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                Logger.e(TAG, "activity is finishing");
                return;
            }
            if (binding != null) {
                // Posting defers the resize to the container's message queue on its UI thread;
                // newConfig is captured for that later run.
                binding.qualityContainer.post(() -> {
                    updateWindowLayout(getWindow(), newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                });
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    /**
     * Sets the content, reads hasVideoPermission once, fills both loss-unit labels with the
     * percent sign, and shows the video section only for video conferences.
     */
    public final void initView(View descViewTemp) {
        setContentView(descViewTemp);
        hasVideoPermission = ConferenceDataManager.getInstance().isVideoConference();

        binding.audioLossUnitText.setText(getContext().getResources().getString(StringResourceIds.conf_loss_packet_unit, "%"));
        binding.videoLossUnitText.setText(getContext().getResources().getString(StringResourceIds.conf_loss_packet_unit, "%"));
        if (hasVideoPermission) {
            binding.videoQualityLayout.setVisibility(View.VISIBLE);
        } else {
            binding.videoQualityLayout.setVisibility(View.GONE);
        }

        // The close button and any click that reaches the root view's listener both dismiss the
        // dialog.
        binding.closeButton.setOnClickListener(this::onCloseClick);
        isTablet = NetworkUtil.hasValidTransport(getContext());

        binding.getRoot().setOnClickListener(this::onOutsideClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    /**
     * Formats the int through the conf_number string resource in the current locale.
     */
    public final String formatNumber(int number) {
        return getContext().getResources().getString(StringResourceIds.conf_number, number);
    }
}
