/*
 * Floating annotation toolbar view. It inflates six tool buttons and a color-picker popup, tracks
 * whether the pen or the eraser is active, and turns taps into AnnotSwitchState objects sent to a
 * single AnnotSwitchListener. Clicks enter through onClick, which wraps them in an AspectJ join
 * point and hands them to UiHook, with annoSwitch as the body that dispatches by view id. The
 * clear and setting popups are built on demand and placed above the bar when there is room, else
 * below it. A GestureDetector driven by DragGestureListener lets the user drag the bar inside its
 * parent, and hiding or detaching the bar dismisses all three popups.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmconf.presentation.adapter.ColorPickAdapter;
import com.huawei.hwmconf.presentation.view.AnnotationSettingMenus;
import com.huawei.hwmconf.presentation.view.floatwindow.ClearAnnoView;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.AnnotationSupport;
import unnamed.AnnotSwitchState;
import unnamed.AppContextHolder;
import unnamed.DensityUtil;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AnnoToolBar extends LinearLayout implements View.OnClickListener {

    /**
     * Static description of onClick's execution, built once in the static block; onClick passes it
     * to Factory.makeJP on every click, so it must be set before any instance receives a click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    public static final String TAG;

    static {
        // Runs before TAG is assigned and before any constructor can run, so onClickJoinPoint is
        // never null when onClick fires.
        initJoinPoints();
        TAG = AnnoToolBar.class.getSimpleName();
    }

    public PopupWindow colorPopup;

    public PopupWindow settingPopup;

    public PopupWindow clearPopup;

    public ToolbarButton colorButton;

    public ToolbarButton cleanAllButton;

    public ToolbarButton eraseButton;

    public ToolbarButton penButton;

    public ToolbarButton closeButton;

    public ToolbarButton settingButton;

    public ColorPickAdapter colorAdapter;

    public ListView colorListView;

    /**
     * Holds either penButton or eraseButton. annoSwitch compares it by reference, so a tap on the
     * tool that is already active sends nothing to the listener.
     */
    public ToolbarButton selectedButton;

    /**
     * The single receiver of every AnnotSwitchState. It may be null, and each sender checks for
     * that before calling.
     */
    public AnnotSwitchListener switchListener;

    public AnnotationSupport annoConfig;

    /**
     * When null, dragging is off and both touch overrides fall back to the LinearLayout behaviour;
     * only setGestureDetectorListener changes it.
     */
    public GestureDetector gestureDetector;

    public ResetGestureListener gestureListener;

    /**
     * Status bar height read once in init. DragGestureListener uses it as the smallest y the bar
     * can be dragged to.
     */
    public int statusHeight;

    public Context context;

    public AnnoToolBar(Context context) {
        this(context, null);
    }

    public AnnoToolBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public AnnoToolBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Shared by both constructors. The layout must be inflated before the findViewById calls, and
     * initColors must run before getColorList is handed to the adapter. The bar starts with the
     * pen selected and the red pen and color icons shown.
     */
    public final void init(Context context) {
        this.context = context;
        annoConfig = new AnnotationSupport();
        inflate(getContext(), R.layout.hwmconf_anno_toolbar, this);

        colorButton = findViewById(R.id.hwmconf_inmeeting_data_anno_color);
        cleanAllButton = findViewById(R.id.hwmconf_inmeeting_data_anno_cleanall);
        eraseButton = findViewById(R.id.hwmconf_inmeeting_data_anno_clean);
        penButton = findViewById(R.id.hwmconf_inmeeting_data_anno_pen);
        closeButton = findViewById(R.id.hwmconf_inmeeting_data_anno_close);
        settingButton = findViewById(R.id.hwmconf_inmeeting_data_anno_setting);

        annoConfig.initColors();

        // 初始化颜色选择弹窗
        View colorView = LayoutInflater.from(context).inflate(R.layout.hwmconf_float_color_pick_layout, null);
        // The popup's list positions index the same list that onColorItemClick reads back, so a
        // tapped row maps straight to its color entry.
        colorListView = colorView.findViewById(R.id.float_color_pick_list);
        colorAdapter = new ColorPickAdapter(annoConfig.getColorList(), AnnoToolBar.this.context);
        colorListView.setAdapter(colorAdapter);
        colorListView.setOnItemClickListener((parent, view, position, id) ->
            onColorItemClick(parent, view, position, id));
        colorPopup = new PopupWindow(AnnoToolBar.this);
        int popupHeight = this.context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);
        int popupWidth = this.context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_36);
        colorPopup.setHeight(popupHeight);
        colorPopup.setWidth(popupWidth);
        colorPopup.setContentView(colorView);
        colorPopup.setBackgroundDrawable(new ColorDrawable());
        colorPopup.setFocusable(true);

        // 设置界面显示
        colorButton.setText(R.string.hwmconf_anno_color);
        penButton.setText(R.string.hwmconf_anno_pen);
        eraseButton.setText(R.string.hwmconf_anno_erase);
        cleanAllButton.setText(R.string.hwmconf_anno_empty);
        settingButton.setText(R.string.hwmconf_app_set);
        closeButton.setText(R.string.hwmconf_board_back);
        cleanAllButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_empty);
        eraseButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_erase);
        penButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_pen_red);
        colorButton.setIconBackgroundResource(R.drawable.hwmconf_float_color_red);
        settingButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_setting);
        closeButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_exit);
        cleanAllButton.setOnClickListener(AnnoToolBar.this);
        eraseButton.setOnClickListener(AnnoToolBar.this);
        penButton.setOnClickListener(AnnoToolBar.this);
        colorButton.setOnClickListener(AnnoToolBar.this);
        settingButton.setOnClickListener(AnnoToolBar.this);
        closeButton.setOnClickListener(AnnoToolBar.this);

        // Dragging is on from construction; a caller can pass null later to turn it off.
        setGestureDetectorListener(new DragGestureListener());
        cleanAllButton.setSelected(false);
        eraseButton.setSelected(false);
        penButton.setSelected(true);
        colorButton.setSelected(false);
        settingButton.setSelected(false);
        closeButton.setSelected(false);
        selectedButton = penButton;
        statusHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getApplication());
        // The setting button is hidden entirely unless annoConfig reports settings as enabled.
        settingButton.setVisibility(annoConfig.isSettingEnabled() ? VISIBLE : GONE);
    }

    public final void moveTo(float x, float y) {
        // A zero-duration animation moves the view at once; bringToFront keeps it drawn above its
        // siblings in the parent.
        animate().x(x).y(y).setDuration(0L).start();
        bringToFront();
    }

    // Click body, invoked through the click aspect around onClick
    public static final void annoSwitch(AnnoToolBar bar, View view, JoinPoint joinPoint) {
        // Action -1 means nothing to report. The color, clean-all and setting branches leave it at
        // -1 and do their own work, so only exit (0), pen (1) and erase (3) reach the listener
        // call below.
        AnnotSwitchState state = new AnnotSwitchState();
        state.setAction(-1);
        int id = view.getId();

        if (id == R.id.hwmconf_inmeeting_data_anno_color) {
            HCLog.info(TAG, "userClick annotoobar color ");
            bar.showColorPicker();
        } else if (id == R.id.hwmconf_inmeeting_data_anno_cleanall) {
            HCLog.info(TAG, "userClick annotoobar empty ");
            bar.onCleanAllClick();
        } else if (id == R.id.hwmconf_inmeeting_data_anno_clean) {
            HCLog.info(TAG, "userClick annotoobar erase ");
            // Erase only reports action 3 when switching away from the pen, which keeps the two
            // buttons' selected states mutually exclusive.
            if (bar.selectedButton != bar.eraseButton) {
                bar.eraseButton.setSelected(true);
                bar.penButton.setSelected(false);
                bar.selectedButton = bar.eraseButton;
                state.setAction(3);
            }
        } else if (id == R.id.hwmconf_inmeeting_data_anno_close) {
            HCLog.info(TAG, "userClick annotoobar exit ");
            state.setAction(0);
        } else if (id == R.id.hwmconf_inmeeting_data_anno_pen) {
            HCLog.info(TAG, "userClick annotoobar pen ");
            if (bar.selectedButton != bar.penButton) {
                bar.eraseButton.setSelected(false);
                bar.penButton.setSelected(true);
                bar.selectedButton = bar.penButton;
                state.setAction(1);
            }
        } else if (id == R.id.hwmconf_inmeeting_data_anno_setting) {
            bar.toggleSettingMenu();
        }
        if (state.getAction() != -1 && bar.switchListener != null) {
            bar.switchListener.onSwitch(state);
        }
    }

    public final void reportVisibility(int visibility) {
        // Must run before the super call in setVisibility, so that getVisibility still returns the
        // old value; a STOP report is therefore sent only on a real VISIBLE to GONE change, not on
        // repeated GONE calls.
        if (visibility == GONE && getVisibility() == VISIBLE) {
            CustomizationUTHandler.reportAnnotate(CustomizationUTHandler.Status.STOP.value());
        }
    }

    /**
     * Sends the same action 0 that the close button sends, but without a click. It does nothing
     * when no listener is set.
     */
    public void notifyExit() {
        if (switchListener != null) {
            AnnotSwitchState state = new AnnotSwitchState();
            state.setAction(0);
            switchListener.onSwitch(state);
        }
    }

    public final void toggleSettingMenu() {
        if (isSettingShowing()) {
            dismissSettingMenu();
        } else {
            showSettingMenu();
        }
    }

    public final void onCleanAllClick() {
        // Without clear-all support there is no menu: a tap immediately asks to clear only the
        // user's own strokes (action 4 with CLEAR_MYSELF). With support, the tap toggles the clear
        // popup instead.
        if (!AnnotationSupport.isClearAllSupported()) {
            AnnotSwitchState state = new AnnotSwitchState();
            state.setAction(4);
            state.setActionValue(ClearAnnoType.CLEAR_MYSELF.getType());
            if (switchListener != null) {
                switchListener.onSwitch(state);
            }
        } else {
            if (isClearShowing()) {
                dismissClearMenu();
            } else {
                showClearMenu();
            }
        }
    }

    public final void dismissSettingMenu() {
        if (settingPopup != null) {
            settingPopup.dismiss();
        }
    }

    public void dismissClearMenu() {
        if (clearPopup != null) {
            clearPopup.dismiss();
        }
    }

    /**
     * False both before the first showSettingMenu and after a dismiss.
     */
    public final boolean isSettingShowing() {
        return settingPopup != null && settingPopup.isShowing();
    }

    public final boolean isClearShowing() {
        return clearPopup != null && clearPopup.isShowing();
    }

    public void setAnnotSwitchListener(AnnotSwitchListener listener) {
        this.switchListener = listener;
    }

    // Runs annoSwitch through the click aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            // The join point carries this as both the current and the target object, plus the
            // clicked view as its argument. The args array holds the same three values in
            // annoSwitch's parameter order.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            UiHook manager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            manager.invokeWithLog(new AspectArgs(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is rethrown unchanged, so checked exceptions leave
            // onClick without being declared or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popups are anchored to this view, so they are dismissed once it leaves the window.
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
        }
        dismissSettingMenu();
        dismissClearMenu();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The listener keeps onDown at its default false, so a plain tap isn't claimed and
            // still reaches the buttons. Once onScroll returns true for a move, the event is
            // intercepted and the bar takes over the drag.
            return gestureDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            if (gestureListener != null) {
                // Clearing the drag anchor on UP or CANCEL, before the detector sees the event,
                // makes the next drag take a fresh anchor from its own down event rather than from
                // where the last drag ended.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    gestureListener.reset();
                }
            }
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Puts the bar back into pen mode without notifying the listener. The icons change to the red
     * selectors only when isRed is true; otherwise only the selection states change.
     */
    public void selectPen(boolean isRed) {
        if (penButton != null) {
            if (isRed) {
                penButton.setIconBackgroundResource(R.drawable.hwmconf_anno_pen_red_selector);
            }
            penButton.setSelected(true);
        }
        if (colorButton != null && isRed) {
            colorButton.setIconBackgroundResource(R.drawable.hwmconf_anno_color_red_selector);
        }

        if (eraseButton != null) {
            eraseButton.setSelected(false);
        }
        selectedButton = penButton;
    }

    /**
     * Recentres the bar horizontally near the bottom of its parent. Popups are dismissed first
     * because they were positioned against the old location. It does nothing when the bar has no
     * parent.
     */
    public void updatePosition() {
        if(colorPopup != null && colorPopup.isShowing()){
            colorPopup.dismiss();
        }
        dismissSettingMenu();
        dismissClearMenu();

        View parent = (View) getParent();
        if (parent == null) {
            return;
        }

        int containerHeight = parent.getHeight();
        int containerWidth = parent.getWidth();
        int toolbarWidth = getWidth();
        int toolbarHeight = getHeight();

        // Before the first layout the measured size is 0, so fixed dimension resources stand in
        // for the width and height.
        if (toolbarWidth == 0 || toolbarHeight == 0) {
            toolbarWidth = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_340);
            toolbarHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }

        // With a 1080 px wide container and a 900 px bar, x = 90, which leaves equal margins on
        // both sides.
        final float x = (containerWidth - toolbarWidth) / 2.0f;
        final float y;

        // A portrait container subtracts the status bar height, the bar height a second time and
        // the larger dimension. For example, 1920 − 120 − (60 + 120 + 430) = 1190 with a 60 px
        // status bar and 430 px for that dimension. Landscape subtracts only the bar height and
        // the smaller dimension.
        if (containerHeight > containerWidth) {
            int dp70 = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_162);
            y = containerHeight - toolbarHeight - (LayoutUtil.getStatusBarHeight(AppContextHolder.getApplication()) + toolbarHeight +
                    dp70);
        } else {
            int dp70 = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
            y = containerHeight - toolbarHeight - dp70;
        }
        moveTo(x, y);
    }

    /**
     * Passing null turns dragging off. A non-null listener gets a fresh detector with long-press
     * turned off, so a press held still never fires onLongPress.
     */
    public void setGestureDetectorListener(ResetGestureListener listener) {
        this.gestureListener = listener;
        if (listener == null) {
            gestureDetector = null;
        } else {
            gestureDetector = new GestureDetector(getContext(), listener);
            gestureDetector.setIsLongpressEnabled(false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        reportVisibility(visibility);
        super.setVisibility(visibility);
        // Popups anchored to a hidden bar would float on their own, so GONE closes all three;
        // INVISIBLE leaves them open.
        if (visibility == GONE) {
            if (colorPopup != null && colorPopup.isShowing()) {
                colorPopup.dismiss();
            }
            dismissSettingMenu();
            dismissClearMenu();
        }
    }

    public final void showSettingMenu() {
        // A new PopupWindow and menu view are built on every show, so settings content isn't
        // reused between openings.
        settingPopup = new PopupWindow(AnnoToolBar.this);

        settingPopup.setContentView(new AnnotationSettingMenus(this.getContext()));
		settingPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_210));
        settingPopup.setFocusable(true);
        // The menu is twice as tall (96 dp rather than 48 dp) when annotation permission is
        // supported.
        int height = AnnotationSupport.isAnnotationPermissionSupported() ? R.dimen.hwmconf_dp_96 : R.dimen.hwmconf_dp_48;
        settingPopup.setHeight(getResources().getDimensionPixelSize(height));
        showSettingPopup(settingPopup);
    }

    public final void showClearMenu() {
        // Built only once and reused afterwards. The view's listener closes the popup, and
        // updateLabels runs after each show so the labels are refreshed every time the menu opens.
        if (clearPopup == null) {
            ClearAnnoView clearView = new ClearAnnoView(this.getContext());
            clearView.setListener(() -> dismissClearMenu());

            clearPopup = new PopupWindow(AnnoToolBar.this);
            clearPopup.setContentView(clearView);
            clearPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            clearPopup.setFocusable(true);
            int dp144 = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);
            clearPopup.setHeight(dp144);
        }

        showClearPopup(clearPopup);
        ClearAnnoView clearView = (ClearAnnoView) clearPopup.getContentView();
        clearView.updateLabels();
    }

    public final void showColorPicker() {
        // colorPopup is set in init, so this guard matters only if a caller has cleared the field.
        if (colorPopup == null || colorButton == null) {
            HCLog.warning(TAG, "showColorPickWin mColorPopupWin is null ");
            return;
        }
        // The vertical gap between the button and the popup, which is 10 dp.
        int spaceMargin = DensityUtil.dp2px(10.0f);
        int[] pos = new int[2];
        int[] point = new int[2];
        colorButton.getLocationOnScreen(pos);
        int widgetHeight = colorButton.getHeight();
        int widgetWidth = colorButton.getWidth();
        int popHeight = colorPopup.getHeight();
        int popWidth = colorPopup.getWidth();

        // 是否上方弹出颜色选择器
        boolean up = pos[1] > LayoutUtil.getStatusBarHeight(AppContextHolder.getApplication()) + popHeight;
        // 设置x坐标
        point[0] = pos[0] + Math.abs(popWidth - widgetWidth) / 2;
        if (up) { // 窗口上方弹出
            point[1] = pos[1] - popHeight - spaceMargin;
        } else { // 窗口下方弹出
            point[1] = pos[1] + widgetHeight + spaceMargin;
        }

        // Example: with the button at (200, 900), a 160 px wide button, a 100 × 400 popup and a 60
        // px status bar, 900 > 460 so the popup opens upward at (230, 900 − 400 − margin). The abs
        // makes the x shift half the width difference whichever of the two is wider.
        colorPopup.showAtLocation(colorButton, Gravity.START | Gravity.TOP, point[0], point[1]);
    }

    /**
     * With END gravity, the x offset is measured from the right edge of the screen. Screen width −
     * getX() − getWidth() is the gap to the right of the bar, so the popup's right edge lines up
     * with the bar's right edge. The popup goes above the bar when getY() exceeds its height, else
     * below, 10 dp apart.
     */
    public final void showSettingPopup(PopupWindow popupWindow) {
        popupWindow.showAtLocation(this, Gravity.END | Gravity.TOP,
                (int) (LayoutUtil.getRealMetricsWidth(AppContextHolder.getApplication()) - getX() - getWidth()), (int) (getY() > popupWindow.getHeight() ?
                        getY() - popupWindow.getHeight() - DensityUtil.dp2px(10.0f) : getY() + getHeight() + DensityUtil.dp2px(10.0f)));
    }

    /**
     * Left-anchored: x is the bar's translation plus a fixed 168 dp, and y follows the same
     * above-or-below rule as the setting popup.
     */
    public final void showClearPopup(PopupWindow popupWindow) {
        popupWindow.showAtLocation(this,  Gravity.START | Gravity.TOP,
                (int) (getTranslationX() + AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_168)),
                (int) (getY() > popupWindow.getHeight() ? getY() - popupWindow.getHeight() - DensityUtil.dp2px(10.0f) : getY() + getHeight() + DensityUtil.dp2px(10.0f)));
    }

    /**
     * Picking a color also dismisses the picker, so each color takes one tap.
     */
    private void onColorItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectColor(annoConfig.getColorList().get(position));
        colorPopup.dismiss();
    }

    /**
     * resId is an entry of annoConfig's color list. It picks the color and pen icons, and through
     * colorMap it gives the value sent with action 2. Choosing a color always switches back to the
     * pen, but only the action 2 state is sent.
     */
    public final void selectColor(int resId) {
        HCLog.info(TAG, "userClick select color: " + resId);
        if(colorButton != null) {
            colorButton.setIconBackgroundResource(annoConfig.getColorIconRes(resId));
        }

        AnnotSwitchState state = new AnnotSwitchState();
        state.setAction(2);
        // A key missing from the SparseIntArray yields 0. A null map leaves the action value
        // unset.
        SparseIntArray colorMap = annoConfig.getColorMap();
        if (colorMap != null) {
            state.setActionValue(colorMap.get(resId));
        }
        if (penButton != null) {
            penButton.setIconBackgroundResource(annoConfig.getPenIconRes(resId));
            penButton.setSelected(true);
            selectedButton = penButton;
        }
        if (eraseButton != null) {
            eraseButton.setSelected(false);
        }
        if(switchListener != null){
            switchListener.onSwitch(state);
        }
    }

    /**
     * Static accessors that DragGestureListener uses to reach the outer bar.
     */
    public static int getStatusHeight(AnnoToolBar bar) {
        return bar.statusHeight;
    }

    public static void moveBar(AnnoToolBar bar, float x, float y) {
        bar.moveTo(x, y);
    }

    /**
     * Builds the static part that onClick needs. The Factory is created from the source name and
     * class, and the signature names onClick with a View parameter and a void return.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AnnoToolBar.java", AnnoToolBar.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.AnnoToolBar",
                        "android.view.View", "v", "", "void"), 151);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets any Throwable
     * pass through without wrapping, and the declared return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives every tool change the bar reports; the action code set on the state tells which
     * control produced it.
     */
    public interface AnnotSwitchListener {
        void onSwitch(AnnotSwitchState state);
    }

    /**
     * Adds a reset hook to the platform gesture listener. The base version does nothing, so a
     * listener without drag state needs no override.
     */
    public static class ResetGestureListener extends GestureDetector.SimpleOnGestureListener {
        public void reset() {
        }
    }

    /**
     * An inner (non-static) class because it reads the outer bar's position, size and parent while
     * dragging.
     */
    public class DragGestureListener extends ResetGestureListener {
        public float startRawX = -1f;

        public float startRawY = -1f;

        @Override
        public void reset() {
            startRawX = -1f;
            startRawY = -1f;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int toolbarWidth = getWidth();
            int toolbarHeight = getHeight();
            View parent = (View) getParent();
            int containerWidth = parent.getWidth();
            int containerHeight = parent.getHeight();

            // -1 marks "no previous point" (set at construction and by reset on ACTION_UP or
            // ACTION_CANCEL), so the first scroll of a drag takes its anchor from the down event
            // e1. The tolerance check stands in for exact float equality with -1.
            if (Math.abs(startRawX + 1f) < 1e-7 || Math.abs(startRawY + 1f) < 1e-7) {
                startRawX = e1.getRawX();
                startRawY = e1.getRawY();
            }

            // The offset turns the next position into the current position plus the finger
            // movement since the last event. For example, with getX() at 100, the previous raw x
            // at 300 and the current raw x at 340, x becomes 140.
            float offsetX = getX() - startRawX;
            float offsetY = getY() - startRawY;

            float newRawX = e2.getRawX();
            float newRawy = e2.getRawY();

            // Clamped so the bar stays within the parent horizontally, and vertically between the
            // status bar height and the parent's bottom.
            float x = Math.min(containerWidth - toolbarWidth, Math.max(0, e2.getRawX() + offsetX));
            float y = Math.min(containerHeight - toolbarHeight, Math.max(getStatusHeight(AnnoToolBar.this), e2.getRawY() + offsetY));

            moveBar(AnnoToolBar.this, x, y);

            // Each scroll measures movement from the previous event, not from the down event,
            // which keeps the motion incremental.
            startRawX = newRawX;
            startRawY = newRawy;

            return true;
        }
    }
}
