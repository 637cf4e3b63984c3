/*
 * Declares the calls a presenter makes into the webinar audience screen: toasts, dialogs, an
 * attendee pop-up menu, list and speaker updates, empty-state toggles, the rename dialog and
 * opening a chat. Dialog buttons report back through DialogButtonConfig listeners, and a pop-up
 * choice reports back through the OnPopItemClickListener.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * The webinar audience list screen as AudiencePresenter drives it. The post* methods may be
 * called off the main thread; implementations apply them on it.
 */
public interface AudienceView extends ConfViewBase {
    void showToast(String content, int yOffset, int gravity);

    void showDialog(String content, DialogButtonConfig.ButtonClickListener cancelListener,
                    String confirmText, DialogButtonConfig.ButtonClickListener confirmListener);

    void showTwoButtonDialog(String title, String content, DialogButtonConfig.ButtonClickListener cancelListener,
                             String confirmText, DialogButtonConfig.ButtonClickListener confirmListener);

    void showPopWindow(AttendeeInfo userProfileAttendee, List<PopWindowItem> items, String title,
                       OnPopItemClickListener listener, boolean isAttendeeOrChat);

    void postAttendees(List<AttendeeInfo> attendees);

    void updateSpeakers(List<ConfSpeaker> speakers);

    void postAttendeeLayoutVisible(boolean isVisible);

    void postNoAudienceVisible(boolean isVisible);

    /**
     * Takes the raw audience count, so the implementation builds the empty-audience text from that
     * number.
     */
    void postNoAudienceText(int audienceCount);

    void postRenameDialog(DialogButtonConfig.ButtonClickListener renameConfirmButtonListener,
                          boolean showCheck, String userId);

    void openConfMessage(AttendeeInfo attendeeInfo);
}
