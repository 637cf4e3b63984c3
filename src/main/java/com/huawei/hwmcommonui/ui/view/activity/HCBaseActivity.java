/*
 * Builds the shared screen for subclasses. performCreate inflates a base RelativeLayout and may
 * add a title bar pushed down by the status-bar height. It then sets the status-bar flags,
 * inflates the subclass layout into the base layout and runs the subclass hooks
 * initViewAndEventListeners and initData. onCreate, onDestroy, onClick and onBackClick each only
 * build an AspectJ join point from a StaticPart prepared in the static initializer, wrap their
 * arguments in a closure and pass it to UiHook. The static helpers take the activity and join
 * point as parameters and reach the superclass lifecycle through callSuperOnCreate and
 * callSuperOnDestroy. onResume shows or dismisses a dialog on the UI thread and then times
 * resumeData.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.BaseView;
import org.aspectj.runtime.internal.AroundClosure;
import unnamed.DeviceInfoUtil;
import unnamed.HCBaseActivityOnBackClickClosure;
import unnamed.HCBaseActivityOnClickClosure;
import unnamed.HCBaseActivityOnCreateClosure;
import unnamed.HCBaseActivityOnDestroyClosure;
import unnamed.HCBaseActivityPerformCreateClosure;
import unnamed.LayoutParamsUtil;
import unnamed.UiHook;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.RouterUtil;
import unnamed.TitleBarHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base Activity for All Activity need Title
 * <b>Attention!</b> Aspects are woven into this class.
 */
public abstract class HCBaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {
    /**
     * Join-point descriptors, one per intercepted method. They are filled once by initStaticParts
     * in the static initializer before any instance exists, so Factory.makeJP never sees them
     * unset.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    public static JoinPoint.StaticPart onDestroyStaticPart;

    public static JoinPoint.StaticPart onClickStaticPart;

    public static JoinPoint.StaticPart onBackClickStaticPart;

    public static final String TAG;

    /**
     * Stays null when hasTitleBar returns false, because only initTitleBar assigns it.
     */
    public TitleBarHelper titleBarHelper;

    /**
     * Stays null without a title bar; performCreate checks for null to choose between placing
     * content below it and using a status-bar top margin.
     */
    public View titleBarView;

    /**
     * Root RelativeLayout of the base layout, set in performCreate before the title bar or the
     * content view is added to it.
     */
    public RelativeLayout contentLayout;

    static {
        // Must run before any instance method builds a join point, which the static block
        // guarantees.
        initStaticParts();
        TAG = HCBaseActivity.class.getSimpleName();
    }

    @Override
    public abstract void initViewAndEventListeners(View contentView);

    public abstract boolean isStatusBarTransparent();

    public abstract boolean isLandscapeRequired();

    public abstract int getLayoutId();

    public abstract String getLogTag();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void onRefresh();

    public boolean shouldShowDialogOnResume() {
        return false;
    }

    public boolean isStatusBarVisible() {
        return true;
    }

    /**
     * 是否显示标准标题栏
     * 如果子类的布局自己实现一套标题栏，则此处返回false
     */
    public boolean hasTitleBar() {
        return true;
    }

    public boolean isCustomLayoutEnabled() {
        return false;
    }

    /**
     * Zero or negative means the subclass has no content layout. For example, getLayoutId
     * returning 0 makes performCreate skip inflation and initViews, but initData still runs.
     */
    public final boolean isLayoutIdValid(int layoutId) {
        return layoutId > 0;
    }

    public boolean isContentFullScreen() {
        return false;
    }

    public String getAppName() {
        return getString(R.string.hwmconf_new_app_name);
    }

