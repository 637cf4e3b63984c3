/*
 * A single-video player view that plays one URL on a SurfaceView through a MediaPlayer, with a
 * cover image, a play button and a close button. playUrl or prepareUrl go through loadDataSource,
 * which creates the player on first use, resets it, loads the URI that VideoCache returns and
 * prepares it asynchronously under a 10-second timeout. onPrepared seeks to the position
 * VideoCache holds for that URL, then either starts playback or stays paused. That stored position
 * is shared state: progressTask writes it every 20 ms, and playFrom and prepareFrom seed it before
 * loading. Attaching registers a speaker callback and EventBus, and a successful DownloadEvent for
 * the current URL restarts a pending prepare.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.DownloadEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtil;
import unnamed.StringUtils2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VideoCache;

public class VideoPlayerView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = VideoPlayerView.class.getSimpleName();

    /**
     * Drawn on the surface until video rendering starts, and restored on it by releasePlayer.
     */
    public int backgroundResId;
    public int coverResId;
    public View playButton;
    public View closeButton;
    public ImageView coverView;

    /**
     * The position progressTask saw on its previous run, used to tell real movement near the end
     * from a stalled player.
     */
    public int lastPosition;
    /**
     * A 12dp inset taken off each side of the measured size before onMeasure fits the aspect
     * ratio.
     */
    public int padding;
    /**
     * A height-to-width ratio; zero or below means onMeasure uses the video size or the default
     * ratio.
     */
    public float customAspectRatio = -1;
    /**
     * Set by playUrl (false) or prepareUrl (true), and read in onPrepared to choose between
     * starting and staying paused.
     */
    public boolean prepareOnly;
    /**
     * Tracks the surface lifetime, so loadDataSource only attaches a surface that exists;
     * otherwise surfaceCreated attaches it later.
     */
    public boolean surfaceReady;
    /**
     * Applied only through setLooping in loadDataSource, so a change takes effect on the next
     * load.
     */
    public boolean loopPlay = true;

    public PlayerState playState = PlayerState.STATE_IDLE;
    public VideoPlayerStateListener listener;
    public String url;

    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;

    /**
     * Bound to the main looper, so the timeouts and the progress poll run on the UI thread
     * alongside the view updates.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 10 s after buffering starts and cancelled when it ends; firing releases the player
     * into STATE_STOP, so a later play() reloads the URL.
     */
    public Runnable loadingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            HCLog.info(TAG, "loading timeout");
            stop();
            playButton.setVisibility(VISIBLE);
        }
    };

    /**
     * Posted 10 s after prepareAsync and removed in onPrepared and at the start of each load; it
     * only reports an error and does not release the player.
     */
    public Runnable prepareTimeoutTask = new Runnable() {
        @Override
        public void run() {
            HCLog.info(TAG, "prepare timeout");
            notifyError(-99999999, 0, "prepare timeout");
        }
    };

    /**
     * Reposts itself every 20 ms whatever the state; only removeCallbacks in pause, releasePlayer
     * or detach stops the loop.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playState == PlayerState.STATE_PLAYING) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                // Saving the position under the URL lets the next load of that URL resume here
                // through onPrepared.
                VideoCache.getInstance().setDownloadProgress(url, currentPosition);
                // With looping on, the completion listener does not fire, so the end is detected here
                if (loopPlay &&
                    Math.abs(lastPosition - currentPosition) > 10 && mediaPlayer.getDuration() - currentPosition < 20 &&
                    listener != null) {
                    // For example, with duration 30000, last 29970 and current 29985, the jump is
                    // 15 (>10) and 15 remain (<20), so this fires; a player stuck at one spot
                    // gives a jump of 0 and does not repeat it.
                    HCLog.debug(TAG, "play finished " + currentPosition);
                    listener.onPlayFinished();
                }
                HCLog.debug(TAG, "play pos " + currentPosition);
                lastPosition = currentPosition;
            }

            handler.postDelayed(progressTask, 20);
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, then wires the views; coverResId is still 0 at this point, so the cover
     * starts hidden.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hwmconf_video_player_layout, this);
        initViews();
    }

    /**
     * Clears the stored position for the current URL, so the next prepare seeks to 0.
     */
    public void resetPlayPosition() {
        VideoCache.getInstance().setDownloadProgress(url, 0);
    }

    public PlayerState getPlayState() {
        return playState;
    }

    public void setCustomAspectRatio(float customAspectRatio) {
        this.customAspectRatio = customAspectRatio;
    }

    /**
     * Each state carries an int code, and reportState passes it to the listener.
     */
    public enum PlayerState {
        STATE_IDLE(-1, "idle state"),
        STATE_PREPARING(0, "preparing state"),
        STATE_PLAYING(1, "playing state"),
        STATE_PAUSE(2, "pause state"),
        STATE_STOP(3, "stop state"),
        STATE_CLOSE(4, "close state");
        public int value;
        public String description;

        PlayerState(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Linear search over the codes: enumOf(2) gives STATE_PAUSE, while an unknown code such as
         * 5 gives null.
         */
        public static PlayerState enumOf(int value) {
            for (PlayerState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return null;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Reported by onClick through reportMenu just before the matching action runs.
     */
    public enum PlayerMenuType {
        MENU_PAUSE(0, "pause menu"),
        MENU_PLAY(1, "play menu"),
        MENU_CLOSE(2, "close menu");
        public int value;
        public String description;

        PlayerMenuType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    /**
     * Registered only while the view is attached; it sets both channels to one volume, and only
     * when a player exists, since new players get theirs from initVolume.
     */
    public ConfDeviceNotifyCallback deviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onSpeakStateChanged(boolean isMute) {
            float volume = isMute ? 1.0f : 0.0f;
            HCLog.info(TAG, "onSpeakStateChanged " + isMute);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(deviceNotifyCallback);
        // The isRegistered guard avoids registering twice when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending timeout and progress task so none runs after detach; the player
        // itself is not released here.
        handler.removeCallbacksAndMessages(null);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(deviceNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the constructor, after inflation, so every findViewById here resolves to the
     * inflated layout.
     */
    public final void initViews() {
        padding = DensityUtil.dp2px(12.0f);

        closeButton = findViewById(R.id.video_player_close_btn);
        closeButton.setOnClickListener(this);

        playButton = findViewById(R.id.video_play_btn);
        playButton.setOnClickListener(this);

        surfaceView = findViewById(R.id.surface_view);
        surfaceView.setOnClickListener(this);

        coverView = findViewById(R.id.video_cover_view);
        if (coverResId != 0) {
            coverView.setImageResource(coverResId);
            coverView.setVisibility(VISIBLE);
        } else {
            coverView.setVisibility(GONE);
        }

        setupSurface();
    }

    public final void setupSurface() {
        // This callback is the only writer of surfaceReady, and it attaches the surface to a
        // player that was created before the surface existed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                HCLog.info(TAG, "surfaceCreated");
                surfaceReady = true;
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surfaceHolder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                HCLog.info(TAG, "surfaceChanged " + width + " * " + height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                HCLog.info(TAG, "surfaceDestroyed");
                surfaceReady = false;
            }
        });

        // Keeps the video surface layered above other surfaces in the window.
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * Shown behind the video until MEDIA_INFO_VIDEO_RENDERING_START clears it, and reapplied by
     * releasePlayer.
     */
    public void setBackgroundImg(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        surfaceView.setBackgroundResource(backgroundResId);
    }

    @TimeConsume(limit = 500)
    public void setVideoCoverResId(int coverResId) {
        this.coverResId = coverResId;
        coverView.setImageResource(coverResId);
        coverView.setVisibility(VISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses height over width; for example, a 1920x1080 video gives 0.5625, and with no player
        // or no video size yet the default of 1.8213333 is used.
        float aspectRatio = customAspectRatio > 0 ? customAspectRatio :
            (mediaPlayer != null ?
                (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0 ?
                    mediaPlayer.getVideoHeight() * 1.0f / mediaPlayer.getVideoWidth() :
                    1.8213333f
                ) :
                1.8213333f);

        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec) - padding * 2;
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec) - padding * 2;

        // Wider content than the box leaves space at the sides: for a 1008x500 box and a ratio of
        // 0.5625, the side padding is (1008 - 500/0.5625)/2 = 59.
        if (aspectRatio > viewHeight * 1.0f / viewWidth) {
            int padding2 = (int)((viewWidth - viewHeight / aspectRatio) / 2);
            setPadding(padding2, 0, padding2, 0);
        } else {
            // Keep aspect ratio and set top and bottom padding
            int padding1 = (int)((viewHeight - viewWidth * aspectRatio) / 2);
            // For example, a 1008x1848 box with the default ratio gives (1848 - 1008*1.8213333)/2
            // = 6 at the top and bottom.
            setPadding(0, padding1, 0, padding1);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing without a player; it also stops the progress poll, so the saved position stays
     * at the pause point.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            reportState(PlayerState.STATE_PAUSE);
            playButton.setVisibility(VISIBLE);
            handler.removeCallbacks(progressTask);
        }
    }

    public void playUrl(String url) {
        prepareOnly = false;
        loadDataSource(url);
    }

    /**
     * Seeds the stored position so that onPrepared seeks there before starting.
     */
    public void playFrom(String url, int position) {
        HCLog.info(TAG, "play position " + position);
        VideoCache.getInstance().setDownloadProgress(url, position);
        playUrl(url);
    }

    /**
     * Loads and seeks like playUrl, but onPrepared leaves the player paused with the play button
     * shown.
     */
    public void prepareUrl(String url) {
        prepareOnly = true;

        loadDataSource(url);
    }

    /**
     * Seeds the stored position so that onPrepared seeks there and then stays paused.
     */
    public void prepareFrom(String url, int position) {
        HCLog.info(TAG, "prepare position " + position);
        VideoCache.getInstance().setDownloadProgress(url, position);
        prepareUrl(url);
    }

    public void play() {
        if (mediaPlayer == null) {
            HCLog.info(TAG, "player not init");
        }

        // After a stop the player has been released, so the stored URL is loaded again and resumes
        // at its saved position; from pause the existing player restarts; other states do nothing.
        if (playState == PlayerState.STATE_STOP) {
            playUrl(this.url);
            playButton.setVisibility(INVISIBLE);
        } else if (mediaPlayer != null) {
            if (playState == PlayerState.STATE_PAUSE) {
                mediaPlayer.start();
                reportState(PlayerState.STATE_PLAYING);
                handler.removeCallbacks(progressTask);
                handler.postDelayed(progressTask, 20);
                playButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void loadDataSource(String url) {
        // An empty URL is reported as error -1/-1, and the state and view stay as they were.
        if (TextUtils.isEmpty(url)) {
            notifyError(-1, -1, "url null");
            return;
        }

        // Only the last 8 characters, or a masked form of a short URL, go into the log.
        if (url.length() > 8) {
            HCLog.info(TAG, "play url " + url.substring(url.length() - 8));
        } else {
            HCLog.info(TAG, "play url " + StringUtil.maskByLength(url));
        }

        this.url = url;

        // The player is created once and reused; reset clears the previous data source before a
        // new one is set.
        if (mediaPlayer == null) {
            createPlayer();
        }

        // Removing the old prepare timeout first keeps at most one pending after this load posts
        // its own.
        handler.removeCallbacks(prepareTimeoutTask);
        mediaPlayer.reset();
        mediaPlayer.setLooping(loopPlay);

        if (surfaceReady) {
            mediaPlayer.setSurface(surfaceView.getHolder().getSurface());
        }

        final String playUrl = url;
        Uri playUri = VideoCache.getInstance().getCachedUri(url);
        try {
            mediaPlayer.setDataSource(getContext(), playUri);
            // Capturing the URL of this call makes onPrepared read the stored position for the URL
            // that was actually loaded.
            mediaPlayer.setOnPreparedListener(mp -> onPrepared(playUrl, mp));
            reportState(PlayerState.STATE_PREPARING);
            mediaPlayer.prepareAsync();
            handler.postDelayed(prepareTimeoutTask, 10 * 1000);
        } catch (IOException e) {
            notifyError(-1, -1, e.getMessage());
            setVisibility(GONE);
            surfaceView.setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        surfaceView.setVisibility(VISIBLE);
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * Runs when prepareAsync completes: it cancels the prepare timeout, seeks, then branches on
     * prepareOnly.
     */
    private void onPrepared(String url, MediaPlayer mp) {
        handler.removeCallbacks(prepareTimeoutTask);
        int position = VideoCache.getInstance().getDownloadProgress(url);
        HCLog.debug(TAG, "seek to " + position);
        // On API 26 and above, SEEK_CLOSEST lands on the exact frame instead of a nearby sync
        // frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mp.seekTo(position, MediaPlayer.SEEK_CLOSEST);
        } else {
            mp.seekTo(position);
        }

        if (prepareOnly) {
            reportState(PlayerState.STATE_PAUSE);
            playButton.setVisibility(VISIBLE);
        } else {
            mp.start();
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, 20);
            reportState(PlayerState.STATE_PLAYING);
        }
    }

    /**
     * Delivered on the main thread; it reacts only to a successful download of the URL this view
     * is loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFileDownLoadState(DownloadEvent event) {
        if (event != null && event.isSuccess() && Objects.equals(event.getUrl(), url)) {
            retryPrepare();
        }
    }

    public final void retryPrepare() {
        // Only a pending prepare is restarted, so a download that finishes during playback does
        // not interrupt it; the reload picks up VideoCache's URI again.
        if (playState == PlayerState.STATE_PREPARING) {
            mediaPlayer.reset();
            loadDataSource(url);
        }
    }

    public final void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyError(what, extra, "player error happened with what " + what + " extra " + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

        // Fires only when looping is off; with looping on, progressTask reports the end instead.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayFinished();
                }
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    handler.postDelayed(loadingTimeoutTask, 10 * 1000);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    handler.removeCallbacks(loadingTimeoutTask);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                   // Hides the play button only while playing, and clears the background so it no
                   // longer covers the frames.
                   if (playState == PlayerState.STATE_PLAYING) {
                       playButton.setVisibility(GONE);
                   }

                   surfaceView.setBackground(null);
                }

                return true;
            }
        });

        initVolume();
    }

    /**
     * Speaker on gives volume 1.0 and speaker off gives 0.0, applied to both channels of the new
     * player.
     */
    public final void initVolume() {
        boolean isSpeakerOn = NativeSDK.getDeviceMgrApi().getSpeakState();
        float volume = isSpeakerOn ? 1.0f : 0.0f;
        HCLog.info(TAG, "initPlayerVolume " + volume);
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * STATE_STOP lets play() reload the stored URL, while STATE_CLOSE from closePlayer does not.
     */
    public void stop() {
        releasePlayer();
        reportState(PlayerState.STATE_STOP);
    }

    public final void closePlayer() {
        releasePlayer();
        reportState(PlayerState.STATE_CLOSE);
    }

    /**
     * Used by the close button: it releases the player, reports STATE_CLOSE and hides both the
     * surface and this view.
     */
    public final void closeAndHide() {
        closePlayer();
        surfaceView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * The null check makes repeated calls harmless; the background comes back because the released
     * surface shows no frame.
     */
    public final void releasePlayer() {
        surfaceView.setBackgroundResource(backgroundResId);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            handler.removeCallbacks(progressTask);
            handler.removeCallbacks(loadingTimeoutTask);
        }
    }

    /**
     * The only writer of playState; it notifies the listener after updating it.
     */
    public final void reportState(PlayerState state) {
        playState = state;
        HCLog.info(TAG, "stateReport: " + state);
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public final void reportMenu(PlayerMenuType menu) {
        HCLog.info(TAG, "menuReport: " + menu);
        if (listener != null) {
            listener.onMenuClicked(menu);
        }
    }

    /**
     * Reports the error without changing playState or releasing the player.
     */
    public final void notifyError(int what, int extra, String message) {
        HCLog.info(TAG, "errorReport: " + what + " " + extra + " " + message);
        if (listener != null) {
            listener.onError2(what, extra, message);
        }
    }

    /**
     * The callbacks this view makes; the what and extra codes in onError2 are either MediaPlayer's
     * own or the view's -1 and -99999999.
     */
    public interface VideoPlayerStateListener {
        void onStateChanged(PlayerState playerState);
        void onMenuClicked(PlayerMenuType menu);
        void onError2(int what, int extra, String msg);
        void onPlayFinished();
    }

    public void setVideoPlayerStateListener(VideoPlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.video_player_close_btn) {
            reportMenu(PlayerMenuType.MENU_CLOSE);
            closeAndHide();
        } else if (vID == R.id.video_play_btn) {
            reportMenu(PlayerMenuType.MENU_PLAY);
            play();
        } else if (vID == R.id.surface_view) {
            reportMenu(PlayerMenuType.MENU_PAUSE);
            pause();
        }
    }
}
