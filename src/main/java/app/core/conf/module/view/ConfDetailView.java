/*
 * Lists what a conference-detail screen offers its presenter: setters that fill in or show and
 * hide areas, dialogs and popups that report back through listeners, and routes to other pages or
 * out of this one. Almost every call pushes state to the screen. isCycleConfListVisible and
 * getActivity are the only methods that return a value, so they are the only way to read anything
 * back from the screen.
 */
package app.core.conf.module.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import app.core.conf.ui.model.PairConfInfo;
import unnamed.PopItemClickListener;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import java.util.List;
import unnamed.DialogClickListener;

/**
 * What the presenter of ConfDetailActivity updates on its screen.
 */
public interface ConfDetailView {
    void onDestroyed();

    void setJoinConfBtnText(ConfDetail confDetail);

    void onSureClicked();

    void handleAttendeeResult();

    void goRouteJoinPairConfActivity(PairConfInfo pairConfItemData);

    void setChairmanPwd(String confCode);

    void showMessageConfirmDialog(String title, DialogClickListener dialogClickListener);

    /**
     * dialogClickListener and cancel are separate listeners, so the caller can act on each answer
     * to the dialog about the recurring series recurringConfID.
     */
    void showCancelRecurringConfDialog(String recurringConfID, DialogClickListener dialogClickListener, DialogClickListener cancel);

    void finishPage();

    void goRouteEditConfActivity(String confId, int recurrenceIndex, EditConfType type);

    void closePage();

    void updateConfInfo(ConfBaseInfo confBaseInfo, boolean isStartMuteAllUpMic);

    void refreshAttendeeList(List<AttendeeBaseInfo> attendeeBaseInfoList);

    void goRouteConfQrActivity(String liveUrl);

    void showConfirmDialog(String title, String message, String content, DialogClickListener dialogClickListener);

    /**
     * itemList holds item views that are already built, and the listener reports the user's pick.
     * The final on the listener parameter is not part of the interface contract, so
     * implementations need not repeat it.
     */
    void showMorePopup(View anchor, List<ViewGroup> itemList, final PopItemClickListener onItemClickListener);

    void switchToDetailPage(int requestCode);

    void switchToCycleConfList(int requestCode);

    void setJoinConfBtnEnable(boolean status);

    void updateAttendees(List<AttendeeBaseInfo> list);

    void setMoreBtnEnable(boolean status);

    void finishWithResult();

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void setConfAllowIncomingViewVisibility(int visibility);

    void setRecordAreaVisibility(int visibility);

    boolean isCycleConfListVisible();

    void showToast(String text);

    Activity getActivity();
}
