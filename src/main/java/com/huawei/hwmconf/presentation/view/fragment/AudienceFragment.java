/*
 * Shows a conference's audience list and lets the host act on audience entries, with an
 * AudiencePresenter driving the view through the AudienceView callbacks. onCreate creates and
 * initialises the presenter and registers for EventBus events, onCreateView builds the list,
 * search box and empty-state views once and then asks the presenter for data, and onDestroy tears
 * the presenter down and unregisters. Most presenter updates arrive through the post* methods,
 * which queue a task on ConfMessageDispatcher; a private setter then applies it and does nothing
 * while the target view is still null. Item clicks pass through UiHook with an AspectJ join point
 * before the presenter opens the entry's menu.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.component.BeforeMeetingView;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.AudienceAdapter;
import unnamed.AudiencePresenter;
import unnamed.AudienceView;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfUI;
import unnamed.EditDialogBuilder;
import unnamed.DialogButtonConfig;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.HeadPortraitPath;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastBuilder;

public class AudienceFragment extends ParticipantBaseFragment implements
        AudienceView, AudienceAdapter.AudienceListener, BeforeMeetingView.BeforeMeetingClickListener {

    /**
     * Built once by initJoinPoints in the static initializer; every click combines it with the
     * fragment and the clicked item into a fresh JoinPoint.
     */
    public static JoinPoint.StaticPart onItemClickedStaticPart;
    public static final String TAG;
    public RecyclerView attendeeList;
    public RelativeLayout attendeeLayout;
    public LinearLayout bottomArea;
    /**
     * Created in onCreateView, so it is null before the view exists; the setters and
     * updateSpeakers check for that and skip the update.
     */
    public AudienceAdapter attendeeAdapter;
    /**
     * Holds at most one rename dialog, because showRenameDialog dismisses and drops the previous
     * one before building a new one.
     */
    public EditDialogBuilder renameDialog;
    public SearchLayout searchLayout;
    public View searchEmptyView;
    public AudiencePresenter presenter;
    /**
     * Cached hierarchy: onCreateView inflates only while this is null, so a later call returns the
     * same views without rewiring them or calling initData again.
     */
    public View rootView;
    public BeforeMeetingView noAudienceView;

    static {
        // The join point must be built before any onAttendeeClick call, since onAttendeeClick passes
        // it to Factory.makeJP.
        initJoinPoints();
        TAG = AudienceFragment.class.getSimpleName();
    }

    /**
     * No arguments bundle is set; all setup happens in onCreate and onCreateView.
     */
    public static AudienceFragment newInstance() {
        HCLog.i(TAG, " newInstance AudienceFragment ");
        AudienceFragment fragment = new AudienceFragment();
        return fragment;
    }

    public void initPresenter() {
        HCLog.i(TAG, " setPresenter ");
        // Each call replaces the presenter; onCreate calls it once before presenter.init.
        presenter = new AudiencePresenter(this);
    }

    @Override
    public void showToast(String content, int yOffset, int gravity) {
        // Built on the application context, so the toast does not need getActivity() to be
        // non-null.
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication())
            .setText(content)
            .setDurationType(0)
            .setOffset(yOffset)
            .setGravity(gravity)
            .show();
    }

    @Override
    public void showDialog(String content, DialogButtonConfig.ButtonClickListener cancelListener,
                           String confirmText, DialogButtonConfig.ButtonClickListener confirmListener) {
        // A null activity fails the instanceof test, and a finishing one is skipped, so the dialog
        // request is silently dropped in both cases.
        if(getActivity() instanceof ConfBaseActivity) {
            if (!getActivity().isFinishing()) {
                ((ConfBaseActivity) getActivity()).showDialog(content, "", cancelListener, confirmText,
                        confirmListener);
            }
        }
    }

    @Override
    public void showTwoButtonDialog(String title, String content, DialogButtonConfig.ButtonClickListener cancelListener,
                                    String confirmText, DialogButtonConfig.ButtonClickListener confirmListener) {
        if(getActivity() instanceof ConfBaseActivity) {
            if (!getActivity().isFinishing()) {
                ((ConfBaseActivity) getActivity()).createCommonDialog(title, content, null, cancelListener, confirmText, confirmListener);
            }
        }
    }

    @Override
    public List<Integer> getHiddenMenuIds() {
        // Menu entries hidden for audience rows; Arrays.asList returns a fixed-size list, so
        // callers can read it but not add or remove ids.
        List<Integer> ids = Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_menu_allow_speak_or_not,
                R.id.hwmconf_menu_set_panelist, R.id.hwmconf_menu_attendee_profile,
                R.id.hwmconf_participant_item_report);
        return ids;
    }

    @Override
    public List<Integer> getDisabledMenuIds() {
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_hands_up_toast);
    }

    /**
     * Reached only through the task queued by postAttendees; before onCreateView it does nothing.
     */
    private void setAttendees(List<AttendeeInfo> attendees) {
        if(attendeeAdapter != null){
            attendeeAdapter.setAllAttendees(attendees);
        }
    }

    @Override
    public void postAttendees(final List<AttendeeInfo> attendees) {
        // The lambda captures the list reference, so the adapter receives the list as it is when
        // the dispatcher runs the task, not a snapshot taken here.
        ConfMessageDispatcher.getInstance().post(() -> setAttendees(attendees));
    }

    @Override
    public void updateSpeakers(List<ConfSpeaker> speakers) {
        // Unlike the post* methods, this applies at once on the calling thread.
        if(attendeeAdapter != null){
            attendeeAdapter.updateSpeakers(speakers);
        }
    }

    private void setAttendeeLayoutVisible(boolean isVisive){
        if(attendeeLayout != null) {
            attendeeLayout.setVisibility(isVisive ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void postAttendeeLayoutVisible(final boolean isVisive) {
        ConfMessageDispatcher.getInstance().post(() -> setAttendeeLayoutVisible(isVisive));
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        if (searchEmptyView != null) {
            // The no-audience view takes precedence: while it is visible, the search-empty view
            // stays hidden even when isEmpty is true; otherwise isEmpty alone decides, for example
            // false gives GONE.
            if(noAudienceView != null && noAudienceView.getVisibility() == View.VISIBLE) {
                searchEmptyView.setVisibility(View.GONE);
            } else {
                searchEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setNoAudienceVisible(boolean isVisive){
        if(noAudienceView != null) {
            noAudienceView.setVisibility(isVisive ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void postNoAudienceVisible(final boolean isVisive) {
        ConfMessageDispatcher.getInstance().post(() -> setNoAudienceVisible(isVisive));
    }

    private void setNoAudienceText(int audienceCount){
        if(noAudienceView != null){
            noAudienceView.setAudienceCount(audienceCount);
        }
    }

    @Override
    public void postNoAudienceText(final int audienceCount) {
        // The count is only forwarded to BeforeMeetingView.setAudienceCount, which turns it into
        // the displayed text.
        ConfMessageDispatcher.getInstance().post(() -> setNoAudienceText(audienceCount));
    }

    @Override
    public void postRenameDialog(final DialogButtonConfig.ButtonClickListener renameConfirmButtonListener,
                                 final boolean showCheck, final String userId) {
        // Deferred, so showRenameDialog checks getActivity() when the task runs rather than when
        // it is posted.
        ConfMessageDispatcher.getInstance().post(() -> showRenameDialog(renameConfirmButtonListener, showCheck, userId));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which calls initData on it.
        initPresenter();
        if(presenter != null) {
            presenter.init(savedInstanceState);
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps this to a
        // single registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_audience_layout, container, false);
            attendeeLayout = (RelativeLayout)rootView.findViewById(R.id.conf_attendee);
            searchLayout = rootView.findViewById(R.id.conf_audience_search_layout);
            searchEmptyView = rootView.findViewById(R.id.hwmconf_search_result_empty);
            searchLayout.setEmptyView(rootView.findViewById(R.id.conf_empty_view));
            searchLayout.addSearchTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every keystroke through the adapter's Filter.
                    filterAttendees(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            attendeeList = (RecyclerView) rootView.findViewById(R.id.conf_audience_list);
            CustomLayoutManager mgr = new CustomLayoutManager(getActivity());
            mgr.setScrollFactor(0.5);
            if(attendeeList != null){
                attendeeList.setLayoutManager(mgr);
                attendeeList.setHasFixedSize(true);
                // Zero add and move durations and no change animations make list updates appear
                // instantly; the cast relies on the default animator, which extends
                // SimpleItemAnimator.
                if (attendeeList.getItemAnimator() != null) {
                    attendeeList.getItemAnimator().setAddDuration(0L);
                    attendeeList.getItemAnimator().setMoveDuration(0L);
                    ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }

            attendeeAdapter = new AudienceAdapter(this);
            if(attendeeList != null){
                attendeeList.setAdapter(attendeeAdapter);
                // The footer is installed only after the adapter is attached to the list.
                addFooter(attendeeList);
            }
            bottomArea = (LinearLayout) rootView.findViewById(R.id.conf_audience_bottom_area);
            // The bottom area is always hidden by this fragment.
            bottomArea.setVisibility(View.GONE);

            noAudienceView = (BeforeMeetingView) rootView.findViewById(R.id.conf_no_audience);
            if(noAudienceView != null) {
                // Clicks on the no-audience view come back to onClick, which asks the presenter to
                // enable audience join.
                noAudienceView.setBeforeMeetingClickListener(this);
            }

            if(presenter != null) {
                // Runs only on the first inflation, because cached rootView bypasses this block.
                presenter.initData();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        if(presenter != null){
            presenter.onDestroy();
            // Clearing the field makes later onClick and onItemClickedBody calls no-ops instead of
            // reaching a destroyed presenter.
            presenter = null;
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick() {
        if (presenter != null) {
            presenter.enableAudienceJoin();
        }
    }

    /**
     * Runs the click handling on behalf of onAttendeeClick. A click that arrives after onDestroy has
     * cleared the presenter is ignored.
     */
    public static final void onItemClickedBody(AudienceFragment fragment, AttendeeInfo item, JoinPoint joinPoint) {
        AudiencePresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.showMenu(item);
        }
    }

    // The click is routed through the aspect advice, which then runs onItemClickedBody.
    @Override
    public void onAttendeeClick(AttendeeInfo item) {
        try {
            // Argument order for the closure is fragment, item, join point, matching
            // onItemClickedBody's parameters.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, item);
            UiHook hook = UiHook.getInstance();
            Object[] closureArgs = {this, item, joinPoint};
            hook.invokeWithLog(new OnItemClickedClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, including checked ones, leaves this method unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    public void filterAttendees(String key) {
        // Filter.filter runs asynchronously, so the filtered rows and the empty-state callback
        // arrive after this returns.
        attendeeAdapter.getFilter().filter(key);
    }

    private void showRenameDialog(final DialogButtonConfig.ButtonClickListener renameConfirmButtonListener,
                                  final boolean showCheck, final String userId) {
        // Without getActivity() there is nothing to build the dialog on, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        renameDialog = new EditDialogBuilder(getActivity());
        renameDialog.setTitle(AppContextHolder.getContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                .setTitleGravity(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setInputMaxLength(64)
                .setHint(AppContextHolder.getContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt,
                        R.id.hwmconf_participant_item_rename_cancel, (dialog, button, index) -> dialog.dismiss())
                .addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                        R.id.hwmconf_participant_item_rename_confirm, renameConfirmButtonListener);
        HCLog.i(TAG, "isIsEnableSaveAnonymousNickName:" + ConfUI.isEnableSaveAnonymousNickName() + "; showCheck:" + showCheck);

        // The save checkbox appears only when the caller asks for it and ConfUI allows saving; it
        // always starts unchecked.
        if(showCheck && ConfUI.isEnableSaveAnonymousNickName()) {
            renameDialog.setCheckBox(AppContextHolder.getContext().getString(R.string.hwmconf_change_nick_name_save), false);
        }

        // A null or empty userId leaves the input blank with only the hint showing.
        if(!TextUtils.isEmpty(userId)) {
            renameDialog.setInputText(userId);
        }

        renameDialog.show();
    }

    public final void addFooter(RecyclerView listView) {
        if (null != attendeeAdapter) {
            // Inflated against the list for layout parameters but not attached; the adapter
            // receives it through setHeaderView.
            View footerView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.hwmconf_audience_item_footer, listView, false);
            attendeeAdapter.setHeaderView(footerView);
        }
    }

    @Override
    public void openConfMessage(AttendeeInfo attendeeInfo){
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");
        // The enter transition is applied only when getActivity() is available at the time of navigation.
        if (getActivity() != null) {
            // A zero exit animation means the fragment's activity leaves without animation while
            // the message screen fades in.
            getActivity().overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath keyValuePair) {
        if(attendeeAdapter != null) {
            attendeeAdapter.notifyDataSetChanged();
        }
    }

    public static void initJoinPoints() {
        // The file name and class given here become the join point's source location.
        Factory factory = new Factory("AudienceFragment.java", AudienceFragment.class);
        // Describes the public void onAttendeeClick(AttendeeInfo item) execution, which is used to
        // build the join point for each click.
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAttendeeClick", "com.huawei.hwmconf.presentation.view.fragment.AudienceFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 181);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
