/*
 * Shows a full-screen popup with two switches that control automatic muting for personal clients
 * and for meeting room devices. Construction inflates the layout and, if asked to, reads the
 * current modes from the meeting info in NativeSDK. It then sets both switches from
 * personalAutoMuted and hardTerminalAutoMuted, attaches their change listeners and registers
 * confStateCallback so that later meeting changes update the switches. A user tap updates the
 * matching flag, notifies the AutoMuteListener and reports a status event. The gray area and the
 * close button dismiss the window and call release, which removes the callback and reports a
 * dismiss event.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoMutePopupWindow extends BaseFullScreenPopupWindow {
    /**
     * Only the first constructor sets this. When true, loadMuteState replaces both flags with the
     * live meeting's modes; otherwise the flags passed in stand.
     */
    public boolean fetchMeetingState;

    /**
     * Event category for every reportEvent call in this class; set it before show so that the show
     * event uses the new value.
     */
    public String logTag = "ConfSetting";

    public View autoMuteContainer;

    public View popupView;

    public Switch personalClientSwitch;

    public Switch meetingRoomDeviceSwitch;

    /**
     * Gives each switch its starting state; after that, the switch listener keeps it equal to the
     * checked state, including changes made in code.
     */
    public boolean personalAutoMuted;

    public boolean hardTerminalAutoMuted;

    public final AutoMuteListener listener;

    // Keeps both switches in sync with auto-mute changes pushed by the conference
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMeetingInfoChanged(MeetingInfo info) {
            // While the conference UI is hidden, updates are dropped and the switches keep their
            // last state.
            if (!ConfUIState.getInstance().isConfUiShownNow()) {
                return;
            }
            AutoMuteType autoMuteMode = info.getAutoMuteMode();
            AutoMuteType muteType = AutoMuteType.AUTO_MUTE_TYPE_MUTE;
            // Example: any hard-terminal mode other than AUTO_MUTE_TYPE_MUTE turns this false, so
            // that switch shows as off.
            boolean hardTerminalMuted = true;
            boolean personalMuted = autoMuteMode == muteType;
            // setChecked here fires the switch listeners, which update the flags but stop before
            // notifying or reporting because the button is not pressed.
            if (personalClientSwitch != null) {
                personalClientSwitch.setChecked(personalMuted);
            }
            if (info.getHardTerminalAutoMuteMode() != muteType) {
                hardTerminalMuted = false;
            }
            if (meetingRoomDeviceSwitch != null) {
                meetingRoomDeviceSwitch.setChecked(hardTerminalMuted);
            }
        }
    };

    public AutoMutePopupWindow(Context context, boolean fetchMeetingState, AutoMuteListener listener) {
        super(context);
        this.listener = listener;
        this.fetchMeetingState = fetchMeetingState;
        // The flags start false here, so with fetchMeetingState false both switches open
        // unchecked.
        this.initView(context);
    }

    /**
     * Uses the given states as they are; fetchMeetingState stays false, so loadMuteState leaves
     * them unchanged.
     */
    public AutoMutePopupWindow(Context context, boolean personalAutoMuted, boolean hardTerminalAutoMuted, AutoMuteListener listener) {
        super(context);
        this.personalAutoMuted = personalAutoMuted;
        this.hardTerminalAutoMuted = hardTerminalAutoMuted;
        this.listener = listener;
        this.initView(context);
    }

    public AutoMutePopupWindow(Context context, boolean personalAutoMuted, boolean hardTerminalAutoMuted,
                               AutoMuteListener listener, PopupOptions options) {
        super(context);
        this.personalAutoMuted = personalAutoMuted;
        this.hardTerminalAutoMuted = hardTerminalAutoMuted;
        this.listener = listener;
        this.initView(context);
    }

    @Override
    public void playExitAnimation() {
        // Fades the container and slides the popup out at the same time, the reverse of
        // onPrepareShow.
        this.autoMuteContainer.startAnimation(this.alphaExitAnim);
        this.popupView.startAnimation(this.bottomExitAnim);
    }

    @Override
    public void show() {
        // Reports the open event before the base class shows the window.
        ThreadManager.getInstance().reportEvent(this.logTag, "auto_mute_item", (JSONObject) null);
        super.show();
    }

    @Override
    public void onPrepareShow() {
        this.autoMuteContainer.startAnimation(this.alphaEnterAnim);
        this.popupView.startAnimation(this.bottomEnterAnim);
    }

    public final void reportSwitchResult(String type, boolean checked) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Status is 1 when checked and 0 when not; for example, turning personal auto-mute on
            // reports status 1 under soft_terminal_auto_mute.
            jsonObject.put("status", checked ? 1 : 0);
            ThreadManager.getInstance().reportEvent(this.logTag, type, jsonObject);
        } catch (JSONException e) {
            // A JSON failure is only logged, and no event is reported.
            HCLog.error("AutoMutePopupWindow", "addSwitchResultUT jsonException");
        }
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_component_auto_mute, null);
        this.setContentView(contentView);
        this.autoMuteContainer = contentView.findViewById(R.id.hwmconf_auto_mute_container);
        this.popupView = contentView.findViewById(R.id.hwmconf_auto_mute_popup);
        this.bindMenuClickListeners(
                contentView.findViewById(R.id.hwmconf_auto_mute_menu_gray_area),
                contentView.findViewById(R.id.hwmconf_auto_mute_menu_close_button));
        this.personalClientSwitch = contentView.findViewById(R.id.hwmconf_personal_client_switch);
        this.meetingRoomDeviceSwitch = contentView.findViewById(R.id.hwmconf_meeting_room_device_switch);
        // Must run before bindSwitchListeners so the switches start from the fetched states and
        // not the defaults.
        this.loadMuteState();
        this.bindSwitchListeners(this.personalClientSwitch, this.meetingRoomDeviceSwitch);
        // Registered last, once the switches exist; the close and gray-area listeners call release
        // to remove it.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this.confStateCallback);
    }

    // Reads the current auto-mute modes from the running meeting when requested
    public final void loadMuteState() {
        if (!this.fetchMeetingState) {
            return;
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // With no meeting info, both flags keep their constructor values, which are false on this
        // path.
        if (meetingInfo == null) {
            return;
        }
        AutoMuteType autoMuteMode = meetingInfo.getAutoMuteMode();
        AutoMuteType muteType = AutoMuteType.AUTO_MUTE_TYPE_MUTE;
        this.personalAutoMuted = autoMuteMode == muteType;
        this.hardTerminalAutoMuted = meetingInfo.getHardTerminalAutoMuteMode() == muteType;
    }

    public final void bindMenuClickListeners(View grayArea, View closeButton) {
        grayArea.setOnClickListener(new GrayAreaClickListener(this));
        closeButton.setOnClickListener(new AutoMuteCloseClickListener(this));
    }

    public final void bindSwitchListeners(final Switch personalSwitch, final Switch hardTerminalSwitch) {
        boolean personalChecked = this.personalAutoMuted;
        // Set before the listeners are attached, so the initial state triggers no callback or
        // report.
        personalSwitch.setChecked(personalChecked);
        boolean hardTerminalChecked = this.hardTerminalAutoMuted;
        hardTerminalSwitch.setChecked(hardTerminalChecked);
        personalSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
            @Override
            public void onButtonChecked(CompoundButton button, boolean checked) {
                // Stored before the pressed check, so the flag also follows changes made in code,
                // such as those from confStateCallback.
                AutoMutePopupWindow.this.personalAutoMuted = checked;
                // Only user taps are forwarded and reported, not programmatic changes
                if (!button.isPressed()) {
                    return;
                }
                // The listener may be null; the event is still reported.
                if (AutoMutePopupWindow.this.listener != null) {
                    AutoMutePopupWindow.this.listener.onPersonalSwitchChanged(personalSwitch, checked);
                }

                AutoMutePopupWindow.this.reportSwitchResult("soft_terminal_auto_mute", checked);
            }
        });
        hardTerminalSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
            @Override
            public void onButtonChecked(CompoundButton button, boolean checked) {
                // Works the same way as the personal switch, but stores into hardTerminalAutoMuted
                // and reports under hard_terminal_auto_mute.
                AutoMutePopupWindow.this.hardTerminalAutoMuted = checked;
                if (!button.isPressed()) {
                    return;
                }
                if (AutoMutePopupWindow.this.listener != null) {
                    AutoMutePopupWindow.this.listener.onHardTerminalSwitchChanged(hardTerminalSwitch, checked);
                }

                AutoMutePopupWindow.this.reportSwitchResult("hard_terminal_auto_mute", checked);
            }
        });
    }

    public final void release() {
        // After this, meeting changes no longer reach the switches.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(this.confStateCallback);
        ThreadManager.getInstance().reportEvent(this.logTag, "auto_mute_menu_dismiss", (JSONObject) null);
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Receives only switch changes the user made by tapping, with the switch that changed and its
     * new checked state.
     */
    public interface AutoMuteListener {
        void onPersonalSwitchChanged(Switch personalSwitch, boolean isChecked);

        void onHardTerminalSwitchChanged(Switch hardTerminalSwitch, boolean isChecked);
    }

    public interface PopupOptions {
    }
}
