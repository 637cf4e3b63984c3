/*
 * Shows a panel of conference quality statistics: video and audio stream rows in two
 * RecyclerViews, a transport mode line, and a send/receive block for data sharing quality. Every
 * constructor inflates the layout and caches child views through initViews, which hides the lists
 * and the data block until the first update arrives. Callers push data with updateStreams and
 * setDataQos, which queue the rendering through audioList.post; the adapters are created on first
 * use and reused afterwards. Close button clicks pass through AspectJ-style join point plumbing
 * into onClickBody, which notifies the CloseListener set by setListener.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ConfMediaChecker;
import unnamed.ConfQosClickCall;
import unnamed.ConfStateUtil;
import unnamed.DensityUtil;
import org.aspectj.lang.JoinPoint;
import unnamed.PlaceholderAudioStats;
import unnamed.PlaceholderVideoStats;
import unnamed.PrivateSdkApi;
import unnamed.QosAudioAdapter;
import unnamed.VideoStatsAdapter;
import org.aspectj.runtime.reflect.Factory;

public class ConfQos extends RelativeLayout implements View.OnClickListener {
    /**
     * Filled by initJoinPoints in the static initializer before any instance exists; onClick
     * passes it to Factory.makeJP for each click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Set in the static block from the simple class name and used for every log line here.
     */
    public static final String TAG;

    public View transModeLayout;

    public TextView transModeText;

    public View contentView;

    public HorizontalScrollView horizontalScroll;

    public MaxHeightScrollView verticalScroll;

    public LinearLayout closeButton;

    public View toolbar;

    public View dataQosLayout;

    public TextView signalTitleText;

    public View sendSignalLayout;

    public TextView sendProtocolText;

    public TextView sendBandwidthText;

    public TextView sendFpsText;

    public TextView sendResolutionText;

    public TextView sendPacketLossText;

    public TextView sendDelayText;

    public TextView sendJitterText;

    public View recvSignalLayout;

    public TextView recvNameText;

    public TextView recvProtocolText;

    public TextView recvBandwidthText;

    public TextView recvFpsText;

    public TextView recvResolutionText;

    public TextView recvPacketLossText;

    public TextView recvDelayText;

    public TextView recvJitterText;

    public RecyclerView videoList;

    public RecyclerView audioList;

    /**
     * Null until the first updateStats call creates it; later calls reuse it and only swap its
     * data.
     */
    public VideoStatsAdapter videoAdapter;

    public QosAudioAdapter audioAdapter;

    /**
     * Receives onClose when the close button is tapped; while null, taps do nothing.
     */
    public CloseListener listener;

    static {
        // Must run before any click so onClickStaticPart is already set when onClick builds its
        // join point.
        initJoinPoints();
        TAG = ConfQos.class.getSimpleName();
    }

    public ConfQos(Context context) {
        super(context);
        // All four constructors end in initViews, so each variant gets the same inflated content
        // and cached children.
        initViews(context);
    }

    public ConfQos(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfQos(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfQos(Context context, AttributeSet attrs,
                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    // Builds the static join point describing onClick for the click aspect.
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfQos.java", ConfQos.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfQos",
                        "android.view.View", "v", "", "void"), 154);
    }

    /**
     * Inflating with attachToRoot false and then calling addView makes the inflated root the
     * single child of this layout, and the findViewById calls that follow search that subtree. The
     * three data areas start GONE; only updateStats and updateDataQos make them visible.
     */
    public final void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_qos_layout,
                this, false);
        addView(contentView);
        closeButton = findViewById(R.id.close_signal_btn);
        closeButton.setOnClickListener(this);
        horizontalScroll = findViewById(R.id.conf_qos_h_scrollview);
        verticalScroll = findViewById(R.id.conf_qos_v_scrollview);
        toolbar = findViewById(R.id.toolbar_conf_signal);
        videoList = findViewById(R.id.video_list);
        audioList = findViewById(R.id.audio_list);
        // A RecyclerView lays out no items without a layout manager; a vertical
        // LinearLayoutManager stacks one stream per row.
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        audioList.setLayoutManager(new LinearLayoutManager(getContext()));
        bindDataQosViews();
        bindTransModeViews();
        // Applies the size rules for the orientation current at construction; a caller can call
        // adjustForOrientation again when the configuration changes.
        adjustForOrientation(getResources().getConfiguration().orientation);
        setViewVisibility(videoList, GONE);
        setViewVisibility(audioList, GONE);
        setViewVisibility(dataQosLayout, GONE);
    }

    public final void bindDataQosViews() {
        dataQosLayout = findViewById(R.id.conf_data_qos);
        signalTitleText = findViewById(R.id.data_signal_title);
        sendSignalLayout = findViewById(R.id.data_local_send_signal_layout);
        sendProtocolText = findViewById(R.id.data_local_send_protocol);
        sendBandwidthText = findViewById(R.id.data_local_send_bandwidth);
        sendResolutionText = findViewById(R.id.data_local_send_resolution);
        sendFpsText = findViewById(R.id.data_local_send_fps);
        sendPacketLossText = findViewById(R.id.data_local_send_packet_loss);
        sendDelayText = findViewById(R.id.data_local_send_delay);
        sendJitterText = findViewById(R.id.data_local_send_jitter);
        recvSignalLayout = findViewById(R.id.data_local_recv_signal_layout);
        recvNameText = findViewById(R.id.data_local_recv_name);
        recvProtocolText = findViewById(R.id.data_local_recv_protocol);
        recvBandwidthText = findViewById(R.id.data_local_recv_bandwidth);
        recvResolutionText = findViewById(R.id.data_local_recv_resolution);
        recvFpsText = findViewById(R.id.data_local_recv_fps);
        recvPacketLossText = findViewById(R.id.data_local_recv_packet_loss);
        recvDelayText = findViewById(R.id.data_local_recv_delay);
        recvJitterText = findViewById(R.id.data_local_recv_jitter);
    }

    public final void bindTransModeViews() {
        transModeLayout = findViewById(R.id.trans_mode);
        transModeText = findViewById(R.id.trans_mode_des);
    }

    /**
     * Landscape sets the toolbar width from the 600dp dimension and caps the scroll height at
     * 261dp; portrait uses the 342dp dimension and a 374dp cap. Any other orientation value, such
     * as undefined, changes nothing, and null resources return early.
     */
    public void adjustForOrientation(int orientation) {
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int width = resources.getDimensionPixelSize(R.dimen.hwmconf_dp_600);
            if (toolbar != null) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.width = width;
                toolbar.setLayoutParams(layoutParams);
            }
            if (verticalScroll != null) {
                // dpToPx turns density-independent units into pixels, so the cap scales with
                // screen density.
                verticalScroll.setMaxHeight(DensityUtil.dpToPx(261.0F));
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int width = resources.getDimensionPixelSize(R.dimen.hwmconf_dp_342);
            if (toolbar != null) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.width = width;
                toolbar.setLayoutParams(layoutParams);
            }
            if (verticalScroll != null) {
                verticalScroll.setMaxHeight(DensityUtil.dpToPx(374.0F));
            }

        }
    }

    /**
     * In a right-to-left layout the start of the content sits at the right edge, so this scrolls
     * to the end instead; otherwise both scroll views go back to (0, 0).
     */
    public void resetScroll() {
        if (LayoutUtil.isRtlLayout(AppContextHolder.getContext())) {
            scrollToEnd();
        } else {
            if (verticalScroll != null) {
                verticalScroll.scrollTo(0, 0);
            }
            if (horizontalScroll != null) {
                horizontalScroll.scrollTo(0, 0);
            }
        }
    }

    public final void scrollToEnd() {
        if (verticalScroll != null) {
            verticalScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
        if (horizontalScroll != null) {
            horizontalScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }

    /**
     * Acts only in right-to-left layouts and posts scrollToEnd after 100 ms. The no-argument
     * Handler binds to the calling thread's Looper, so the caller must be on a thread that has
     * one, such as the UI thread.
     */
    public void scrollToEndDelayed() {
        if (LayoutUtil.isRtlLayout(AppContextHolder.getContext())) {
            new Handler().postDelayed(this::scrollToEnd, 100L);
        }
    }

    // Click body, run through the click aspect's around advice.
    public static final void onClickBody(ConfQos confQos, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.close_signal_btn) {
            CloseListener closeListener = confQos.listener;
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // args holds this view, the clicked view and the join point, in the same order as
        // onClickBody's parameters, and UiHook.invokeWithLog runs the resulting closure.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.invokeWithLog(new ConfQosClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler that
            // this branch ends, and any Throwable from the chain leaves onClick unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * The list rendering is posted to audioList's queue and runs later, while the transport mode
     * text changes at once on the calling thread. Both steps read the same list objects, so
     * callers should not modify the lists after passing them in.
     */
    public void updateStreams(List<VideoStatsInfo> videoInfos, List<AudioStatsInfo> audioInfos) {
        audioList.post(() -> updateStats(videoInfos, audioInfos));
        updateTransMode(audioInfos, videoInfos);
    }

    /**
     * Either list may be null or empty. The video list is shown only when
     * ConfMediaChecker.isVideoEnabled allows it for the current conference kind, while the audio
     * list is always shown. Each adapter is built on the first call and updated in place after
     * that.
     */
    private void updateStats(List<VideoStatsInfo> videoStatsInfos, List<AudioStatsInfo> audioStatsInfos) {
        if (ConfMediaChecker.isVideoEnabled(ConfStateUtil.isVideoConference())) {
            setViewVisibility(videoList, VISIBLE);
        }
        setViewVisibility(audioList, VISIBLE);

        boolean keepCall = PrivateSdkApi.isKeepCallNeeded();
        if (videoAdapter == null) {
            videoAdapter = new VideoStatsAdapter(getContext(), videoStatsInfos, keepCall);
            if (videoList != null) {
                videoList.setAdapter(videoAdapter);
            }
        } else {
            videoAdapter.updateStats(videoStatsInfos, keepCall);
        }

        if (audioAdapter == null) {
            audioAdapter = new QosAudioAdapter(audioStatsInfos);
            if (audioList != null) {
                audioList.setAdapter(audioAdapter);
            }
        } else {
            audioAdapter.updateItems(audioStatsInfos);
        }
        // When there are no audio stats, one placeholder row replaces what the adapter received
        // just above, so the list is never blank. audioAdapter cannot be null here because the
        // block above creates it.
        if (audioStatsInfos == null || audioStatsInfos.size() == 0) {
            HCLog.i(TAG, "confAudioStreamInfoModels is null");
            List<AudioStatsInfo> list = new ArrayList<>();
            list.add(new PlaceholderAudioStats());
            audioAdapter.updateItems(list);
        }

        // isVideoConf is true only when meeting info exists and its media type is video; missing
        // meeting info counts as not video.
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isVideoConf = confBaseInfo != null
                && confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        // Empty video stats become two placeholder rows only in a video conference or when
        // keepCall is set; otherwise the adapter keeps the empty or null list it was given above.
        if (videoStatsInfos == null || videoStatsInfos.size() == 0) {
            if (isVideoConf || keepCall) {
                HCLog.i(TAG, "confVideoStreamInfoModels is null");
                List<VideoStatsInfo> list = new ArrayList<>();
                list.add(new PlaceholderVideoStats());
                list.add(new PlaceholderVideoStats());
                videoAdapter.updateStats(list, keepCall);
            }
        }
    }

    /**
     * Tolerates a null view, so callers need no null check for views the layout may lack.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Takes the mode from the first audio stat and falls back to the first video stat only when
     * the audio list is null or empty. Example: audio empty and video [v1] shows v1's mode; a null
     * or empty mode hides the row.
     */
    public final void updateTransMode(List<AudioStatsInfo> audioInfos, List<VideoStatsInfo> videoInfos) {
        String transMode = null;
        if (audioInfos != null && !audioInfos.isEmpty()) {
            transMode = audioInfos.get(0).getTransMode();
        } else if (videoInfos != null && !videoInfos.isEmpty()) {
            transMode = videoInfos.get(0).getTransMode();
        }
        if (TextUtils.isEmpty(transMode)) {
            HCLog.w(TAG, " confStream transMode is null!");
            transModeLayout.setVisibility(GONE);
            return;
        }
        transModeText.setText(transMode);
        transModeLayout.setVisibility(VISIBLE);
    }

    /**
     * Uses the same audioList queue as updateStreams, so it runs after any stream update posted
     * earlier.
     */
    public void setDataQos(DataQosInfo dataQosInfo) {
        audioList.post(() -> applyDataQos(dataQosInfo));
    }

    private void applyDataQos(DataQosInfo dataQosInfo) {
        updateDataQos(dataQosInfo);
    }

    /**
     * Null info hides the whole data block. Otherwise the title depends on isAuxDataConf, and the
     * measured values fill one column while the other shows "--".
     */
    public final void updateDataQos(DataQosInfo dataQosInfo) {
        if (dataQosInfo == null) {
            setViewVisibility(dataQosLayout, GONE);
            return;
        }

        String title = DataConfSDK.getPrivateDataConfApi().isAuxDataConf()
            ? AppContextHolder.getAppContext().getString(R.string.hwmconf_aux_demonstration_quality)
            : AppContextHolder.getAppContext().getString(R.string.hwmconf_qos_aux_quality);

        if (signalTitleText != null) {
            signalTitleText.setText(title);
        }

        setViewVisibility(dataQosLayout, VISIBLE);
        // While the local side is sharing, the values belong to the send column; otherwise they go
        // to the receive column. In an aux data conference the column without data is hidden:
        // receive while sharing, send while not.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            setViewVisibility(sendSignalLayout, VISIBLE);
            setViewVisibility(recvSignalLayout, DataConfSDK.getPrivateDataConfApi().isAuxDataConf() ? GONE : VISIBLE);
            recvProtocolText.setText("--");
            recvBandwidthText.setText("--");
            recvFpsText.setText("--");
            recvResolutionText.setText("--");
            recvPacketLossText.setText("--");
            recvDelayText.setText("--");
            recvJitterText.setText("--");
            sendProtocolText.setText(dataQosInfo.getCodecVersionDesc());
            // Values get unit suffixes as text, for example packet loss 2 becomes "2%" and rtt 40
            // becomes "40 ms"; byte rate is appended to an empty string and shown with no unit.
            sendBandwidthText.setText(dataQosInfo.getByteRate() + "");
            sendFpsText.setText(dataQosInfo.getFrameRate());
            sendResolutionText.setText(dataQosInfo.getResolution());
            sendPacketLossText.setText(dataQosInfo.getPacketLoss() + "%");
            sendDelayText.setText(dataQosInfo.getRtt() + " ms");
            sendJitterText.setText(dataQosInfo.getJitter() + " ms");
        } else {
            setViewVisibility(sendSignalLayout, DataConfSDK.getPrivateDataConfApi().isAuxDataConf() ? GONE : VISIBLE);
            setViewVisibility(recvSignalLayout, VISIBLE);
            sendProtocolText.setText("--");
            sendBandwidthText.setText("--");
            sendFpsText.setText("--");
            sendResolutionText.setText("--");
            sendPacketLossText.setText("--");
            sendDelayText.setText("--");
            sendJitterText.setText("--");
            // The receive row's name falls back to a localized default when the stream tag is null
            // or empty.
            recvNameText.setText(TextUtils.isEmpty(dataQosInfo.getStreamTag())
                    ? AppContextHolder.getAppContext().getString(R.string.hwmconf_qos_local_recv)
                    : dataQosInfo.getStreamTag());
            recvProtocolText.setText(dataQosInfo.getCodecVersionDesc());
            recvBandwidthText.setText(dataQosInfo.getByteRate() + "");
            recvFpsText.setText(dataQosInfo.getFrameRate());
            recvResolutionText.setText(dataQosInfo.getResolution());
            recvPacketLossText.setText(dataQosInfo.getPacketLoss() + "%");
            recvDelayText.setText(dataQosInfo.getRtt() + " ms");
            recvJitterText.setText(dataQosInfo.getJitter() + " ms");
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fired from onClickBody when the close button is clicked.
     */
    public interface CloseListener {
        void onClose();
    }
}
