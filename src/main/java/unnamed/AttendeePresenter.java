/*
 * Passes attendee data and messages to an attached AttendeeListView held through
 * WeakReferenceHolder; subclasses react to attach and detach. Every display call first checks
 * isSet(), so calls made with no view attached do nothing.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Collections;
import java.util.List;

public abstract class AttendeePresenter extends WeakReferenceHolder<AttendeeListView> {

    public void onAttachView(AttendeeListView view) {
        super.set(view);
        HCLog.i(getLogTag(), "onAttachView");
        onAttached();
    }

    /**
     * Logs and calls onDetached() only after the reference is released, so subclasses see no view
     * at that point.
     */
    @Override
    public void clear() {
        super.clear();
        HCLog.i(getLogTag(), "onDetachView");
        onDetached();
    }

    public void notifyRefresh() {
        if (isSet()) {
            get().clearAttendees();
        }
    }

    /**
     * 与会人列表信息显示
     */
    public void showAttendees(List<AttendeeInfo> list) {
        // A null list is replaced by an empty list, so the view never receives null.
        if (isSet()) {
            get().showAttendees(list == null ? Collections.emptyList() : list);
        }
    }

    /**
     * The message is shown through the view's speaker-name slot.
     */
    public void showMessage(String message) {
        if (isSet()) {
            get().showSpeakerName(message);
        }
    }

    public abstract void onAttached();

    public abstract void onDetached();

    public abstract String getLogTag();
}
