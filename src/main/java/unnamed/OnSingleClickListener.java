/*
 * Base click listener that drops repeated clicks. onClick builds an AspectJ join point for its own
 * onClick and passes this listener, the view and the join point to UiHook.invokeWithLog inside a
 * HookEvent. performClick holds the filter: it calls onSingleClick only when at least 1000 ms have
 * passed since the last accepted click, then records that time. The join point's static part is
 * built once, in the static initializer.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;

public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer before any instance exists, so onClick always finds it
     * ready.
     */
    public static JoinPoint.StaticPart jpPart;

    public static void initJoinPoint() {
        Factory friendAspectFactory = new Factory("OnSingleClickListener.java", OnSingleClickListener.class);
        jpPart = friendAspectFactory.makeSJP("method-execution",
                friendAspectFactory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.huawei.hwmcommonui.utils.OnSingleClickListener",
                        "android.view.View",
                        "view",
                        "",
                        "void"),
                14
        );
    }

    public abstract void onSingleClick(View view);

    /**
     * Starts at 0, so the first click always passes: the current time is far more than 1000 ms
     * past zero.
     */
    public long lastClickTime;
    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpPart, this, this, view);
            UiHook uiHook = UiHook.getInstance();
            Object[] hookArgs = {this, view, joinPoint};
            uiHook.invokeWithLog(new HookEvent(hookArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it in
            // another exception.
            throw sneakyThrow(th);
        }
    }

    public static final void performClick(OnSingleClickListener onSingleClickListener,
                                          View view, JoinPoint joinPoint) {
        long mLastClickTime = System.currentTimeMillis();
        long elapsedTime = mLastClickTime - onSingleClickListener.lastClickTime;
        // Dropped clicks leave lastClickTime unchanged, so the window runs from the last accepted
        // click: last at 5000 ms, a click at 5600 ms is dropped and one at 6200 ms passes. If the
        // clock has gone back, the click passes and the time is reset.
        if (mLastClickTime > onSingleClickListener.lastClickTime && elapsedTime < 1000) {
            return;
        } else {
            onSingleClickListener.onSingleClick(view);
            onSingleClickListener.lastClickTime = mLastClickTime;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
