/*
 * Builds the audio-only call screen: it inflates one layout into itself, keeps its child views in
 * fields, and fills the bottom toolbar with buttons made from the configured menu items. Callers
 * then drive the screen through setters that change text, icons, visibility and enabled state.
 * Most of those setters look up a toolbar button by id and do nothing when it is absent. Clicks on
 * the exit area, hang-up button, signal icon and toolbar buttons all reach onClick, which hands
 * the view and a join point to UiHook. onToolbarClick, which takes the same three arguments, maps
 * a view id to one ConfToolbarListener callback. micMuted is shared between updateMicButton and
 * setMicIcon so that level icons never replace the mute icon.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AudioViewTask;
import unnamed.BookResult;
import unnamed.ChineseSpelling;
import unnamed.ConfToolbarListener;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.CpuLevelChecker;
import org.aspectj.lang.JoinPoint;
import unnamed.ConfMenuItem;
import unnamed.MicLevelDrawable;
import unnamed.SignalIconResolver;
import unnamed.StringUtil;
import unnamed.TextHighlighter;
import unnamed.TupConfig;
import org.aspectj.runtime.reflect.Factory;

public class AudioCall extends LinearLayout implements View.OnClickListener {
    /**
     * Static join-point description of onClick. It is filled by initStaticParts in the static
     * initializer and passed to Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public static final String TAG;

    public View rootView;
    public ImageView avatarImage;
    public TextView titleText;
    public TextView confIdText;
    public ImageView lockImage;
    public TextView descText;
    public ImageView leaveButton;
    public ConfToolbarListener listener;
    public TextView ctdNumberText;
    public View bottomBackground;
    public ImageView exitButton;
    public LinearLayout ctdHintLayout;
    public RelativeLayout callToolbar;
    public ConfToolbarLayout toolbarLayout;
    public ImageView signalImage;
    public RelativeLayout encryptInfoLayout;
    public TextView encryptionDescText;
    /**
     * Starts true, so setMicIcon draws no level icon until updateMicButton(false) has run.
     */
    public boolean micMuted = true;
    /**
     * Turns a microphone level into a drawable resource id for setMicIcon. Field initializers run
     * after the super constructor, so getContext() is already set here and this is ready before
     * initViews.
     */
    public MicLevelDrawable micIcons = new MicLevelDrawable(getContext(), 0);

    static {
        // Must run before any click is handled, because onClick passes onClickStaticPart to
        // Factory.makeJP.
        initStaticParts();
        TAG = AudioCall.class.getSimpleName();
    }

    public AudioCall(Context context) {
        super(context);
        // Every constructor ends in initViews, so all view fields are resolved by the time
        // construction returns.
        initViews(context);
    }

    public AudioCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AudioCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AudioCall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 批量插入工具栏按钮
     */
    public final void addToolbarButtons(boolean confMode) {
        // With no toolbar menu config nothing is added. confMode true takes the items of the
        // initial menu, as initViews does; false takes the config's own item list. A null or empty
        // list adds nothing.
        if (ConfUI.getToolbarMenuConfig() != null) {
            List<ConfMenuItem> list;
            if (confMode) {
                list = ConfUI.getToolbarMenuConfig().getInitialMenu().getItems();
            } else {
                list = ConfUI.getToolbarMenuConfig().getItems();
            }
            if (list != null && list.size() > 0) {
                for (ConfMenuItem item : list) {
                    // The menu item's id becomes the button's view id, which is what
                    // onToolbarClick and the findViewById lookups in the setters match against.
                    ConfToolbarButton view = createToolbarButton(item.getId(), item.getImage(), item.getTextRes());
                    view.setOnClickListener(this);
                    view.setClickable(true);
                    // Buttons are appended in list order. Calling this twice without clearing adds
                    // a second set, which is why refreshToolbarButtons removes all views first.
                    this.toolbarLayout.addView(view);
                }
            }
        }
    }

    /**
     * Builds a wrap-content, focusable button; id, iconId and textId are used as the view id, the
     * image resource and the string resource.
     */
    public final ConfToolbarButton createToolbarButton(int id, int iconId, int textId) {
        ConfToolbarButton button = new ConfToolbarButton(getContext());
        button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        button.setFocusable(true);
        button.setId(id);
        button.setImageResource(iconId);
        button.setText(textId);
        return button;
    }

    public void removeOptionalButtons() {
        int count = this.toolbarLayout.getChildCount();
        // These lookups search the whole view tree once, before the loop. A null result matches no
        // child, so a button that was never created is simply not removed.
        ConfToolbarButton trans = findViewById(R.id.hwmconf_menu_trans_video);
        ConfToolbarButton invite = findViewById(R.id.hwmconf_menu_invite);
        ConfToolbarButton share = findViewById(R.id.hwmconf_inmeeting_share_screen);
        // Walks from the last index down so removeViewAt does not shift indices still to be
        // visited. For example, with children A, B, C where B matches, removing index 1 leaves
        // index 0 as the next to check.
        for (int i = count - 1; i >= 0; i--) {
            View v = this.toolbarLayout.getChildAt(i);
            if (trans == v || invite == v || share == v) {
                this.toolbarLayout.removeViewAt(i);
            }
        }
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout sits as a
        // child of this LinearLayout.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_call_layout, this, false);
        this.addView(this.rootView);
        // 设置状态栏高度
        LinearLayout statusBarLayout = this.findViewById(R.id.conf_audio_status_bar_layout);
        if (statusBarLayout != null) {
            ViewGroup.LayoutParams layoutParams = statusBarLayout.getLayoutParams();
            if (layoutParams != null) {
                // The status bar spacer is sized to the system status bar height so content starts
                // below it. This is skipped when the spacer or its layout params are missing.
                int statusbarHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getApplication());
                layoutParams.height = statusbarHeight;
                statusBarLayout.setLayoutParams(layoutParams);
            }
        }
        // 顶部工具栏
        View exit = this.findViewById(R.id.btn_audio_exit_layout);
        if (exit != null) {
            exit.setOnClickListener(this);
        }
        this.exitButton = this.findViewById(R.id.btn_audio_exit);
        this.bottomBackground = this.findViewById(R.id.conf_bottom_background);
        // 中间内容
        this.avatarImage = this.findViewById(R.id.hwmconf_audio_head_avatar);
        this.titleText = this.findViewById(R.id.conf_audio_title);
        this.descText = this.findViewById(R.id.conf_audio_desc);
        // 底部工具栏
        this.leaveButton = this.findViewById(R.id.conf_hang_up_btn);
        this.toolbarLayout = this.findViewById(R.id.bottom_tool_bar);
        // Buttons must exist before the lookups below for the trans-video, invite and speaker
        // buttons; otherwise those lookups would find nothing.
        this.addToolbarButtons(true);
        this.callToolbar = this.findViewById(R.id.conf_audio_call_toolbar);
        this.ctdHintLayout = this.findViewById(R.id.conf_ctd_hint);
        this.ctdNumberText = this.findViewById(R.id.conf_ctd_number_hint);
        this.signalImage = this.findViewById(R.id.conf_audio_signal_image);

        this.confIdText = this.findViewById(R.id.conf_audio_title_id);
        this.lockImage = this.findViewById(R.id.conf_audio_title_lock);
        // When sharing is locked in the UI config, this shows the lock icon and switches the
        // participants button to its locked image; otherwise both keep their layout defaults.
        if (ConfUiConfig.getInstance().isShareLocked()) {
            this.setLockState(View.VISIBLE);
        }

        if (this.signalImage != null) {
            this.signalImage.setOnClickListener(this);
        }
        // 通话加密信息
        this.encryptInfoLayout = this.findViewById(R.id.conf_audio_call_encryptinfo);
        this.encryptionDescText = this.findViewById(R.id.conf_encryption_desc);

        if (this.leaveButton != null) {
            this.leaveButton.setOnClickListener(this);
        }
        // The switch-to-video and invite buttons start hidden; updateVideoState and
        // setInviteBtnVisibility can show them later.
        ConfToolbarButton trans = this.findViewById(R.id.hwmconf_menu_trans_video);
        if (trans != null) {
            trans.setVisibility(View.GONE);
        }
        setInviteBtnVisibility(View.GONE);
        updateSpeakerButton();
    }

    public void setAudioCallTitle(String title) {
        // A null or empty title is ignored, leaving the previous title and avatar in place.
        if (this.titleText == null || TextUtils.isEmpty(title)) {
            return;
        }
        this.titleText.setText(title);
        // The default avatar is built from the title, so a later setAudioCallAvatar bitmap
        // replaces it, and a later title replaces that bitmap.
        setDefaultAvatar(title);
        TextHighlighter.highlight(this.titleText, title);
    }

    public final void setDefaultAvatar(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(getContext(), ChineseSpelling.toPinyinOrSelf(title, ""), title);
        this.avatarImage.setImageDrawable(drawable);
    }

    public void setAudioCallAvatar(Bitmap iconUrl) {
        // A null bitmap keeps the current avatar.
        if (iconUrl != null && this.avatarImage != null) {
            avatarImage.setImageBitmap(iconUrl);
        }
    }

    public void setAudioCallDesc(String desc) {
        if (this.descText != null && !TextUtils.isEmpty(desc)) {
            Context context = AppContextHolder.getAppContext();
            // The fixed in-calling string and desc are joined by one space. For example, desc
            // "02:15" shows the fixed string, a space, then "02:15".
            this.descText.setText(String.format("%s %s", context.getString(R.string.hwmconf_in_calling_fixed), desc));
        }
    }

    public void setAudioCallDesc(int id) {
        if (this.descText != null) {
            // Unlike the string overload, this shows only the resource text, preceded by one
            // space, and it has no empty check.
            this.descText.setText(" " + AppContextHolder.getAppContext().getString(id));
        }
    }

    public void setAudioCallDescVisibility(int visibility) {
        if (this.descText != null) {
            this.descText.setVisibility(visibility);
        }
    }

    public void refreshToolbarButtons() {
        // Rebuilds from the config's main item list rather than the initial menu. New buttons
        // start from their menu icons and texts, so state set earlier by the update methods has to
        // be applied again.
        this.toolbarLayout.removeAllViews();
        this.addToolbarButtons(false);
    }

    public void updateSpeakerButton() {
        ConfToolbarButton button = this.findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (button != null) {
            // The speaker button is visible only while getSpeakState reports true; otherwise it is
            // GONE and takes no space.
            button.setVisibility(NativeSDK.getDeviceMgrApi().getSpeakState() ? View.VISIBLE : View.GONE);
        }
    }

    public void setConfAudioCallToolBarVisibility(int visibility) {
        if (this.callToolbar != null) {
            this.callToolbar.setVisibility(visibility);
        }
    }

    public void setConfCtdNumberHint(String number) {
        if (this.ctdNumberText != null) {
            // number fills the placeholder of the localized hint format string.
            this.ctdNumberText.setText(String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_ctd_number_hint), number));
        }
    }

    public void setCtdHintVisibility(int visibility) {
        if (this.ctdHintLayout != null) {
            this.ctdHintLayout.setVisibility(visibility);
        }
    }

    public void setEncryptionDesc(String desc) {
        if (this.encryptInfoLayout != null) {
            // An empty string hides the encryption block; any other text shows it. The text view
            // is set either way.
            if (desc.equals("")) {
                this.encryptInfoLayout.setVisibility(View.GONE);
            } else {
                encryptInfoLayout.setVisibility(View.VISIBLE);
            }
            if (this.encryptionDescText != null) {
                this.encryptionDescText.setText(desc);
            }
        }
    }

    public void setAudioConfId(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        // The id is passed through StringUtil.groupByThree before it fills the id format string.
        // An empty id leaves the current text.
        this.confIdText.setText(String.format(context.getString(R.string.hwmconf_tool_bar_conf_id), StringUtil.groupByThree(confId)));
    }

    public void setLockState(int visibility) {
        // The lock icon and the participants image follow one flag. Only VISIBLE counts as locked,
        // so INVISIBLE and GONE both give the unlocked participant image.
        setmLockImageVisibility(visibility);
        updateParticipantsButton(visibility == View.VISIBLE);
    }

    private void setmLockImageVisibility(int visibility) {
        if (this.lockImage != null) {
            this.lockImage.setVisibility(visibility);
        }
    }

    public void updateMicButton(boolean mute) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        // Stored before the button lookup, so setMicIcon respects the mute state even when no mic
        // button exists yet.
        this.micMuted = mute;
        if (button != null) {
            button.setImageResource(mute ? R.drawable.hwmconf_toolbar_btn_mic_mute : R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            button.setImageContentDescription(mute ? "mute" : "unMute");
            button.setText(R.string.hwmconf_toolbar_btn_mic_str);
            // When muted while getSpeakState is false, the mute icon and mic label just set are
            // replaced by the howling-mute icon and the enable-audio text.
            if (mute && !NativeSDK.getDeviceMgrApi().getSpeakState()) {
                button.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
                button.setText(R.string.hwmconf_enable_audio);
            }
            // Checked last, so the media-lock label overrides both the mute and unmute labels.
            if (ConfUiConfig.getInstance().isMediaLocked()) {
                button.setText(R.string.hwmconf_sep_97);
            }
        }
    }

    public void setMicIcon(int level) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        // Level icons are applied only while unmuted, so a level report cannot overwrite the mute
        // icon shown by updateMicButton.
        if (button != null && (!this.micMuted) && micIcons != null) {
            button.setImageResource(micIcons.getResourceId(level));
        }
    }

    public final void updateParticipantsButton(boolean lock) {
        ConfToolbarButton button = this.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (button != null) {
            button.setImageResource(lock ? R.drawable.hwmconf_toolbar_btn_participan_lock : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton button = this.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (this.exitButton != null) {
            this.exitButton.setVisibility(visibility);
        }
    }

    public void setLeaveBtnVisibility(int visibility) {
        if (this.leaveButton != null) {
            this.leaveButton.setVisibility(visibility);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        // Both showing and hiding are ignored unless TupConfig is enabled and the CPU level is
        // above super-low.
        if (!TupConfig.isEnabled() || !CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            return;
        }
        ConfToolbarButton button = this.findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void setInviteBtnVisibility(int visibility) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_menu_invite);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void setTransVideoBtnVisibility(int visibility) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_menu_trans_video);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int icon) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (button != null) {
            button.setImageResource(icon);
        }
    }

    public void setParticipantBtnText(String text) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (button != null) {
            button.setText(text);
        }
    }

    public void setMicBtnEnable(boolean enable) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    public void setShareBtnEnable(boolean enable) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are not handled here. They are packaged with a join point from onClickStaticPart
        // and handed to UiHook.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook manager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            manager.invokeWithLog(new AudioViewTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the hook, checked ones included, leave onClick
            // unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onToolbarClick(AudioCall audioCall, View view, JoinPoint joinPoint) {
        // A missing listener drops every click, including the ones that would reach the last
        // branch.
        int id = view.getId();
        if (audioCall.listener == null) {
            return;
        }
        if (id == R.id.conf_hang_up_btn) {
            audioCall.listener.onLeaveClick();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            audioCall.listener.onShareClick();
        } else if (id == R.id.hwmconf_inmeeting_participants_btn) {
            audioCall.listener.onParticipantsClick();
        } else if (id == R.id.hwmconf_menu_invite) {
            audioCall.listener.onInviteClick();
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            audioCall.listener.onMicClick();
        } else if (id == R.id.hwmconf_menu_trans_video) {
            audioCall.listener.onTransVideoClick();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn) {
            audioCall.listener.onSpeakerClick();
        } else if (id == R.id.conf_audio_signal_image) {
            audioCall.listener.onSignalClick();
        } else if (id == R.id.btn_audio_exit_layout) {
            audioCall.listener.onExitClick();
        } else {
            // Ids not listed above, such as other configured menu items, pass the current meeting
            // info to BookResult.handleMeetingInfo and call ConfUI.getConfMenuHandler().
            BookResult.handleMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            ConfUI.getConfMenuHandler();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a configuration change, only the bottom background is asked to lay out again; no
        // other view is refreshed here.
        View view = this.bottomBackground;
        if (view != null) {
            view.requestLayout();
        }
    }

    public void updateShareButton(boolean sharing, boolean locked) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (button == null) {
            return;
        }
        // Sharing takes precedence: locked only picks between the two idle share icons, and the
        // stop-share label is used only while sharing.
        if (sharing) {
            button.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            button.setText(R.string.hwmconf_toolbar_btn_stop_share_str);
        } else {
            button.setImageResource(locked ? R.drawable.hwmconf_toolbar_btn_sharing_locked :
                    R.drawable.hwmconf_toolbar_btn_share);
            button.setText(R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    public void setQosImgVisibility(int visibility) {
        if (this.signalImage != null) {
            this.signalImage.setVisibility(visibility);
        }
    }

    public void setQosImage(int qos) {
        int signalIcon = SignalIconResolver.getSignalIcon(qos);
        if (this.signalImage != null) {
            this.signalImage.setImageDrawable(getResources().getDrawable(signalIcon));
        }
    }

    public void updateAudioRoute(AudioRouteType route) {
        ConfToolbarButton button = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        // Speaker and bluetooth routes get their own icon, label and description. Any other route,
        // null included, falls through to earpiece.
        boolean speaker = route == AudioRouteType.AUDIO_ROUTE_SPEAK;
        boolean bluetooth = route == AudioRouteType.AUDIO_ROUTE_BLUETOOTH;
        if (button != null) {
            button.setImageResource(speaker ? R.drawable.hwmconf_topbar_btn_speaker :
                    (bluetooth ? R.drawable.hwmconf_topbar_btn_bluetooth : R.drawable.hwmconf_topbar_btn_earpiece));
            button.setText(speaker ? R.string.hwmconf_speaker :
                    (bluetooth ? R.string.hwmconf_bluetooth : R.string.hwmconf_earpiece));
            button.setImageContentDescription(speaker ? "speaker" :
                    (bluetooth ? "bluetooth" : "earpiece"));
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AudioCall.java", AudioCall.class);
        // The signature given here must describe onClick, since every join point built from this
        // static part reports it.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.AudioCall",
                        "android.view.View", "v", "", "void"), 349);
    }

    public void setListener(ConfToolbarListener listener) {
        this.listener = listener;
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller throw any Throwable without declaring it; the
        // RuntimeException return type only allows the form throw rethrow(t).
        throw (T) thrown;
    }
    /**
     * state is a DeviceStatus value of the camera: with no camera the switch-to-video button goes.
     */
    public void updateVideoState(int state) {
        // Only DEVICE_NONE hides the button; every other status value shows it.
        setTransVideoBtnVisibility(state == DeviceStatus.DEVICE_NONE.getValue() ? View.GONE : View.VISIBLE);
    }
}
