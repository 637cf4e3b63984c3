/*
 * Base class for the conference's full-screen dialogs. onAttach caches the context and the
 * InMeetingMediator and ConferenceDataManager singletons that subclasses call into. onCreateDialog
 * builds a screen-filling window that keeps the display on, and it takes the soft input mode and
 * status bar colour from hooks that subclasses can override. onViewCreated then passes the view to
 * the subclass's initView. The show methods do nothing while the dialog is already visible, and
 * they remove this instance before adding it again, so the same tag is never attached twice.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorRes;
import unnamed.ConferenceDataManager;
import unnamed.DialogStyleIds;
import unnamed.InMeetingMediator;
import unnamed.StatusBarUtils;

/**
 * Base Fragment.
 *
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * These three fields are null until onAttach runs, so subclasses may only use them from
     * onAttach onward.
     */
    public Context context;
    public InMeetingMediator confManager;
    public ConferenceDataManager confSession;
    /**
     * Last accepted click time in epoch milliseconds. Only isFastClick reads or writes it, and it
     * starts at 0.
     */
    public long lastClickTime;

    /**
     * searchAttendees
     *
     * @param targetString  String
     * @param userInfoList List<ConfUserInfo>
     * @return List<ConfUserInfo>
     */
    public List<ConfUserInfo> searchAttendees(String targetString, List<ConfUserInfo> userInfoList) {
        // Uses a case-sensitive substring match on the display name, so an empty target matches
        // every attendee. A null list gives an empty result, not null.
        List<ConfUserInfo> searchResult = new ArrayList<>();
        if (userInfoList == null) {
            Logger.i("BaseFragment", "getSearchResult userList == null");
            return searchResult;
        }
        for (ConfUserInfo attendeeItem : userInfoList) {
            if (attendeeItem.getDisplayName().contains(targetString)) {
                searchResult.add(attendeeItem);
            }
        }
        return searchResult;
    }

    /**
     * isFastClick
     *
     * @param timeSpan long
     * @return boolean
     */
    public boolean isFastClick(long timeSpan) {
        // Example with timeSpan 500 and lastClickTime 1000: a click at 1300 gives 300 <= 500, so
        // the method returns true and leaves lastClickTime as it was. A burst of clicks is
        // therefore measured from the last accepted click. A click at 1600 gives 600 > 500, so it
        // returns false and sets lastClickTime to 1600.
        long time = System.currentTimeMillis();
        if (time < lastClickTime) {
            // 系统时间回拨时，重置上次点击时间，使本次点击不被视为快速点击
            lastClickTime = time - timeSpan - 1;
        }
        if ((time - lastClickTime) <= timeSpan) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * isShowing
     *
     * @return boolean
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    /**
     * onAttach
     *
     * @param context1 Context
     */
    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
        confManager = InMeetingMediator.getInstance();
        confSession = ConferenceDataManager.getInstance();
    }

    /**
     * onCreateDialog
     *
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setting both layout params to MATCH_PARENT makes the dialog cover the whole screen. The
        // soft input mode and status bar colour are read from the overridable hooks only here,
        // when the dialog is created.
        Dialog dialog = new Dialog(requireContext(), DialogStyleIds.conf_dialog_fragment);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setSoftInputMode(getSoftInputMode());
        StatusBarUtils.setTranslucentStatus(dialog.getContext(), dialog.getWindow(), getStatusBarColor());
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return dialog;
    }

    /**
     * onViewCreated
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after onCreateView, so a subclass can rely on any binding it inflated
        // there.
        initView(view);
    }

    /**
     * initView
     *
     * @param view View
     */
    public abstract void initView(View view);

    /**
     * getSoftInputMode
     *
     * @return int
     */
    public int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    /**
     * getStatusBarColor
     *
     * @return int
     */
    public int getStatusBarColor() {
        return ColorRes.conference_white;
    }

    /**
     * onCreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * show
     *
     * @param manager FragmentManager
     * @param tag     String
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // If this instance is already added, or the tag is taken, this instance is removed with
        // commitNow. That removal finishes synchronously before showNow adds it back under the
        // tag.
        if (isShowing()) {
            return;
        }
        if (isAdded() || manager.findFragmentByTag(tag) != null) {
            manager.beginTransaction().remove(this).commitNow();
        }
        super.showNow(manager, tag);
    }

    /**
     * Like show, but commits with state loss allowed, so it does not throw after the host has
     * saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (isShowing()) {
            return;
        }
        if (isAdded() || manager.findFragmentByTag(tag) != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // Both transactions are asynchronous, but the removal is queued before the add, so the two
        // run in that order.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
