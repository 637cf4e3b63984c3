/*
 * Routes in-meeting UI events to a single conference view. Each ConfActionDispatcher carries an
 * integer event type plus up to four untyped parameters. The static eventCategories table maps the
 * type to a handler group, and that group's switch casts the parameters and calls the matching
 * view method. Groups that find no matching case hand the event down a chain (control to extra
 * control; default to misc to UI), so an id can be handled several calls away from where it
 * enters. The processor holds the view's EventBus subscription from construction until release,
 * and after release processEvent does no work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;

import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * 会中View处理类
 */
public class InMeetingViewProcessor {

    private static final String TAG = "InMeetingViewProcessor";

    // event id -> category: 1 media, 2 control, 3 status, 4 user, 5 video, anything else default
    public static final SparseIntArray eventCategories = new SparseIntArray();

    static {
        // Each put keys one event id to one category, and a repeated put for the same id would
        // replace the earlier value. Ids 58 and 61 to 63 share category 3, but processStatusEvent
        // has a case only for 58, so the others are only logged.
        eventCategories.put(1, 1);
        eventCategories.put(2, 1);
        eventCategories.put(70, 1);
        eventCategories.put(71, 1);
        eventCategories.put(72, 1);
        eventCategories.put(3, 2);
        eventCategories.put(4, 2);
        eventCategories.put(9, 2);
        eventCategories.put(10, 2);
        eventCategories.put(11, 2);
        eventCategories.put(15, 2);
        eventCategories.put(16, 2);
        eventCategories.put(17, 2);
        eventCategories.put(19, 2);
        eventCategories.put(42, 2);
        eventCategories.put(50, 2);
        eventCategories.put(73, 2);
        eventCategories.put(58, 3);
        eventCategories.put(5, 4);
        eventCategories.put(6, 4);
        eventCategories.put(8, 4);
        eventCategories.put(12, 4);
        eventCategories.put(14, 4);
        eventCategories.put(22, 4);
        eventCategories.put(23, 4);
        eventCategories.put(24, 4);
        eventCategories.put(25, 4);
        eventCategories.put(26, 4);
        eventCategories.put(45, 4);
        eventCategories.put(60, 4);
        eventCategories.put(33, 5);
        eventCategories.put(34, 5);
        eventCategories.put(35, 5);
        eventCategories.put(36, 5);
        eventCategories.put(37, 5);
        eventCategories.put(61, 3);
        eventCategories.put(62, 3);
        eventCategories.put(63, 3);
        eventCategories.put(66, 5);
        eventCategories.put(67, 5);
        eventCategories.put(77, 2);
        eventCategories.put(78, 2);
        eventCategories.put(79, 2);
        eventCategories.put(80, 4);
        eventCategories.put(81, 2);
        eventCategories.put(82, 2);
        eventCategories.put(83, 2);
        eventCategories.put(93, 2);
        eventCategories.put(94, 2);
        eventCategories.put(95, 5);
        eventCategories.put(96, 5);
    }

    /**
     * Set by the constructor and cleared by release. Only processEvent checks it for null, so
     * calling a group handler directly on a released processor, or on one built with null, throws
     * NullPointerException.
     */
    public ConfUiView mInMeetingView;

    /**
     * Subscribes the view itself, not this processor, to the default EventBus so that the view
     * receives posted events directly; a null view is stored but never registered.
     */
    public InMeetingViewProcessor(ConfUiView mView) {
        this.mInMeetingView = mView;
        // The isRegistered check stops a second processor built on the same view from registering
        // it twice, which greenrobot EventBus rejects with an exception.
        if (mView != null && !EventBus.getDefault().isRegistered(this.mInMeetingView)) {
            EventBus.getDefault().register(this.mInMeetingView);
        }
    }

    /**
     * Unregisters the view and drops the reference; a second call, or a call on a processor built
     * with null, does nothing. Because the subscription belongs to the view, releasing one
     * processor also unsubscribes it for any other processor sharing that view.
     */
    public void release() {
        if (mInMeetingView != null) {
            if (EventBus.getDefault().isRegistered(mInMeetingView)) {
                EventBus.getDefault().unregister(mInMeetingView);
            }
            // Clearing the field is what makes later processEvent calls stop at the null check.
            mInMeetingView = null;
        }
    }

