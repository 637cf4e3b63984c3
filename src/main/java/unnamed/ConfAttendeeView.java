/*
 * Declares the callbacks an attendee view implements: showing and updating AttendeeInfo and
 * ConfSpeaker lists, state changes passed as plain ints or booleans, toasts, progress, popups and
 * several dialogs. The dialogs report button clicks through
 * DialogButtonConfig.ButtonClickListener. As an interface it holds no state, so threading and
 * rendering are left to implementers.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface ConfAttendeeView extends ConfViewBase {

    void showAttendeeList(List<AttendeeInfo> attendee);

    void updateAttendeeList(List<AttendeeInfo> list);

    void onRoleChanged(int attendeeRole);

    void onHandStatusChanged(int status);

    void promptInput(String input, String expectedRole, DialogButtonConfig.ButtonClickListener listener);

    void showConfirmDialog(String message,
                           String role,
                           String hostRole,
                           boolean graph,
                           DialogButtonConfig.ButtonClickListener listener);

    /**
     * The popup concerns one attendee; item clicks come back through OnPopItemClickListener, and
     * tag and lightPop are passed through to the implementer.
     */
    void showPopWindow(AttendeeInfo attendee,
                       List<PopWindowItem> items,
                       String tag,
                       OnPopItemClickListener listener,
                       boolean lightPop);

    void onAttendeeRemoved(AttendeeInfo attendeeInfo);

    void onSpeakerChanged(int status);

    void showSpeakers(List<ConfSpeaker> list);

    /**
     * Each button label is paired with its own listener, cancel first and confirm second.
     */
    void showDoubleConfirm(String title, String cancelText, DialogButtonConfig.ButtonClickListener cancelListener,
                       String confirmText, DialogButtonConfig.ButtonClickListener confirmListener);

    void showInputDialog(String title, String hint, DialogButtonConfig.ButtonClickListener listener);

    void showProgress(String tip, int msgResId, int btnId);

    void showToast(String msg);

    /**
     * The extra arguments carry video permission, origin and conference type for the implementer.
     */
    void showPermissionDialog(DialogButtonConfig.ButtonClickListener listener, boolean hasVideoPermission, String from, boolean isVideoConf);

    void onCountChanged(int count);

    void setMicState(boolean isMute);

    void setRecordingState(boolean status);

    void onLayoutChanged(int isCommanderStarted);

    void onVolumeChanged(int volume);

    void onPageChanged(int pageID);

    void onStatusUpdated(int status);
}