    public final boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, so the result follows the
        // manifest's debuggable setting.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    // Woven aspect advice around onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            AroundClosure closure = new HCBaseActivityOnCreateClosure(args);
            // A stack-linked closure has to be released, which the finally block does whether
            // monitorActivityTime returns or throws.
            ProceedingJoinPoint point = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.monitorActivityTime(point);
            } finally {
                closure.unlink();
            }
        } catch (Throwable thrown) {
            // Passes the Throwable on unchanged, even a checked one, without onCreate having to
            // declare it.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HCLog.debug(TAG, "activity on onResume:" + this);

        // Uses the non-short-circuit &, so isDebuggable is always evaluated. The dialog is shown
        // only when the subclass asks for it and the app is not debuggable; in every other case
        // dismissDialogSafely runs.
        if (this.shouldShowDialogOnResume() & !isDebuggable()) {
            showDialogSafely();
        } else {
            dismissDialogSafely();
        }

        long startTime = System.currentTimeMillis();
        // 初始化数据
        resumeData();

        long initDataTime = System.currentTimeMillis() - startTime;
        // The threshold is in milliseconds, so a resumeData taking 35 ms logs a warning and one
        // taking 20 ms does not.
        if (initDataTime > 20L) {
            HCLog.warn(getLogTag(), "initData, too long time: " + initDataTime);
        }
    }

    /**
     * Posts the dismissal through runOnUiThread, so callers may be on any thread; on the UI thread
     * it runs at once.
     */
    public void dismissDialogSafely() {
        if (isUiSkipped()) {
            return;
        }

        runOnUiThread(this::dismissDialogNow);
    }

    private void showDialogNow() {
        RouterUtil.showDialog(this);// NOSONAR
    }

    private void dismissDialogNow() {
        RouterUtil.dismissDialog(this);// NOSONAR
    }

    public void showDialogSafely() {
        if (isUiSkipped()) {
            return;
        }

        runOnUiThread(this::showDialogNow);
    }

    /**
     * It is static and returns false, so showDialogSafely and dismissDialogSafely always go on to
     * post their work.
     */
    public static boolean isUiSkipped() {
        return false;
    }

    // Woven aspect advice around onDestroy
    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            // Unlike onCreate, this uses the non-stack closure, so no unlink is done afterwards.
            aspect.monitorActivityTime(new HCBaseActivityOnDestroyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the activity as a parameter because static code cannot call super.onDestroy; it goes
     * through callSuperOnDestroy instead.
     */
    public static final void performDestroy(HCBaseActivity activity, JoinPoint joinPoint) {
        HCLog.debug(TAG, "activity on onDestroy:" + activity);
        activity.callSuperOnDestroy();
    }

    /**
     * Times the subclass view setup with the same 20 ms warning threshold used for data loading.
     */
    public final void initViews(View rootView) {
        long startTime = System.currentTimeMillis();
        initViewAndEventListeners(rootView);
        long initTime = System.currentTimeMillis() - startTime;
        if (initTime > 20L) {
            HCLog.warn(getLogTag(), "initViewAndEventListeners, too long time: " + initTime);
        }
    }

    /**
     * Needs contentLayout to be set first, because the title bar is added to it; performCreate
     * assigns contentLayout before calling this.
     */
    public final void initTitleBar() {
        // 初始化titleBar
        titleBarHelper = new TitleBarHelper();
        this.titleBarView = titleBarHelper.createTitleBar(this, new TitleBarHelper.Listener() {
            @Override
            public void onBackClicked() {
                HCLog.debug(HCBaseActivity.this.getLogTag(), "onBackClick");
                HCBaseActivity.this.onBackClick();
            }

            @Override
            public void onRefreshClicked() {
                HCBaseActivity.this.onRefresh();
            }
        });

        titleBarHelper.setTitle(getAppName());
        this.contentLayout.addView(this.titleBarView);
        // The status-bar height becomes the title bar's top margin, so the bar sits below the
        // status bar when content is laid out under it.
        int statusBarHeight = LayoutUtil.getStatusBarHeight(this); //获取状态栏的高度
        //获取标题视图
        View titleBarView = this.titleBarView.findViewById(R.id.hwmconf_widget_titlebar_common_layout);
        // The cast needs the title layout's parent to supply MarginLayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBarView.getLayoutParams();
        //设置具体值
        params.setMargins(0, statusBarHeight, 0, 0);
        titleBarView.setLayoutParams(params);
    }

    /**
     * Activity 基类中捕获返回按钮点击事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听按下事件
        int keyCode = event.getKeyCode();
        int eventAction = event.getAction();
        // Only the first back press is handled here. Key repeats from holding the key and
        // ACTION_UP go on to the default dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK && eventAction == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            onBackClick();
            // Returning false without calling super keeps this press away from the superclass's
            // default back handling.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // Woven aspect advice around onBackClick
    public void onBackClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackClickStaticPart, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspect.filterHook(new HCBaseActivityOnBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Woven aspect advice around onClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            aspect.filterHook(new HCBaseActivityOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    public final void setUpStatusBar() {
        // Must run after setContentView, since the window flags and decor view are changed here.
        HCLog.info(TAG, "setUpStatusBar start");
        // 五官屏手机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && null != getWindow()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // On API 28 and above, short-edges mode lets the window extend into the display cutout
            // area.
            LayoutParamsUtil.setDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(params);
        }

        // A hidden status bar sets FLAG_FULLSCREEN instead, and the transparency hook is then not
        // consulted.
        if (isStatusBarVisible()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 清除全屏的FLAG

            if (isStatusBarTransparent()) {
                //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //去除半透明状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏的背景颜色透明
                getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                //修改状态栏文字颜色和图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            // 设置全屏的FLAG
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Holds the screen setup with the same arguments as the array built in onCreate. The order
     * matters: super.onCreate comes first, then the base layout, contentLayout, the title bar, the
     * status bar, the content, initData and finally the orientation.
     */
    public static final void performCreate(HCBaseActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.hwmconf_activity_base_layout);
        activity.contentLayout = activity.findViewById(R.id.music_base_layout);

        if (activity.hasTitleBar()) {
            activity.initTitleBar();
        }

        activity.setUpStatusBar();

        // 添加内容布局
        if (activity.isLayoutIdValid(activity.getLayoutId())) {
            // Inflating with a null root drops the layout's own root params, so explicit
            // MATCH_PARENT params are set below.
            View contentView = activity.getLayoutInflater().inflate(activity.getLayoutId(), null);
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            View titleBarView = activity.titleBarView;
            // With no title bar, the content gets a top margin of the status-bar height unless it
            // is full screen or the status bar is transparent. For example, hasTitleBar false,
            // isContentFullScreen false and isStatusBarTransparent false give a margin equal to
            // the status-bar height.
            if (null != titleBarView) {
                layoutParams.addRule(RelativeLayout.BELOW, titleBarView.getId());
            } else if (!activity.isContentFullScreen() && !activity.isStatusBarTransparent()) {
                //获取状态栏高度
                layoutParams.topMargin = DeviceInfoUtil.getStatusBarHeight(activity.getApplicationContext());
            }

            contentView.setLayoutParams(layoutParams);
            activity.contentLayout.addView(contentView);
            activity.initViews(contentView);
        }

        long startInitDataTime = System.currentTimeMillis();
        // 初始化数据
        activity.initData(savedInstanceState);
        long initDataTime = System.currentTimeMillis() - startInitDataTime;
        if (initDataTime > 20L) {
            HCLog.warn(activity.getLogTag(), "initData, too long time: " + initDataTime);
        }

        // Landscape is requested only when the device is a tablet and the subclass asks for it;
        // all other cases are forced to portrait.
        if (LayoutUtil.isTabletDevice(activity) && activity.isLandscapeRequired()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Inner woven aspect advice around onCreate
    public static final void proceedCreate(HCBaseActivity activity, Bundle savedInstanceState, JoinPoint joinPoint)
            throws Throwable {
        UiHook aspect = UiHook.getInstance();
        Object[] args = {activity, savedInstanceState, joinPoint};
        AroundClosure closure = new HCBaseActivityPerformCreateClosure(args);
        // The closure is unlinked in the finally block, so it is released whether invokeWithLog
        // returns or throws.
        ProceedingJoinPoint point = closure.linkStackClosureAndJoinPoint(69648);
        try {
            aspect.invokeWithLog(point);
        } finally {
            closure.unlink();
        }
    }

    public static final void finishActivity(HCBaseActivity activity, JoinPoint joinPoint) {
        activity.finish();
    }

    public static final void logClick(HCBaseActivity activity, View view, JoinPoint joinPoint) {
        HCLog.info(TAG, "onClick");
    }

    /**
     * Builds one StaticPart per intercepted method, giving its name, declaring type, parameter
     * type and name, and return type.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("HCBaseActivity.java", HCBaseActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 42);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "", "", "", "void"), 154);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.view.View", "v", "", "void"), 160);
        onBackClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "", "", "", "void"), 253);
    }

    /**
     * A generic cast trick: because T is inferred as an unchecked type at each call site, any
     * Throwable escapes unwrapped. The RuntimeException return type lets callers write throw
     * rethrow(...), and it never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exists so static helpers such as performCreate can reach super.onCreate, which static code
     * cannot call directly.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void callSuperOnDestroy() {
        super.onDestroy();
    }
}
