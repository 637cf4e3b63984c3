/*
 * Collapsible panel showing the contacts picked on a multi-select screen, with a title bar, a grid
 * and a confirm button. setAddAttendeeModels has to run first: it builds the adapter over the
 * models list and wires the grid's tap and swipe callbacks. Those callbacks remove contacts or
 * expand and collapse the panel. toggleExpanded animates the grid's height between an 80 dp strip
 * and most of the screen, and grid scrolling is on only while expanded. Taps on confirm pass
 * through UiHook before the selection reaches the ContactSearchView listener.
 */
package com.huawei.contact.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.contact.adapter.AddContactItemAdapter;
import com.huawei.contact.model.ContactModel;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ContactSearchView;
import unnamed.ContactUtil;
import unnamed.FailureCallback;
import org.aspectj.lang.JoinPoint;
import unnamed.SelectedContactsClickClosure;
import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;

/**
 * [多选成员界面已选成人列表详情gridview布局]
 */
public class AddContactGridViewLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = AddContactGridViewLayout.class.getSimpleName();

    public AddContactGridView gridView;

    public BaseActivity activity;

    public View titleLayout;

    public View confirmLayout;

    public View confirmButton;

    public TextView selectedTitle;

    public TextView tips;

    /**
     * The list given to setAddAttendeeModels and also passed to the adapter. It must be non-null
     * before updateSelectedState or refresh runs.
     */
    public List<ContactModel> models;

    /**
     * True while the panel is tall or animating toward tall. Swipe handlers read it so that a
     * second expand or collapse in a row is ignored.
     */
    public boolean expanded;

    public float downY;

    public float upY;

    public ContactSearchView listener;

    /**
     * Target height of the expanded grid in pixels. It is reset to 0 after collapsing, so a
     * collapse started from that state animates from 0.
     */
    public int gridHeight = 0;

    public AddContactItemAdapter adapter;

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddContactGridViewLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Must be called before refresh, toggleExpanded or any touch, since those use adapter and
     * models.
     */
    public void setAddAttendeeModels(List<ContactModel> data) {
        models = data;
        adapter = new AddContactItemAdapter(AppContextHolder.getAppContext(), models);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickCallBack(new FailureCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof ContactModel) {
                    // Tapping a selected contact removes it from models. Once the list is empty,
                    // the panel also collapses.
                    ContactUtil.removeDuplicateContacts((ContactModel) object, models);
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                        updateSelectedState();
                    }
                    listener.showEmpty();
                    if (models.isEmpty()) {
                        toggleExpanded(false);
                    }
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        });

        gridView.setViewScrollCallback(new FailureCallback() {
            @Override
            public void onSuccess(Object object) {
                // true means an upward swipe (expand) and false a downward one (collapse). Each
                // acts only when the panel is in the opposite state.
                if(object instanceof Boolean) {
                    boolean getData = (boolean) object;
                    if (getData && !expanded) {
                        toggleExpanded(true);
                    } else if (!getData && expanded) {
                        toggleExpanded(false);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        });
        // The overridden setOnItemClickListener ignores its argument, so passing null here just
        // installs the grid's internal click routing.
        gridView.setOnItemClickListener(null);
        updateSelectedState();
    }

    public void refresh(){
        updateSelectedState();
        adapter.notifyDataSetChanged();
    }

    public void toggleExpanded(boolean expand) {
        // expanded and the adapter's mode are set before the empty check, then reverted when there
        // is nothing to show.
        expanded = expand;
        adapter.setExpanded(expand);
        activity.hideSoftInput();
        if (expand) {
            if(adapter.getCount() == 0) {
                expanded = false;
                adapter.setExpanded(expanded);
                return;
            }
            selectedTitle.setVisibility(View.VISIBLE);
            fadeIn(selectedTitle);
            // measure(0, 0) passes an UNSPECIFIED spec, so each view reports its natural height
            // for the calculation below.
            measure(0, 0);
            confirmLayout.measure(0, 0);
            titleLayout.measure(0, 0);
            selectedTitle.measure(0, 0);
            // Grid height is the screen minus two confirm-bar heights, the title bar, 72 dp and
            // the navigation bar. Example: screen 2340 px, confirm bar 150, title 120, density 3
            // (216 px) and navigation bar 130 give 2340 - 300 - 120 - 216 - 130 = 1574 px.
            gridHeight = (int)(LayoutUtil.getRealScreenHeight(activity) - confirmLayout.getMeasuredHeight() * 2
                    - titleLayout.getMeasuredHeight() - 72 * LayoutUtil.getSystemDensity() - LayoutUtil.getNavigationBarHeight(activity));
            // Grows the grid from the confirm bar's height to gridHeight in 250 ms, the same
            // length as the title fade-in. Scrolling is enabled only after it ends.
            ValueAnimator expAnim = ValueAnimator.ofFloat(confirmLayout.getMeasuredHeight(), gridHeight);
            expAnim.setDuration(250);
            expAnim.addUpdateListener(animation -> applyExpandFrame(animation));
            expAnim.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    gridView.setVisibility(View.VISIBLE);
                    gridView.smoothScrollToPositionFromTop(0,0);
                    gridView.setDisableScroll(false);
                    adapter.notifyDataSetChanged();
                }
            });
            expAnim.setTarget(this);
            expAnim.start();
        } else {
            gridView.smoothScrollToPosition(gridView.getCount());
            measure(0, 0);
            // Shrinks from gridHeight to 80 dp (240 px at density 3). At the end it pins that
            // height, hides an empty grid and the title, and turns scrolling back off.
            ValueAnimator expAnim = ValueAnimator.ofFloat(gridHeight, 80 * LayoutUtil.getSystemDensity());
            expAnim.setDuration(250);
            expAnim.addUpdateListener(animation -> applyCollapseFrame(animation));
            adapter.notifyDataSetChanged();
            expAnim.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewGroup.LayoutParams params = gridView.getLayoutParams();
                    params.height = (int) (80 * LayoutUtil.getSystemDensity());
                    gridView.setLayoutParams(params);
                    if (models.isEmpty()) {
                        gridView.setVisibility(View.GONE);
                    }
                    selectedTitle.setVisibility(View.GONE);
                    gridHeight = 0;
                    gridView.setDisableScroll(true);
                }
            });
            fadeOut(selectedTitle);
            expAnim.setTarget(this);
            expAnim.start();
        }
    }

    /**
     * AspectJ static join point for execution of onClick, built once at class load and reused on
     * every click.
     */
    public static JoinPoint.StaticPart joinPoint;

    static {
        initAspectPoints();
    }

    public static void initAspectPoints() {
        Factory aspectFactory = new Factory("AddContactGridViewLayout.java",AddContactGridViewLayout.class);
        joinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "onClick",
                "com.huawei.contact.view.AddContactGridViewLayout", "android.view.View", "v", "", "void"), 201);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is not handled here. This layout, the clicked view and a join point are
            // wrapped in a SelectedContactsClickClosure and run through UiHook with logging, and
            // any Throwable is rethrown unchecked.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            UiHook.getInstance().invokeWithLog(new SelectedContactsClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hides the soft keyboard. Then, if a listener is set and the clicked view is the confirm
     * button, it hands the current models list to showSearchResults; other ids are ignored.
     */
    public static final void handleConfirmClick(AddContactGridViewLayout view, View v, JoinPoint joinPoint) {
        Context context = view.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
        if (view.listener == null) {
            return;
        }
        int i = v.getId();
        if (R.id.hwmconf_contact_add_selected_contact_confirm == i) {
            view.listener.showSearchResults(view.models);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (MotionEvent.ACTION_DOWN == action) {
            downY = event.getY();
        } else if (MotionEvent.ACTION_UP == action) {
            upY = event.getY();

            // A swipe on the title bar moving up more than 50 px expands the panel, and one moving
            // down more than 50 px collapses it. For example, down at 300 and up at 220 expands a
            // collapsed panel. After a toggle, false is returned; every other event is consumed
            // with true.
            if (downY - upY > 50 && !expanded) {  //展开
                toggleExpanded(true);
                return false;
            } else if (upY - downY > 50 && expanded) {  //收缩
                toggleExpanded(false);
                return false;
            }
        }
        return true;
    }

    public final void fadeIn(View view) {
        ObjectAnimator visibility = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        visibility.setDuration(250);
        visibility.start();
    }

    public final void fadeOut(View view) {
        ObjectAnimator visibility = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        visibility.setDuration(250);
        visibility.start();
    }

    private void applyCollapseFrame(ValueAnimator value) {
        float height = (float) value.getAnimatedValue();
        // The cast requires the grid's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        params.height = (int) height;
        gridView.setLayoutParams(params);
    }

    /**
     * Unlike the collapse frame, each expand frame also makes the grid visible, since the grid may
     * be GONE while the list was empty.
     */
    private void applyExpandFrame(ValueAnimator value) {
        float height = (float) value.getAnimatedValue();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        params.height = (int) height;
        gridView.setLayoutParams(params);
        gridView.setVisibility(VISIBLE);
    }

    public final void initViews(Context context) {
        // Without a BaseActivity nothing is inflated and the view fields stay null.
        activity = ContactUtil.findBaseActivity(context);
        if (activity == null) {
            HCLog.error(TAG, "context Activity is null");
            return;
        }
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_contact_add_gridview, this, false);
        addView(rootView);
        titleLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_title_layout);
        gridView = (AddContactGridView) findViewById(R.id.hwmconf_contact_add_selected_contact_list);
        selectedTitle = (TextView) findViewById(R.id.hwmconf_contact_add_selected_title);
        selectedTitle.getPaint().setFakeBoldText(true);
        tips = (TextView) findViewById(R.id.hwmconf_contact_add_selected_contact_tips);
        confirmLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm_layout);
        confirmButton = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm);
        confirmButton.setOnClickListener(this);
        // Confirm clicks go to onClick and title-bar touches go to onTouch, both on this layout.
        titleLayout.setOnTouchListener(this);
    }

    public final void updateSelectedState() {
        if (!models.isEmpty()) {
            // Shows the count against 500; for example, three picks give the add-new text followed
            // by 3/500. An empty list hides the title bar, heading and grid and disables confirm.
            tips.setText(AppContextHolder.getAppResources().getString(R.string.hwmconf_contact_add_new) + models.size() + "/500");
            titleLayout.setVisibility(VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        } else {
            tips.setText(R.string.hwmconf_contact_add_empty);
            titleLayout.setVisibility(View.GONE);
            selectedTitle.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
        }
    }

    public AddContactGridView getAddContactGridView() {
        return gridView;
    }

    public void setGridHidden(boolean isHide) {
        gridView.setVisibility(isHide ? GONE : VISIBLE);
    }

    public void setListener(ContactSearchView listener) {
        this.listener = listener;
    }

    /**
     * 以非受检方式重新抛出异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable escapes
        // without being declared. The method never returns normally.
        throw (T) thrown;
    }
}
