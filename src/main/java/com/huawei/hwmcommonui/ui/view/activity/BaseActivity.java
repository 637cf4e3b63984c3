/*
 * Provides an abstract base activity that runs a fixed creation sequence and handles shared window
 * work for its subclasses. onCreate and onDestroy build AspectJ join points from the static parts
 * made in initJoinPoints and pass them to UiHook. onCreateImpl calls super.onCreate, sets
 * orientation and the status bar, handles intent extras, sets the layout and then calls the
 * abstract init hooks in a fixed order. onDestroyImpl dismisses tracked dialogs, unregisters the
 * rotation observer and disposes subscriptions. A navigation bar, or a spacer as tall as the
 * status bar, is inserted above the content and re-inserted when multi-window mode changes.
 * attachBaseContext applies locale and font scale, and onResume recreates the activity when the
 * saved locale has changed.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.SdkPreInit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.NavigationBarCallback;
import unnamed.ActivityDestroyInvocation;
import unnamed.ActivityInvocation;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.BaseActivityTask;
import unnamed.DismissibleDialog;
import unnamed.GlobalLoadingBuilder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.LanguageUtil;
import unnamed.LayoutParamsUtil;
import unnamed.ListItemHolder;
import unnamed.MultiWindowModeUtils;
import unnamed.NavigationBar;
import unnamed.OsVersionUtils;
import unnamed.PreferenceUtil;
import unnamed.RomUtils;
import unnamed.RouterUtil;
import unnamed.SafeDialog;
import unnamed.ToastHost;
import unnamed.UiHook;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Watches the system auto-rotate setting and applies the tablet or phone orientation rule
     * again whenever the setting changes. registerOrientationObserver creates and registers it,
     * and onDestroyImpl unregisters it.
     */
    public class OrientationObserver extends ContentObserver {
        public ContentResolver contentResolver;

        public OrientationObserver(Handler handler) {
            super(handler);
            // The resolver is captured once at construction, so registering and unregistering go
            // through the same instance.
            this.contentResolver = getContentResolver();
        }

        public void registerObserver() {
            // notifyForDescendants is false, so only changes to the auto-rotate setting URI itself
            // reach onChange.
            contentResolver.registerContentObserver(Settings.System.getUriFor(
                    Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (LayoutUtil.isTabletDevice(getApplication())) {
                setTabletScreenOrientation();
            } else {
                setMobileScreenOrientation();
            }
        }

        public void unregisterObserver() {
            contentResolver.unregisterContentObserver(this);
        }
    }
    /**
     * Holds the locale read in attachBaseContext. onResume compares the saved locale against it to
     * decide whether to recreate the activity.
     */
    public Locale currentLocale;
    /**
     * Disposed in onDestroyImpl when it is set and not already disposed. No code here assigns it,
     * so subclasses own its creation.
     */
    public CompositeDisposable disposables;
    /**
     * Created lazily by showLoadingDialog and reused until hideLoadingDialog dismisses it and
     * clears the field.
     */
    public DismissibleDialog loadingDialog;
    public NavigationBar navigationBar;
    /**
     * Weak references let tracked dialogs still be garbage collected. The list is created on the
     * first addDialog and dropped by dismissDialogs.
     */
    public List<WeakReference<Dialog>> dialogRefs;
    /**
     * Set when attachNavigationBar runs without a bar, so setNavigationBarBackgroundColor and the
     * multi-window refresh can reach the spacer later.
     */
    public View placeholderView;
    public OrientationObserver orientationObserver;

    /**
     * Given to the navigation bar in initNavigationBar, so back and confirm clicks on the bar are
     * routed back into this activity.
     */
    public NavigationBarCallback backCallback = new BackClickListener(this);

    /**
     * Inserts the given bar, or a blank spacer when the argument is null, into the window content
     * frame, and pushes the first child down by the same height. In multi-window mode the status
     * bar height counts as 0.
     */
    public final void attachNavigationBar(NavigationBar navigationBarView) {
        ViewGroup contentView = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);

        int statusBarHeight = MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(this);
        if (contentView != null) {
            // the content sits below the navigation bar, or below the status bar placeholder
            int topMargin = statusBarHeight;
            if (navigationBarView != null) {
                View viewContent = navigationBarView.getView().findViewById(R.id.navigation_back_container);
                viewContent.setPadding(0, statusBarHeight, 0, 0);
                ViewGroup.LayoutParams params = viewContent.getLayoutParams();
                // The tag holds the status bar height that the previous call added, so it is
                // subtracted first and the height does not grow on repeated attaches. Example:
                // base height 48 and status bar 24 give 72 on the first call and a tag of 24. A
                // second call subtracts 24 and adds 24 again, so the height stays at 72.
                Object view = viewContent.getTag();
                if (view instanceof Integer) {
                    int height = (Integer)view;
                    if (height > 0) {
                        params.height -= height;
                    }
                }

                params.height += statusBarHeight;
                // The content margin equals the full bar height, including the status bar padding
                // added above.
                topMargin = params.height;
                viewContent.setLayoutParams(params);
                viewContent.setTag(statusBarHeight);
                // addView appends, so index 0 below still refers to the first child added,
                // normally the layout from setContentView.
                contentView.addView(navigationBarView.getView());
            } else {
                View emptyView = new View(this);
                contentView.addView(emptyView);
                // addView has already given the spacer default layout params, which are adjusted
                // here to status-bar height and full width.
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                params.height = statusBarHeight;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                emptyView.setLayoutParams(params);
                placeholderView = emptyView;
            }
            View view = contentView.getChildAt(0);
            // This cast works because FrameLayout child params extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            marginLayoutParams.setMargins(0, topMargin, 0, 0);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    private void detachRouter() {
        RouterUtil.detachActivity(this);
    }

    private void attachRouter() {
        RouterUtil.attachActivity(this);
    }

    /**
     * Clearing the field makes the next showLoadingDialog build a new dialog instead of reusing
     * this one.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Used by the content click listener: it hides the keyboard and drops focus from a focused
     * EditText.
     */
    private void hideKeyboardAndClearFocus(View view) {
        hideSoftInput();
        clearEditFocus();
    }

    public void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null) {
            // The cancelable flag matters only when a new dialog is built. An existing dialog is
            // shown again with whatever setting it was built with.
            GlobalLoadingBuilder loadingBuilder = cancelable ?
                    new GlobalLoadingBuilder(this) : new GlobalLoadingBuilder(this, "", false);
            loadingDialog = loadingBuilder.show();
            return;
        }

        loadingDialog.show();
    }

    /**
     * keep a weak reference to the dialog so that it is dismissed when the activity is destroyed
     *
     * @param dialog dialog to track
     */
    public void addDialog(Dialog dialog) {
        if (dialogRefs == null) {
            dialogRefs = new ArrayList<>();
        }
        // Duplicates are not checked, so adding the same dialog twice stores two references.
        dialogRefs.add(new WeakReference<>(dialog));
    }

    public final void dismissDialogs() {
        if (dialogRefs != null) {
            // Only dialogs that are still showing get dismissed, through SafeDialog.dismissDialog
            // when the dialog is a SafeDialog. The whole list is dropped afterwards, so later
            // addDialog calls start a new list.
            for (WeakReference<Dialog> reference : dialogRefs) {
                // Null entries and dialogs that were already collected are skipped.
                if (reference != null && reference.get() != null) {
                    Dialog dialog = reference.get();
                    if (dialog.isShowing()) {
                        if (dialog instanceof SafeDialog) {
                            SafeDialog safeDialog = (SafeDialog)dialog;
                            safeDialog.dismissDialog();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            }
            dialogRefs = null;
        }
    }

    public void enableScreenShot() {
        HCLog.info(TAG, " enableScreenShot isDebug : " + isDebug());
        if (isDebug()) {
            return;
        }

        // runOnUiThread runs the detach at once when already on the UI thread and posts it
        // otherwise, so callers may use any thread.
        runOnUiThread(this::detachRouter);
    }

    public void preventScreenShot() {
        HCLog.info(TAG, " preventScreenShot isDebug : " + isDebug());
        if (isDebug()) {
            return;
        }

        // Pairs with enableScreenShot: this call attaches the activity to RouterUtil, and the
        // other call detaches it.
        runOnUiThread(this::attachRouter);
    }

    /**
     * init navigationbar
     *
     * @param title title to show
     * @param subTitle subTitle to show after title
     * @return NavigationBar return interface
     */
    public NavigationBar initNavigationBar(String title, String subTitle) {
        HCLog.info(TAG, "initNavigationBar");
        ToastHost.ToastBuilder toastBuilder = new ToastHost.ToastBuilder(this);
        toastBuilder.setMessage(title);
        toastBuilder.setListener(backCallback);
        toastBuilder.setSubtitle(subTitle);
        toastBuilder.setDuration(16);

        // The bar comes from ToastHost's builder, with backCallback as its listener.
        ToastHost toastHost = toastBuilder.build();
        // Stored before it is attached, so the setters below, setTitle and the multi-window
        // refresh can reach the bar.
        navigationBar = toastHost.getToastView();
        attachNavigationBar(navigationBar);

        return navigationBar;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Only the override's uiMode survives. Every other field is reset to the current
            // resources configuration, and a null override goes to super unchanged.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context base) {
        LanguageUtil.wrapContextOnAttach(base);
        currentLocale = LanguageUtil.getSavedLocale(base);

        Context mbase = base;
        Resources resource = base.getResources();
        if (resource != null) {
            Configuration config = resource.getConfiguration();
            if (config != null) {
                float fontScaleLimit = LayoutUtil.getFontScaleLimit(config);
                // The capped font scale is also stored in preferences, and onConfigurationChanged
                // keeps that stored value current.
                PreferenceUtil.putFloat("mjet_preferences", "current_font_scale", fontScaleLimit, AppContextHolder.getAppContext());

                // A new, otherwise empty Configuration makes createConfigurationContext override
                // only fontScale and locale on top of the base.
                Configuration newConfig = new Configuration();
                newConfig.fontScale = fontScaleLimit;
                newConfig.setLocale(config.locale);
                mbase = base.createConfigurationContext(newConfig);
            }
        }
        super.attachBaseContext(mbase);
    }

    /**
     * clear edit focus
     */
    public void clearEditFocus() {
        View currentFocus = getCurrentFocus();
        // Only an EditText loses focus here. Any other focused view keeps it.
        if (currentFocus instanceof EditText) {
            currentFocus.clearFocus();
        }
    }

    /**
     * clear navigation bar
     */
    public void clearNavigationBar() {
        // A null argument makes attachNavigationBar add a status-bar spacer instead of a bar.
        attachNavigationBar(null);
    }

    @Override
    public void finish() {
        super.finish();

        // overridePendingTransition is called right after super.finish() so these animations
        // replace the default closing transition.
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    public int getCurrentScreenOrientation() {
        // Reads the application context's configuration, not this activity's.
        return AppContextHolder.getApplicationContext().getResources().getConfiguration().orientation;
    }

    public int getDefaultOrientation() {
        // Subclasses override this to change what setDefaultOrientation requests.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public abstract int getLayoutId();

    public void handleBackClick() {
        // Reached from BackClickListener.onBackClickImpl after the keyboard is hidden. Override it
        // to intercept the navigation bar back button.
        onBackPressed();
    }

    public abstract void handleIntentExtras(Bundle bundle);

    public abstract void initComponents();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initViews();

    public boolean isAutoRotationOff() {
        String key = Settings.System.ACCELEROMETER_ROTATION;
        int value = 0;

        try {
            value = Settings.System.getInt(getContentResolver(), key);
        } catch (Settings.SettingNotFoundException exception) {
            // A missing setting leaves value at 0, so it counts as auto-rotate off.
            HCLog.error(TAG, "get ACCELEROMETER_ROTATION SettingNotFoundException");
        }

        return value == 0;
    }

    /**
     * initView the click listener for the content of the activity.
     * in this way, when users click the content, the activity will hide soft input.
     * if the activity need to add click listener and conflict with content click listener,
     * should override the method and return false!
     *
     * @return boolean
     */
    public boolean isContentClickEnabled() {
        return true;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    public boolean isMobileOrientationEnabled() {
        return false;
    }

    /**
     * whether should register orientation listener to get orientation event
     *
     * @return boolean
     */
    public boolean shouldRegisterOrientationListener() {
        return false;
    }

    public void onNavigationSureClicked() {
        // Default confirm-button handler reached through backCallback.finish(). It only logs, so
        // subclasses override it to act.
        HCLog.info(TAG, "on navigation bar sure btn clicked, this is:" + this);
    }

    public void registerOrientationEventListener() {
        // Only logs by default. onCreateImpl calls it when shouldRegisterOrientationListener
        // returns true, while onDestroyImpl always calls unregisterOrientationEventListener.
        HCLog.info(TAG, "registerOrientationEventListener");
    }

    public void restoreView(Bundle savedInstanceState) {
        // onCreateImpl calls it before intent extras and before setContentView, so an override
        // sees the saved state but no content views yet.
        HCLog.debug(TAG, "restoreView, this is:" + this);
    }

    public boolean shouldFinishDuplicateActivity() {
        // Read by onCreateImpl on a restore from saved state. Returning true finishes the activity
        // when it is the only one in the tracker stack.
        return true;
    }

    public boolean shouldShowStatusBar() {
        return true;
    }

    public boolean shouldUseTransparentStatusBar() {
        return true;
    }

    public final void setupContentClickListener() {
        // The first child of the content frame is the layout set by setContentView, which
        // onCreateImpl sets before calling this method.
        View rootView = findViewById(android.R.id.content);
        if (rootView instanceof ViewGroup) {
            View contentView = ((ViewGroup)rootView).getChildAt(0);
            if (contentView != null) {
                contentView.setOnClickListener(v -> hideKeyboardAndClearFocus(v));
            }
        }
    }

    public final void setDefaultOrientation() {
        int orientation = getDefaultOrientation();
        HCLog.info(TAG, "activity is creating set orientation " + orientation);
        setRequestedOrientation(orientation);
    }

    public void setMobileScreenOrientation() {
        // Tablets return early here because setTabletScreenOrientation handles them.
        if (LayoutUtil.isTabletDevice(getApplication())) {
            return;
        }

        int screenchange = 0;
        String key = Settings.System.ACCELEROMETER_ROTATION;
        try {
            screenchange = Settings.System.getInt(getContentResolver(), key);
            HCLog.info(TAG, "setMobileScreenOrientation ScreenChange: " + screenchange);
            // With auto-rotate on (1) the sensor decides. Otherwise the activity is locked to its
            // current orientation, and a missing setting changes nothing.
            if (screenchange == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                int currentScreenOrientationVal = getCurrentScreenOrientation();
                HCLog.info(TAG, "setMobileScreenOrientation Current Screen orientation : " + currentScreenOrientationVal);
                if (Configuration.ORIENTATION_PORTRAIT == currentScreenOrientationVal) {
                    // Configuration.ORIENTATION_PORTRAIT has the value 1, the same as
                    // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so setScreenOrientation takes its
                    // portrait branch.
                    setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
                } else if ((Configuration.ORIENTATION_LANDSCAPE == currentScreenOrientationVal)) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } catch (Settings.SettingNotFoundException exception) {
            HCLog.info(TAG, " setMobileScreenOrientation: error ");
        }
    }

    public void setMenuItems(List<ListItemHolder> menuItems) {
        if (navigationBar != null) {
            navigationBar.setMenuItems(menuItems);
        }
    }

    public void setViewVisibility(int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setNavigationBarBackgroundColor(int color) {
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(color);
        } else {
            if (placeholderView != null) {
                // For the spacer, the argument is resolved as a color resource id through
                // getColor, and an unknown id throws Resources.NotFoundException. Nothing happens
                // when neither a bar nor a spacer exists.
                placeholderView.setBackgroundColor(getResources().getColor(color));
            }
        }
    }

    public void setSureImageResource(int sureImageResource) {
        if (navigationBar != null) {
            navigationBar.setSureImageResource(sureImageResource);
        }
    }

    public void setSureImageText(String sureImageText) {
        if (navigationBar != null) {
            navigationBar.setSureImageText(sureImageText);
        }
    }

    public void setScreenOrientation(int screenorientation) {
        HCLog.info(TAG, "setScreenOrientation orientation: " + screenorientation);
        // Only these five ActivityInfo values are applied. Any other value is logged and ignored.
        if (screenorientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenorientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (screenorientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenorientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (screenorientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void setTabletScreenOrientation() {
        if (!LayoutUtil.isTabletDevice(getApplication())) {
            return;
        }

        int screenchange = 0;
        String key = Settings.System.ACCELEROMETER_ROTATION;
        try {
            screenchange = Settings.System.getInt(getContentResolver(), key);
            HCLog.info(TAG, "setTabletScreenOrientation screenchange: " + screenchange);
            // With auto-rotate off, the current display rotation is locked in. Rotation 90 gives
            // landscape, or portrait in multi-window mode. Rotation 270 gives reverse landscape,
            // and 0 or 180 give portrait.
            if (screenchange == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                HCLog.info(TAG, "setTabletScreenOrientation rotation: " + rotation);
                if (Surface.ROTATION_90 == rotation) { // 横屏
                    if (LayoutUtil.isMultiWindowMode(getApplication())) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (Surface.ROTATION_270 == rotation) { // 反向横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else { // 竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Settings.SettingNotFoundException exception) {
            HCLog.info(TAG, " setTabletScreenOrientation: error ");
        }
    }

    @Override
    public void setTitle(CharSequence titleId) {
        // The title goes to the navigation bar's back text instead of the framework title, and
        // nothing happens without a bar. A null title throws NullPointerException on toString.
        if (navigationBar != null) {
            navigationBar.setBackText(titleId.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same font scale limit as attachBaseContext, so the stored preference follows
        // runtime configuration changes.
        PreferenceUtil.putFloat("mjet_preferences", "current_font_scale", LayoutUtil.getFontScaleLimit(newConfig), AppContextHolder.getAppContext());
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void applyOrientation() {
        HCLog.info(TAG, "setOrientation start");
        // Chooses one of three policies. When RomUtils.isIcsModel() is true, landscape is fixed.
        // On tablets, the auto-rotate-aware rule applies. On phones, that same rule applies only
        // when isMobileOrientationEnabled returns true, and getDefaultOrientation is used
        // otherwise. Only the auto-rotate-aware paths register the observer that applies the rule
        // again.
        if (RomUtils.isIcsModel()) {
            HCLog.info(TAG, " This device is car vision , change to LANDSCAPE . ");
            // 车载IVI设备强制设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (LayoutUtil.isTabletDevice(getApplication())) {
                setTabletScreenOrientation();
                registerOrientationObserver();
            } else {
                if (isMobileOrientationEnabled()) {
                    setMobileScreenOrientation();
                    registerOrientationObserver();
                } else {
                    setDefaultOrientation();
                }
            }
        }
    }

    public final void setUpStatusBar() {
        HCLog.info(TAG, "setUpStatusBar start");
        // The display cutout mode is set only on API 28 and later, where the framework supports
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getWindow() != null) {//设置全面屏适配
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            LayoutParamsUtil.setDisplayCutoutMode(lp, 1);
            getWindow().setAttributes(lp);
        }

        if (shouldShowStatusBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (shouldUseTransparentStatusBar()) {
                // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and FLAG_TRANSLUCENT_STATUS cleared, hence this order.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                // draw behind the transparent status bar with dark status bar icons
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void registerOrientationObserver() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // applyOrientation calls it during onCreate on the main thread, and onChange is delivered
        // there.
        orientationObserver = new OrientationObserver(new Handler());
        orientationObserver.registerObserver();
    }

    public void showLoadingDialogOnUiThread(boolean cancelable) {
        runOnUiThread(() -> showLoadingDialog(cancelable));
    }

    public void unregisterOrientationEventListener() {
        HCLog.info(TAG, "unregisterOrientationEventListener");
    }

    public void updateStatusBarMode(boolean lightMode) {
        int fullScreenWindowMode;
        // Light mode asks for dark status bar icons, except on EMUI 3, where only
        // layout-fullscreen is set. onResume calls this whenever the status bar is transparent.
        if (!OsVersionUtils.isEmui3() && lightMode) {
            fullScreenWindowMode = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            fullScreenWindowMode = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(fullScreenWindowMode);
        }

        if (OsVersionUtils.isMiuiVersionAtLeast6()) {
            // MIUI 6 and later also receives its own dark-font window flag, because the system
            // flag alone is not used there.
            setMiuiStatusBarDarkFont(lightMode);
        } else {
            HCLog.debug(TAG, "other OS");
        }
    }

    public void dismissLoadingDialogOnUiThread() {
        runOnUiThread(() -> hideLoadingDialog());
    }

    // 设置status bar的MIUI6以上黑色字体
    public final void setMiuiStatusBarDarkFont(boolean darkFont) {
        if (getWindow() == null) {
            return;
        }

        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The MIUI flag is looked up by reflection. On other ROMs the lookup throws, and that
            // is only logged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) gets the flag as its mask, so true sets that single bit
            // and false clears it without touching other extra flags.
            method.invoke(getWindow(), darkFont ? darkModeFlag : 0, darkModeFlag);
        } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchFieldException | NoSuchMethodException | SecurityException e) {
            HCLog.error(TAG, "setMIUIStatusBarDarkFont ClassNotFoundException: " + e.toString());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // dispatch through the aspect advice bound to this join point
        try {
            // Final so every subclass goes through the same sequence. This method only packs the
            // activity, bundle and join point into an ActivityInvocation closure for
            // UiHook.monitorActivityTime, and the creation steps live in onCreateImpl.
            JoinPoint joinPoint = Factory.makeJP(onCreateRef, this, this, savedInstanceState);
            UiHook uiHook = UiHook.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            AroundClosure closure = new ActivityInvocation(args);
            ProceedingJoinPoint call = closure.linkStackClosureAndJoinPoint(69648);
            try {
                uiHook.monitorActivityTime(call);
                // unlink runs on both the normal and the failing path, so the stack-linked closure
                // is released either way.
                closure.unlink();
            } catch (Throwable exception) {
                closure.unlink();
                throw exception;
            }
        } catch (Throwable thrown) {
            // rethrow passes any throwable, checked or not, out unchanged, even though onCreate
            // declares none.
            throw rethrow(thrown);
        }
    }

    public void callOnCreate(Bundle savedInstanceState) {
        // First hook in onCreateImpl, called before super.onCreate and before any views exist.
        HCLog.debug(TAG, "callOnCreate");
    }

    public void onDestroyCleanup() {
        // Called by onDestroyImpl after super.onDestroy and keyboard hiding. Override it for
        // subclass teardown.
        HCLog.debug(TAG, "destroy, this is:" + this);
    }

    @Override
    public final void onDestroy() {
        try {
            // Same closure pattern as onCreate, but without a stack link. The teardown steps are
            // in onDestroyImpl.
            JoinPoint joinPoint = Factory.makeJP(onDestroyRef, this, this);
            UiHook uiHook = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            uiHook.invokeWithLogNoArgs(new ActivityDestroyInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering or leaving multi-window changes whether the status bar height is counted. The
        // bar or spacer is therefore removed and attached again, which recomputes padding and the
        // content margin.
        HCLog.info(TAG, " onMultiWindowModeChanged isInMultiWindowMode : " + isInMultiWindowMode + " by " + this);
        // 刷新当前页面的NavigationBar
        if (navigationBar != null && navigationBar.getView() != null) {
            ViewParent parent = navigationBar.getView().getParent();
            if (parent instanceof ViewGroup) {
                HCLog.info(TAG, " onMultiWindowModeChanged refresh navigationBar ");
                ((ViewGroup)parent).removeView(navigationBar.getView());
                attachNavigationBar(navigationBar);
            }
        }
        // 刷新页面的PlaceHolder区域
        if (placeholderView != null && placeholderView.getParent() instanceof ViewGroup) {
            HCLog.info(TAG, " onMultiWindowModeChanged refresh emptyNavigationBar ");
            ((ViewGroup)placeholderView.getParent()).removeView(placeholderView);
            // Creates a new spacer, which replaces the placeholderView field.
            attachNavigationBar(null);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            HCLog.info(TAG, "onNewIntent. class:" + getClass() + "bundle class loader:" + extras.getClassLoader());
            try {
                // The from_new_intent flag lets handleIntentExtras tell a reused activity from a
                // fresh creation. An intent without extras is ignored, and a
                // BadParcelableException is logged instead of crashing.
                extras.putBoolean("from_new_intent", true);
                handleIntentExtras(extras);
            } catch (BadParcelableException exception) {
                HCLog.error(TAG, "onNewIntent. parcelable exception:" + exception.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldUseTransparentStatusBar()) {
            updateStatusBarMode(isLightStatusBar());
        }

        Locale savedLocale = LanguageUtil.getSavedLocale(getBaseContext());
        // Catches a language change made elsewhere while this activity was in the background.
        // recreate rebuilds the activity, and attachBaseContext then picks up the new locale. A
        // null saved locale never triggers recreation.
        if (savedLocale != null && !savedLocale.equals(currentLocale)) {
            HCLog.info(TAG, "International pre locale: "
                    + (currentLocale != null ? currentLocale.getLanguage() : "") + " new locale: " + savedLocale.getLanguage());
            recreate();
        }
    }

    static {
        // Runs when the class loads. The join point fields are declared below without
        // initializers, so the values set here are kept.
        initJoinPoints();
    }

    public static JoinPoint.StaticPart onCreateRef;
    public static JoinPoint.StaticPart onDestroyRef;
    public static boolean isDebug() {
        // Always false, so enableScreenShot and preventScreenShot never skip their router call.
        return false;
    }
    public static void initJoinPoints() {
        // Builds the static join point descriptions for onCreate and onDestroy, which those
        // methods pass to Factory.makeJP.
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onCreateRef = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onCreate", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 132);
        onDestroyRef = factory.makeSJP("method-execution", factory.makeMethodSig("14", "onDestroy", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity", "", "", "", "void"), 292);
    }
    public static final void onCreateImpl(BaseActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The creation order matters. super.onCreate runs right after the first hook, and if the
        // SDK is not initialized the activity finishes before any layout or init hook runs. Extras
        // are handled before setContentView, so handleIntentExtras cannot touch views.
        // initComponents, initListeners, initViews and initData then run in that order once the
        // layout exists.
        activity.callOnCreate(savedInstanceState);
        activity.callSuperOnCreate(savedInstanceState);
        if (!SdkPreInit.getInstance().isInit()) {
            activity.finish();
            return;
        }

        activity.applyOrientation();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        activity.setUpStatusBar();
        // 恢复view相关数据(如editText等控件的保存数据)
        activity.restoreView(savedInstanceState);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            try {
                activity.handleIntentExtras(activity.getIntent().getExtras());
            } catch (BadParcelableException exception) {
                HCLog.error(TAG, "onCreate. parcelable exception:" + exception.toString());
            }
        }

        // 绑定控件
        activity.setContentView(activity.getLayoutId());
        // 初始化控件
        activity.initComponents();
        // 添加事件监听器
        activity.initListeners();
        // 初始化view
        activity.initViews();
        // 数据初始化
        activity.initData();

        if (activity.shouldRegisterOrientationListener()) {
            activity.registerOrientationEventListener();
        }

        if (activity.isContentClickEnabled()) {
            activity.setupContentClickListener();
        }

        // This runs only on a restore from saved state with exactly one tracked activity. In that
        // case the activity finishes itself and removes index 0 from the tracker stack. Example:
        // state is restored while the stack holds only this activity, so size is 1 and the
        // activity finishes.
        if (savedInstanceState != null && activity.shouldFinishDuplicateActivity() && ActivityTracker.getActivityStack().size() == 1) {
            HCLog.warning(TAG, "getActivityStack size is 1 finish current Activity");
            activity.finish();
            ActivityTracker.getActivityStack().remove(0);
        }
    }
    /**
     * Gives the static onCreateImpl access to AppCompatActivity.onCreate, which a static method
     * cannot reach through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Wraps the activity, bundle and join point in a BaseActivityTask closure and runs it through
     * UiHook.invokeWithLogCount, unlinking on both paths as onCreate does.
     */
    public static final void aroundOnCreate(BaseActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        UiHook uiHook = UiHook.getInstance();
        Object[] args = {activity, savedInstanceState, joinPoint};
        AroundClosure closure = new BaseActivityTask(args);
        ProceedingJoinPoint call = closure.linkStackClosureAndJoinPoint(69648);
        try {
            uiHook.invokeWithLogCount(call);
            closure.unlink();
        } catch (Throwable exception) {
            closure.unlink();
            throw exception;
        }
    }
    /**
     * Lets the static onDestroyImpl call AppCompatActivity.onDestroy.
     */
    private void callSuperOnDestroy() {
        super.onDestroy();
    }
    public static final void onDestroyImpl(BaseActivity activity, JoinPoint joinPoint) {
        // Dialogs are dismissed and the rotation observer is unregistered before super.onDestroy.
        // Keyboard hiding, subclass cleanup, the orientation-listener hook and the RxJava disposal
        // follow it.
        activity.dismissDialogs();
        if (activity.orientationObserver != null) {
            activity.orientationObserver.unregisterObserver();
        }
        activity.callSuperOnDestroy();
        activity.hideSoftInput();
        activity.onDestroyCleanup();
        activity.unregisterOrientationEventListener();
        if (activity.disposables != null && !activity.disposables.isDisposed()) {
            activity.disposables.dispose();
        }

    }
    public void hideSoftInput() {
        // Uses the focused view's window token and falls back to the decor view's token. With no
        // token, for example when the window is not attached, nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        Window window = this.getWindow();
        if (Objects.nonNull(inputMethodManager) && Objects.nonNull(window)) {
            IBinder token;
            if (Objects.nonNull(window.getCurrentFocus())) {
                token = window.getCurrentFocus().getWindowToken();
            } else {
                token = window.getDecorView().getWindowToken();
            }

            if (Objects.nonNull(token)) {
                try {
                    // Exceptions from the input method service are logged and swallowed, so a
                    // failed hide never interrupts back handling or destruction.
                    inputMethodManager.hideSoftInputFromWindow(token, 0);
                } catch (Exception exception) {
                    HCLog.error(TAG, " hideSoftInputFromWindow remote exception : " + exception);
                }
            }

        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