    /**
     * Looks up the event's category and calls exactly one group handler, which may pass the event
     * further along its fallback chain.
     */
    public void processEvent(ConfActionDispatcher dispatcher) {
        if (mInMeetingView == null || dispatcher == null) {
            Logger.e(TAG, "mInMeetingView or event is null");
            return;
        }

        // SparseIntArray.get returns 0 for an id that was never put, and 0 matches no case, so
        // unmapped ids reach processDefaultEvent. Example: id 68 gives 0, finds no case in
        // processDefaultEvent or processMiscEvent, and ends in processUiEvent as enableRecord.
        int eventCategory = eventCategories.get(dispatcher.getEventType());
        switch (eventCategory) {
            case 1:
                processMediaEvent(dispatcher);
                break;
            case 2:
                processControlEvent(dispatcher);
                break;
            case 3:
                processStatusEvent(dispatcher);
                break;
            case 4:
                processUserEvent(dispatcher);
                break;
            case 5:
                processVideoEvent(dispatcher);
                break;
            default:
                processDefaultEvent(dispatcher);
                break;
        }
    }

    /**
     * Handles category 1. Each case casts the parameters to the type the view method takes, so a
     * dispatcher carrying a different non-null payload type fails here with ClassCastException.
     */
    public final void processMediaEvent(ConfActionDispatcher dispatcher) {
        Logger.i(TAG, "%s processMediaEvent:%d", mInMeetingView.getClass().getSimpleName(),
                dispatcher.getEventType());
        switch (dispatcher.getEventType()) {
            case 1:
                mInMeetingView.resetView();
                break;
            case 2:
                // Id 2 needs both parameters: a List first and a Boolean second.
                mInMeetingView.updateListState((List) dispatcher.getFirstParam(),
                        (Boolean) dispatcher.getSecondParam());
                break;
            case 70:
                mInMeetingView.setWaitingRoom((Boolean) dispatcher.getFirstParam());
                break;
            case 71:
                mInMeetingView.setSpeakerOn((Boolean) dispatcher.getFirstParam());
                break;
            case 72:
                mInMeetingView.setCount((Integer) dispatcher.getFirstParam());
                break;
            default:
                break;
        }
    }

