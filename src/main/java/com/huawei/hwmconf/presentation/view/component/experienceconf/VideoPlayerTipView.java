/*
 * A tip bar that is shown when the video player closes, with its visibility gated by the toolbar's
 * audio state. setVisibility stores each request in requestedVisibility but applies it only while
 * toolbarVisible is VISIBLE, and otherwise forces GONE. The sticky ConfMediaState subscriber
 * updates toolbarVisible and reapplies the stored request. Player state events flip ConfUIState's
 * sharing flag and the requested visibility; the view listens on EventBus only while attached.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfMediaState;
import unnamed.ConfUIState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PlayerStateEvent;

public class VideoPlayerTipView extends LinearLayout {
    public static final String TAG = "VideoPlayerTipView";


    public int requestedVisibility = GONE;
    /**
     * Starts at 0, which equals View.VISIBLE, so requests take effect before any ConfMediaState
     * arrives.
     */
    public int toolbarVisible;

    public VideoPlayerTipView(Context context) {
        this(context, null);
    }

    public VideoPlayerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.hwmconf_video_player_tip_layout, this);
        setupPlayButton();
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering delivers any sticky ConfMediaState right away, so toolbarVisible is current
        // before the sharing check below.
        EventBus.getDefault().register(this);
        if (ConfUIState.getInstance().isSharing()) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public final void setupPlayButton() {
        findViewById(R.id.video_tips_play_btn).setOnClickListener(new PlayButtonClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        // Stored even when forced to GONE, so it can be restored later. For example, VISIBLE
        // requested while audio is off hides the view; when audio turns on, subscriberToolbarState
        // reapplies VISIBLE.
        requestedVisibility = visibility;
        if (toolbarVisible == VISIBLE) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoPlayerState(PlayerStateEvent playerStateEvent) {
        if (playerStateEvent == null) {
            return;
        }
        VideoPlayerView.PlayerState state = playerStateEvent.getPlayerState();
        // Player states other than closed and playing leave both the flag and the visibility
        // unchanged.
        if (state == VideoPlayerView.PlayerState.STATE_CLOSE) {
            ConfUIState.getInstance().setSharing(true);
            setVisibility(VISIBLE);
        } else if (state == VideoPlayerView.PlayerState.STATE_PLAYING) {
            ConfUIState.getInstance().setSharing(false);
            setVisibility(GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState confMediaState) {
        if (confMediaState == null) {
            return;
        }
        toolbarVisible = confMediaState.getAudioEnabled() ? VISIBLE : GONE;
        setVisibility(requestedVisibility);
    }
}
