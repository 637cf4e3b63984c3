/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;
import com.belrozo.videobox.conference.bostatus.a_2;
import com.belrozo.videobox.sdk.l;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.videomeetings.R;

/**
 * The meeting screen of the stand-in meeting: the meeting number on top, a tip in the middle and
 * a toolbar (audio source, mute, video, share, more, leave) that a tap on the screen or the menu
 * key shows and hides. Apps extend it and override the on... hooks, calling super.
 */
public class MeetingActivity extends ConfActivityNormal implements View.OnClickListener {
    private static final int REQUEST_RECORD_AUDIO = 1001;

    private View panelTools;
    private TextView meetingTitle;
    private TextView tempTips;
    private Button btnAudio;
    private Button btnVideo;
    private Button btnShare;
    private boolean videoOn;

    private final MeetingServiceListener statusListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                onMeetingConnected();
                updateTitleBar();
            } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View confView = buildConfView();
        setContentView(confView);
        l.a().attach((ViewGroup) confView);
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null || meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            finish();
            return;
        }
        meetingService.addListener(statusListener);
        a_2.a().start(this);
        HeadsetUtil.getInstance().start(this);
        if (meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
            onMeetingConnected();
            updateTitleBar();
        }
        MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();
        videoOn = settings != null && !settings.isTurnOffMyVideoWhenJoinMeetingEnabled();
        onMyVideoStatusChanged();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            connectVoip();
        } else {
            zm_requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(statusListener);
        }
        a_2.a().stop(this);
        l.a().attach(null);
        super.onDestroy();
    }

    /**
     * confView holds the tip and the tool panel; the panel (shown and hidden as a whole) holds the
     * top bar (panelTopContent, the meeting number) and the bottom bar (panelBottom, the buttons).
     */
    private View buildConfView() {
        FrameLayout confView = new FrameLayout(this);
        confView.setId(R.id.confView);
        confView.setOnClickListener(v -> setToolbarShowing(!isToolbarShowing()));

        tempTips = new TextView(this);
        tempTips.setGravity(Gravity.CENTER);
        tempTips.setVisibility(View.GONE);
        confView.addView(tempTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        RelativeLayout tools = new RelativeLayout(this);
        tools.setId(R.id.panelTools);
        panelTools = tools;

        LinearLayout top = new LinearLayout(this);
        top.setId(R.id.panelTopContent);
        meetingTitle = new TextView(this);
        meetingTitle.setId(R.id.meetingTitle);
        meetingTitle.setGravity(Gravity.CENTER);
        top.addView(meetingTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tools.addView(top, topParams);

        LinearLayout bar = new LinearLayout(this);
        bar.setId(R.id.panelBottom);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addToolButton(bar, R.id.imgAudioSource, R.string.zm_stub_audio_source);
        btnAudio = addToolButton(bar, R.id.btnAudio, R.string.zm_stub_mute);
        btnVideo = addToolButton(bar, R.id.btnVideo, R.string.zm_stub_start_video);
        btnShare = addToolButton(bar, R.id.btnShare, R.string.zm_stub_share);
        addToolButton(bar, R.id.btnMore, R.string.zm_stub_more);
        addToolButton(bar, R.id.btnLeave, R.string.zm_stub_leave);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tools.addView(bar, barParams);

        confView.addView(tools, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return confView;
    }

    private Button addToolButton(LinearLayout bar, int id, int text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(this);
        // the six buttons share the bar's width, so the last (Leave) is not pushed off a narrow window; no side
        // padding, so that their words fit
        button.setPadding(0, button.getPaddingTop(), 0, button.getPaddingBottom());
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAudio) {
            muteAudio(!isAudioMuted());
        } else if (id == R.id.btnVideo) {
            // In this stub the Video button only flips videoOn and its label; no camera is started
            // or stopped, unlike the SDK's meeting screen, which turns the local video on and off.
            videoOn = !videoOn;
            onMyVideoStatusChanged();
        } else if (id == R.id.btnShare) {
            ZMConfComponentMgr share = ZMConfComponentMgr.getInstance();
            if (share.isSharing()) {
                share.stopShare();
            } else {
                share.startShareScreen();
            }
        } else if (id == R.id.btnMore) {
            onClickMore();
        } else if (id == R.id.btnLeave) {
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            if (meetingService != null) {
                meetingService.leaveCurrentMeeting(false);
            }
        } else if (id == R.id.imgAudioSource) {
            // The audio-source button only shows its own label as a tip, where the SDK's meeting
            // screen lets the user pick the audio output.
            showTempTip(getString(R.string.zm_stub_audio_source));
        }
    }

    @Override
    protected void onShareStateChanged(boolean sharing) {
        if (sharing) {
            onStartShare();
        } else {
            onStopShare();
        }
    }

    public void onStartShare() {
        btnShare.setText(R.string.zm_stub_stop_share);
    }

    public void onStopShare() {
        btnShare.setText(R.string.zm_stub_share);
    }

    /** Opens the "More" sheet (tag MoreActionSheet). */
    public void onClickMore() {
        MoreActionSheet.show(getSupportFragmentManager());
    }

    @Override
    protected void onWeakWifiSignal(int level) {
        showTempTip(getString(R.string.zm_stub_weak_wifi));
    }

    public void onMyVideoStatusChanged() {
        btnVideo.setText(videoOn ? R.string.zm_stub_stop_video : R.string.zm_stub_start_video);
    }

    public void onAudioStatusChanged() {
        btnAudio.setText(isAudioMuted() ? R.string.zm_stub_unmute : R.string.zm_stub_mute);
    }

    public void onMeetingConnected() {
        showTempTip(getString(R.string.zm_stub_connected));
    }

    public void updateTitleBar() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            meetingTitle.setText(String.valueOf(inMeetingService.getCurrentMeetingNumber()));
        }
    }

    public void zm_requestPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                connectVoip();
            }
        }
    }

    private void connectVoip() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();
        if (inMeetingService != null && settings != null && settings.isAutoConnectVoIPWhenJoinMeetingEnabled()
                && !inMeetingService.getInMeetingAudioController().isAudioConnected()) {
            inMeetingService.getInMeetingAudioController().connectAudio(true);
            onAudioStatusChanged();
        }
    }

    public boolean isToolbarShowing() {
        return panelTools.getVisibility() == View.VISIBLE;
    }

    private void setToolbarShowing(boolean show) {
        panelTools.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            setToolbarShowing(!isToolbarShowing());
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean isAudioMuted() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        return inMeetingService == null || inMeetingService.getInMeetingAudioController().isMyAudioMuted();
    }

    public void muteAudio(boolean mute) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.getInMeetingAudioController().muteMyAudio(mute);
            onAudioStatusChanged();
        }
    }

    private void showTempTip(String tip) {
        tempTips.setText(tip);
        tempTips.setVisibility(View.VISIBLE);
    }

    public void dismissTempTips() {
        tempTips.setVisibility(View.GONE);
    }
}
