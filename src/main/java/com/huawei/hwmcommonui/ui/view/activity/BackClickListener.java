/*
 * Connects navigation bar callbacks to the owning BaseActivity. begin() wraps a back click in an
 * AspectJ join point, built from the static part set up when the class loads, and hands it to
 * UiHook. finish() passes a confirm click on to onNavigationSureClicked. onBackClickImpl holds the
 * back-click steps: it hides the soft keyboard before asking the activity to handle back.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import unnamed.NavigationBarCallback;
import unnamed.ActivityFinishTask;
import org.aspectj.lang.JoinPoint;
import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements NavigationBarCallback {

    public static JoinPoint.StaticPart onBackClickRef;

    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void begin() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackClickRef, this, this);
            UiHook uiHook = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            uiHook.invokeWithLog(new ActivityFinishTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets a checked throwable from the hook leave begin() unchanged and
            // unwrapped, even though begin() declares no exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public void finish() {
        activity.onNavigationSureClicked();
    }
    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BackClickListener.class);
        onBackClickRef = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity$1", "", "", "", "void"), 120);
    }

    public static final void onBackClickImpl(BackClickListener listener, JoinPoint joinPoint) {
        listener.activity.hideSoftInput();
        listener.activity.handleBackClick();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