    /**
     * Handles the category 2 ids it has cases for and forwards the rest to
     * processExtraControlEvent. The log line here is the only one on that path, because the extra
     * handler does not log.
     */
    public final void processControlEvent(ConfActionDispatcher dispatcher) {
        Logger.i(TAG, "%s processControlEvent:%d", mInMeetingView.getClass().getSimpleName(),
                dispatcher.getEventType());
        switch (dispatcher.getEventType()) {
            case 3:
                mInMeetingView.setVideoEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 4:
                mInMeetingView.showMenu();
                break;
            case 16:
                mInMeetingView.setShareUrl((String) dispatcher.getFirstParam());
                break;
            case 17:
                mInMeetingView.showUserInfo((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 19:
                mInMeetingView.hideKeyboard();
                break;
            case 42:
                mInMeetingView.showRecordState();
                break;
            case 50:
                mInMeetingView.setSpeaker((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 73:
                mInMeetingView.setRaiseHandEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 79:
                mInMeetingView.setConfName((String) dispatcher.getFirstParam());
                break;
            case 9:
                mInMeetingView.setUserState((Boolean) dispatcher.getFirstParam(),
                        (ConfUserInfo) dispatcher.getSecondParam());
                break;
            case 10:
                mInMeetingView.removeUser((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 11:
                mInMeetingView.swapUsers((ConfUserInfo) dispatcher.getFirstParam(),
                        (ConfUserInfo) dispatcher.getSecondParam());
                break;
            default:
                // Ids 77 to 83 and 93 to 94 reach the view only through this fallback. A category
                // 2 id missing from both switches, such as 15, is logged above and then ignored.
                processExtraControlEvent(dispatcher);
                break;
        }
    }

    /**
     * Second half of the control group. Ids 77 and 81 make the same call, as do 78 and 82, so
     * either id of a pair has the same effect on the view.
     */
    public final void processExtraControlEvent(ConfActionDispatcher dispatcher) {
        switch (dispatcher.getEventType()) {
            case 77:
                mInMeetingView.setHandsUpEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 78:
                mInMeetingView.refreshMenus();
                break;
            case 93:
                mInMeetingView.startTimer();
                break;
            case 94:
                mInMeetingView.showError();
                break;
            case 81:
                mInMeetingView.setHandsUpEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 82:
                mInMeetingView.refreshMenus();
                break;
            case 83:
                mInMeetingView.hideControls();
                break;
            default:
                break;
        }
    }

    /**
     * Handles category 3; only id 58 acts, passing the first parameter uncast and the second as a
     * Boolean.
     */
    public final void processStatusEvent(ConfActionDispatcher dispatcher) {
        Logger.i(TAG, "%s processStatusEvent:%d", mInMeetingView.getClass().getSimpleName(),
                dispatcher.getEventType());
        switch (dispatcher.getEventType()) {
            case 58:
                mInMeetingView.onStatusChanged(dispatcher.getFirstParam(), (Boolean) dispatcher.getSecondParam());
                break;
            default:
                break;
        }
    }

    /**
     * Handles category 4, user and participant list changes. Every category 4 id in the table has
     * a case here, and list payloads are passed on as raw List without any check of element types.
     */
    public final void processUserEvent(ConfActionDispatcher dispatcher) {
        Logger.i(TAG, "%s processUserEvent:%d", mInMeetingView.getClass().getSimpleName(),
                dispatcher.getEventType());
        switch (dispatcher.getEventType()) {
            case 5:
                mInMeetingView.setLocked((Boolean) dispatcher.getFirstParam());
                break;
            case 6:
                mInMeetingView.setPassword((String) dispatcher.getFirstParam());
                break;
            case 8:
                mInMeetingView.showList((List) dispatcher.getFirstParam());
                break;
            case 12:
                mInMeetingView.clearScreen();
                break;
            case 14:
                mInMeetingView.updateUser((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 45:
                // 展示参会列表页面
                mInMeetingView.showUserList((View) dispatcher.getFirstParam());
                break;
            case 60:
                mInMeetingView.refreshView();
                break;
            case 80:
                mInMeetingView.setLayoutMode((Integer) dispatcher.getFirstParam());
                break;
            case 22:
                mInMeetingView.refreshUserList();
                break;
            case 23:
                mInMeetingView.onUserUpdate((List) dispatcher.getFirstParam());
                break;
            case 24:
                // 举手用户列表变化
                mInMeetingView.onUserHandsUp((List) dispatcher.getFirstParam());
                break;
            case 25:
                // 有用户离会
                mInMeetingView.onUserLeave((List) dispatcher.getFirstParam());
                break;
            case 26:
                // 用户被踢出会议
                mInMeetingView.onUserKickOut((List) dispatcher.getFirstParam());
                break;
            default:
                break;
        }
    }

    /**
     * Handles category 5 without logging. Every category 5 id in the table has a case here, and,
     * as in the media, status and user groups, an unknown id stops at default.
     */
    public final void processVideoEvent(ConfActionDispatcher dispatcher) {
        switch (dispatcher.getEventType()) {
            case 66:
                // Ids 66 and 67 take the audio state from SessionManager rather than from the
                // event. They differ only in the second argument.
                mInMeetingView.setControlsVisible(SessionManager.getInstance().isAudioOn(), false);
                break;
            case 67:
                mInMeetingView.setControlsVisible(SessionManager.getInstance().isAudioOn(), true);
                break;
            case 95:
                mInMeetingView.setVideoQuality((VideoQuality) dispatcher.getFirstParam());
                break;
            case 96:
                mInMeetingView.setVideoQualityOption((VideoQuality) dispatcher.getFirstParam());
                break;
            case 33:
                mInMeetingView.setVideoPreview((VideoQuality) dispatcher.getFirstParam());
                break;
            case 34:
                mInMeetingView.setVideoQualities((Map) dispatcher.getFirstParam());
                break;
            case 35:
                // Id 35 is the only event that uses all four parameters: two users, a List and an
                // Integer.
                mInMeetingView.updateUserPosition((ConfUserInfo) dispatcher.getFirstParam(),
                        (ConfUserInfo) dispatcher.getSecondParam(), (List) dispatcher.getThirdParam(),
                        (Integer) dispatcher.getFourthParam());
                break;
            case 36:
                mInMeetingView.setAudioQuality((AudioQuality) dispatcher.getFirstParam());
                break;
            case 37:
                mInMeetingView.setAudioQualities((Map) dispatcher.getFirstParam());
                break;
            default:
                break;
        }
    }

    /**
     * Handles category 0, which means every id absent from the table. Unmatched ids go on to
     * processMiscEvent and then processUiEvent, and this is the only logged step on that path.
     */
    public final void processDefaultEvent(ConfActionDispatcher dispatcher) {
        Logger.i(TAG, "%s processDefaultEvent:%d", mInMeetingView.getClass().getSimpleName(),
                dispatcher.getEventType());
        switch (dispatcher.getEventType()) {
            case 7:
                mInMeetingView.setCount((Integer) dispatcher.getFirstParam());
                break;
            case 13:
                mInMeetingView.showLoading();
                break;
            case 18:
                mInMeetingView.setVideoWindowCount((Integer) dispatcher.getFirstParam());
                break;
            case 27:
                // Both values are unboxed into int, so a null parameter throws
                // NullPointerException and a non-Integer one throws ClassCastException before any
                // UI work.
                int mTxQuality = (Integer) dispatcher.getFirstParam();
                int mRxQuality = (Integer) dispatcher.getSecondParam();
                // The poor-network check runs before the view update, so the toast is raised
                // first; both receive the same pair of values.
                handleNetworkQuality(mTxQuality, mRxQuality);
                mInMeetingView.updateNetworkQuality(mTxQuality, mRxQuality);
                break;
            case 20:
                mInMeetingView.setTitle((String) dispatcher.getFirstParam());
                break;
            case 21:
                mInMeetingView.showToast((String) dispatcher.getFirstParam());
                break;
            case 38:
                mInMeetingView.setSpeakerMode((Integer) dispatcher.getFirstParam());
                break;
            case 39:
                mInMeetingView.updateShareState((Boolean) dispatcher.getFirstParam());
                break;
            case 84:
                mInMeetingView.setOptionsEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 85:
                mInMeetingView.setFullScreen((Boolean) dispatcher.getFirstParam());
                break;
            case 29:
                mInMeetingView.hideWaitingRoom();
                break;
            case 30:
                mInMeetingView.setSharingEnabled((Boolean) dispatcher.getFirstParam());
                break;
            // Ids 31 and 32 trigger the same list refresh as id 22 in the user group.
            case 31:
                mInMeetingView.refreshUserList();
                break;
            case 32:
                mInMeetingView.refreshUserList();
                break;
            default:
                processMiscEvent(dispatcher);
                break;
        }
    }

    /**
     * Third step of the default chain; it does not log, and it passes unmatched ids to
     * processUiEvent.
     */
    public final void processMiscEvent(ConfActionDispatcher dispatcher) {
        switch (dispatcher.getEventType()) {
            case 41:
                mInMeetingView.setMicEnabled((Boolean) dispatcher.getFirstParam());
                break;
            case 51:
                mInMeetingView.setPosition((Integer) dispatcher.getFirstParam());
                break;
            case 59:
                // Id 59 ignores the event's parameters and always turns the whiteboard on.
                mInMeetingView.setWhiteboard(true);
                break;
            case 43:
                mInMeetingView.stopPresentation();
                break;
            case 44:
                mInMeetingView.onShareStopped();
                break;
            case 46:
                mInMeetingView.showUrl((String) dispatcher.getFirstParam());
                break;
            case 47:
                mInMeetingView.hideLoading();
                break;
            case 48:
                mInMeetingView.setDualMode((Boolean) dispatcher.getFirstParam(),
                        (Boolean) dispatcher.getSecondParam());
                break;
            case 49:
                mInMeetingView.scrollToTop();
                break;
            case 86:
                mInMeetingView.hideUrlQr();
                break;
            case 87:
                mInMeetingView.refreshLayout();
                break;
            case 88:
                mInMeetingView.setCameraEnabled((Boolean) dispatcher.getFirstParam());
                break;
            default:
                processUiEvent(dispatcher);
                break;
        }
    }

    /**
     * Last step of the default chain. An id unmatched here was in no table entry and in none of
     * the three switches, so it is dropped after the single log line in processDefaultEvent.
     */
    public final void processUiEvent(ConfActionDispatcher dispatcher) {
        switch (dispatcher.getEventType()) {
            case 68:
                mInMeetingView.enableRecord();
                break;
            case 69:
                mInMeetingView.showSettings();
                break;
            case 91:
                mInMeetingView.showUserMenu((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 92:
                mInMeetingView.setSubject((String) dispatcher.getFirstParam());
                break;
            case 52:
                mInMeetingView.dismissDialog();
                break;
            case 53:
                mInMeetingView.showWaitingList((View) dispatcher.getFirstParam());
                break;
            case 54:
                mInMeetingView.showNetworkError();
                break;
            case 55:
                mInMeetingView.addUser((ConfUserInfo) dispatcher.getFirstParam());
                break;
            case 56:
                mInMeetingView.setCameraOn((Boolean) dispatcher.getFirstParam());
                break;
            default:
                break;
        }
    }

    // 弱网圈圈提示
    public final void handleNetworkQuality(int mTxQuality, int mRxQuality) {
        // Only receive quality decides: a value above 10 shows the bottom toast and logs a
        // warning, while transmit quality is only logged. Example: tx 15 with rx 10 shows nothing,
        // and tx 0 with rx 11 shows the toast.
        if (mRxQuality > 10) {
            ToastUtil.showToastResBottom(ConferenceJoiner.getInstance().getContext(), StringResourceIds.conf_poor_network);
            Logger.w(TAG, "poor net!!!! txQuality:" + mTxQuality + " rxQuality:" + mRxQuality);
        }
    }
}
