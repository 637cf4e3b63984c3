/*
 * Shows live subtitles in a meeting view as a vertical RecyclerView backed by SubtitleAdapter,
 * with a listening placeholder shown until a subtitle is known. While the view is visible, both
 * the adapter and an internal listener are registered with the SubtitlesManager singleton. They
 * are removed when the view is hidden or detached. Taps on the container, the placeholder or the
 * list all reach dispatchClick, which calls the listener set through setSubtitlesView.
 * updateLayout and onConfigurationChanged size and place the view from the media state, the
 * attendee count and the orientation.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ConfMediaState;
import unnamed.ItemRecord;

public class SubtitlesComponent extends LinearLayout {

    /**
     * The click listener classes also log under this tag.
     */
    public static final String TAG = "SubtitlesComponent";

    public Context context;

    public RelativeLayout container;

    public RecyclerView subtitleList;

    public View listeningLayout;

    public SubtitleAdapter subtitleAdapter;

    public SubtitlesViewListener subtitlesViewListener;

    public SubtitlesComponent(Context context) {
        super(context);
        initView(context);
    }

    public SubtitlesComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubtitlesComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubtitlesComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @SuppressLint("InflateParams")
    public final void initView(final Context context) {
        // The layout is inflated with attachToRoot true, so its children join this LinearLayout
        // directly and the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_subtitle_component_layout, this, true);

        container = (RelativeLayout) findViewById(R.id.conf_subtitle_container);
        listeningLayout = findViewById(R.id.conf_subtitle_listening_layout);
        subtitleList = (RecyclerView) findViewById(R.id.conf_subtitle_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        subtitleList.setLayoutManager(linearLayoutManager);

        this.context = context;

        // Touches on the subtitle list are forwarded as a click on the container.
        subtitleList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the end of a tap performs the click; the end of a drag does not. The touch
                // is not consumed, so the list still handles it itself.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && subtitleList.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Routing the tap through performClick on the container sends it through
                    // ContainerClickListener, so it reaches the same dispatchClick path as a
                    // direct tap on the container.
                    container.performClick();
                }
                return false;
            }
        });
        container.setOnClickListener(new ContainerClickListener(this));
        listeningLayout.setOnClickListener(new ListeningLayoutClickListener(this));
        setupAdapter(context);
        // The call is posted so the width from the current configuration is applied once after
        // construction. Later orientation changes arrive through onConfigurationChanged itself.
        post(() -> applyConfiguration());
    }

    /**
     * The list is shown at start only when a speaker and a current message are already known.
     * Otherwise the placeholder stays as inflated.
     */
    public final void setupAdapter(Context context) {
        String subtitleLanguage = SubtitlesManager.getInstance().getCurrentMessage();

        if (!TextUtils.isEmpty(SubtitlesManager.getInstance().getSpeakerName()) && !TextUtils.isEmpty(subtitleLanguage)) {
            showSubtitleList();
        }

        // The adapter is only attached to the list here. It is registered with the manager later,
        // in onVisibilityChanged.
        subtitleAdapter = new SubtitleAdapter(context);
        subtitleList.setAdapter(subtitleAdapter);
    }

    public final void showSubtitleList() {
        if (null != listeningLayout) {
            listeningLayout.setVisibility(GONE);
        }

        if (null != subtitleList) {
            subtitleList.setVisibility(VISIBLE);
        }
    }

    /**
     * The manager's subtitle list is copied once into combineList, and each entry of the recent
     * queue is then fed to the adapter with that same copy, just as a manager callback would
     * deliver it. For example, three queued entries give three onSubtitlesChanged calls that share
     * one list.
     */
    public final void loadSubtitles(SubtitleAdapter adapter) {
        Collection<RealTimeSubtitle> list = SubtitlesManager.getInstance().getRecentQueue();

        ArrayList<RealTimeSubtitle> combineList = new ArrayList<>();
        combineList.addAll(SubtitlesManager.getInstance().getSubtitleList());

        for (RealTimeSubtitle s : list) {
            adapter.onSubtitlesChanged(s, combineList);
        }
    }

    /**
     * The bottom margin depends on audio, video, attendee count and orientation. With audio on,
     * landscape uses dp_88 with video or dp_58 without. Portrait uses dp_104 or dp_74 when there
     * is more than one attendee, and otherwise the landscape values. With audio off, the pairs are
     * dp_38/dp_8 and dp_60/dp_30.
     */
    public void updateLayout(ConfMediaState mediaState, int orientation) {
        // The cast requires the parent to give this view FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        boolean muiltAttendee = false;

        // Video and audio attendees are added together, so one of each gives 2 and counts as
        // several attendees. A null size info is treated as a single attendee.
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (null != sizeInfo && (sizeInfo.getVideoAttendeeSize() + sizeInfo.getAudioAttendeeSize()) > 1) {
            muiltAttendee = true;
        }
        if (mediaState.getAudioEnabled()) {
            setBottomMargin(orientation, layoutParams,
                    mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_88 : R.dimen.hwmconf_dp_58,
                    muiltAttendee
                            ? (mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_104 : R.dimen.hwmconf_dp_74)
                            : (mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_88 : R.dimen.hwmconf_dp_58));
        } else {
            setBottomMargin(orientation, layoutParams,
                    mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_38 : R.dimen.hwmconf_dp_8,
                    muiltAttendee
                            ? (mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_60 : R.dimen.hwmconf_dp_30)
                            : (mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_38 : R.dimen.hwmconf_dp_8));
        }
        // Setting the params again is what makes the changed margin take effect in a new layout
        // pass.
        setLayoutParams(layoutParams);
    }

    // Landscape uses markinL, portrait uses markinP.
    public final void setBottomMargin(int orientation, FrameLayout.LayoutParams layoutParams, int markinL, int markinP) {
        boolean isLand = false;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        }

        // The dimension resource is converted to whole pixels for the margin.
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(isLand ? markinL : markinP);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.info(TAG, "onConfigurationChanged:" + newConfig.orientation);
        // In landscape the container gets the fixed width dp_358. In portrait it gets the real
        // screen width minus dp_16. For example, if dp_16 resolves to 48 px on a 1080 px screen,
        // the width is 1032 px.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int screenWidth = LayoutUtil.getRealScreenWidth(AppContextHolder.getAppContext());
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_358);
        } else {
            layoutParams.width = screenWidth - getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility argument belongs to changedView, which may be an ancestor. The backlog is
        // loaded before the adapter is registered, and the manager listener is registered even
        // when there is no adapter.
        if (visibility == VISIBLE) {
            if (null != subtitleAdapter) {
                loadSubtitles(subtitleAdapter);
                SubtitlesManager.getInstance().addListener(subtitleAdapter);

                // The list scrolls to the last item so the newest subtitle is in view. This is
                // skipped when the list is empty, which would otherwise give position -1.
                if (subtitleAdapter.getItemCount() > 0) {
                    subtitleList.scrollToPosition(subtitleAdapter.getItemCount() - 1);
                }
            }

            SubtitlesManager.getInstance().addListener(subtitlesManagerListener);
        } else {
            SubtitlesManager.getInstance().removeListener(subtitlesManagerListener);
            SubtitlesManager.getInstance().removeListener(subtitleAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here as well as on hide means a view that is removed while still visible
        // does not stay registered with the singleton.
        SubtitlesManager.getInstance().removeListener(subtitlesManagerListener);
        SubtitlesManager.getInstance().removeListener(subtitleAdapter);
    }

    private void applyConfiguration() {
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * All three click paths end here; without a SubtitlesViewListener the tap is dropped.
     */
    public final void dispatchClick() {
        if (null != subtitlesViewListener) {
            subtitlesViewListener.onSubtitlesClick();
        }
    }

    public void setSubtitlesView(SubtitlesViewListener listener) {
        subtitlesViewListener = listener;
    }

    /**
     * This listener only swaps the placeholder for the list; the adapter, registered separately,
     * handles the list contents.
     */
    public final SubtitlesManager.SubtitleListener subtitlesManagerListener = new SubtitlesManager.SubtitleListener() {
        @Override
        public void onSubtitlesChanged(RealTimeSubtitle cSubtitle, List<RealTimeSubtitle> list) {
            // A null subtitle leaves the current visibility unchanged.
            if (null != cSubtitle) {
                showSubtitleList();
            }
        }

        @Override
        public void onSubtitleEvent(ItemRecord itemRecord) {

        }
    };

    public interface SubtitlesViewListener {
        void onSubtitlesClick();
    }
}
