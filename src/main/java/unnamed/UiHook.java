/*
 * Advice methods for AspectJ join points. They log UI events, class names and target arguments
 * through SdkInitializer, time methods against a limit, and skip rate-limited calls. One instance
 * is built in the static initializer. If that throws, the error is kept, and getInstance later
 * throws NoAspectBoundException with it as the cause. The UI path runs invokeWithLog, then
 * dispatchEvent, then dispatchUiEvent, which picks a hook by argument types and falls back to
 * dispatchCharSequence. The timing advice relies on getMethodInfo, which proceeds the join point
 * itself whenever it returns null.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import org.aspectj.lang.JoinPoint;

/**
 *
 * ui hook替换类
 *
 */
public class UiHook {
    /**
     * Log tag for the HCLog error messages written by the hooks.
     */
    public static final String TAG = "UiHook";

    /**
     * Singleton set by initInstance; it stays null if the static initializer failed.
     */
    public static UiHook instance;

    /**
     * Throwable caught during static initialization, passed as the cause when getInstance finds no
     * instance.
     */
    public static Throwable initError;

    static {
        // Catching Throwable keeps class loading from failing, and the problem surfaces on the
        // first getInstance call instead.
        try {
            initInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }

    }

    public static void initInstance() {
        instance = new UiHook();
    }

    public static UiHook getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.huawei.hwmfoundation.hook.uihook.UiHook", initError);
        } else {
            return instance;
        }
    }

    /**
     * These static forwarders take the instance as an explicit argument and call the matching
     * instance method.
     */
    public static MethodSignature fetchMethodInfo(UiHook uiHook, ProceedingJoinPoint task) throws Throwable {
        return uiHook.getMethodInfo(task);
    }

    public static void dispatchEvent(UiHook uiHook, ProceedingJoinPoint task, String clazz) {
        uiHook.dispatchUiEvent(task, clazz);
    }

    /**
     * A null task returns null without calling task.proceed(). Otherwise the UI event is dispatched
     * first, then task.proceed() is called and its result returned.
     */
    public Object invokeWithLog(ProceedingJoinPoint task) throws Throwable {
        if (task == null) {
            return null;
        }

        Object object = task.getThis();
        // An empty class name is used when task.getThis() gives null.
        String clazz = object != null ? object.getClass().getName() : "";
        // The event is dispatched before proceeding, so it is logged even if the proceeded method
        // then throws.
        dispatchEvent(this, task, clazz);
        return task.proceed();
    }

    /**
     * Logs the class name of the join point's this object via logClassName, without looking at
     * arguments, then proceeds and returns the result.
     */
    public Object invokeWithLogNoArgs(ProceedingJoinPoint task) throws Throwable{
        if (task == null) {
            return null;
        }
        String name = task.getThis().getClass().getName();
        SdkInitializer.logClassName(name);
        return task.proceed();
    }

    /**
     * Same steps as invokeWithLogNoArgs, but it logs through logClassNameCount.
     */
    public Object invokeWithLogCount(ProceedingJoinPoint task) throws Throwable{
        if (task == null) {
            return null;
        }
        String name = task.getThis().getClass().getName();
        SdkInitializer.logClassNameCount(name);
        return task.proceed();
    }

    /**
     * Same steps as invokeWithLog: it dispatches the UI event for the class name of this, then
     * proceeds.
     */
    public Object invokeWithLogRecord(ProceedingJoinPoint task) throws Throwable {
        if (task == null) {
            return null;
        }
        Object object = task.getThis();
        String clazz = object != null ? object.getClass().getName() : "";
        dispatchEvent(this, task, clazz);
        return task.proceed();
    }

    /**
     * Logs the target's toString, or "NULL" when there is no target. Only the first argument's
     * toString is logged, or "NULL" when the argument array is null or empty.
     */
    public void logTargetAndArg(JoinPoint task) {
        if (task == null) {
            return;
        }
        Object target = task.getTarget();
        Object[] args = task.getArgs();
        SdkInitializer.logTargetEvent(target == null ? "NULL" : target.toString(), args == null || args.length == 0 ? "NULL" : args[0].toString());
    }

    /**
     * Same as logTargetAndArg, but it reports through logTargetEventCount.
     */
    public void logTargetAndArgCount(JoinPoint task) {
        if (task == null) {
            return;
        }
        Object target = task.getTarget();
        Object[] args = task.getArgs();
        SdkInitializer.logTargetEventCount(target == null ? "NULL" : target.toString(), args == null || args.length == 0 ? "NULL" : args[0].toString());
    }

    /**
     * Returns the method info only when a monitor exists, task.getSignature() is a MethodSignature and that MethodSignature has a
     * Method. In every other case with a non-null task, task.proceed() is called here and null is
     * returned, so callers must not call it again.
     */
    public final MethodSignature getMethodInfo(ProceedingJoinPoint task) throws Throwable {
        if (task == null) {
            return null;
        }
        if (ThreadManager.getMonitor() == null || !(task.getSignature() instanceof MethodSignature)) {
            task.proceed();
            return null;
        }
        MethodSignature methodProvider = (MethodSignature) task.getSignature();
        if (methodProvider.getMethod() == null) {
            task.proceed();
            return null;
        }
        return methodProvider;
    }


    /**
     * The order of checks matters: a CompoundButton is also a View, so (switch, true) must hit the
     * first branch to log its Boolean. For example, (view) logs index 0, (dialog, view) logs index
     * 1, ("tag", x) logs the string, and (42, "text") looks up resource 42. Anything else goes to
     * dispatchCharSequence.
     */
    public final void dispatchUiEvent(ProceedingJoinPoint task, String clazz) {
        Object[] args = task.getArgs();

        if (args.length >= 2
                && args[0] instanceof CompoundButton
                && (args[1] instanceof Boolean)) {
            hookViewClick(clazz, args);

        } else if (args.length >= 1
                && args[0] instanceof View) {
            hookUTCommonView(clazz, args, 0);

        } else if (args.length >= 2
                && args[0] instanceof Dialog) {
            hookUTCommonView(clazz, args, 1);

        } else if (args.length >= 2
                && args[0] instanceof String) {
            hookUTString(clazz, args[0]);

        } else if (args.length >= 2
                && args[0] instanceof Integer
                && (args[1] instanceof String)) {
            hookUTTextMenu(clazz, args[0]);

        } else {
            dispatchCharSequence(task, clazz);
        }
    }

    /**
     * Falls back to the first argument alone. A Boolean is logged as a value event, a CharSequence
     * as a text event, and anything else is not logged. A lone String lands here as text, since
     * the String branch above needs at least two arguments.
     */
    public final void dispatchCharSequence(ProceedingJoinPoint task, String clazz) {
        Object[] args = task.getArgs();

        if (args.length >= 1 && args[0] instanceof Boolean) {
            hookUTBoolean(clazz, args);

        } else if (args.length >= 1 && args[0] instanceof CharSequence) {
            hookUTText(clazz, (CharSequence) args[0]);
        }
    }


    public final void hookUTCommonView(String clazz, Object[] args, int position) {
        // Bounds and type are checked before the cast, because the caller's fixed index may not
        // hold a View. A failure is logged, and nothing is reported.
        if (position < 0 || position >= args.length) {
            HCLog.error(TAG, "hookUTCommonView array index out of bounds!");
            return;
        }
        Object object = args[position];
        if (object == null || !(object instanceof View)) {
            HCLog.error(TAG, "hookUTCommonView view is null or not instance of view");
            return;
        }
        View view = (View) object;
        int id = view.getId();
        // getResourceEntryName throws Resources.NotFoundException for an ID without an entry, such
        // as View.NO_ID. The exception is logged rather than rethrown, so invokeWithLog still
        // proceeds.
        try {
            String resourceEntryName = view.getResources().getResourceEntryName(id);
            SdkInitializer.logViewEvent(clazz, resourceEntryName);
        } catch (Resources.NotFoundException exception) {
            HCLog.error(TAG, "hookUTCommonView error: " + exception.toString());
        }
    }


    public final void hookUTText(String clazz, CharSequence object) {
        // The class name fills both of the first two parameters.
        SdkInitializer.logTextEvent(clazz, clazz, object);
    }


    public final void hookUTString(String clazz, Object object) {
        // The cast holds because dispatchUiEvent routes only String first arguments here.
        SdkInitializer.logViewEvent(clazz, (String) object);
    }

    /**
     * Logs the button's resource entry name with the Boolean second argument as "true" or "false".
     * An ID without an entry is logged as an error instead.
     */
    public final void hookViewClick(String clazz, Object[] args) {
        CompoundButton button = (CompoundButton) args[0];
        int id = button.getId();
        try {
            String resourceEntryName = button.getResources().getResourceEntryName(id);
            SdkInitializer.logValueEvent(clazz, resourceEntryName, String.valueOf(args[1]));
        } catch (Resources.NotFoundException exception) {
            HCLog.error(TAG, "viewClick " + exception.toString());
        }
    }

    public final void hookUTBoolean(String clazz, Object[] args) {
        // The class name serves as both class and name, and the Boolean becomes "true" or "false".
        SdkInitializer.logValueEvent(clazz, clazz, String.valueOf(args[0]));
    }

    public final void hookUTTextMenu(String clazz, Object object) {
        // Unboxes the Integer that dispatchUiEvent checked. The ID is resolved with the top
        // activity's resources, and nothing is logged when there is no top activity.
        int resId = (int) object;
        Context currentContext = ActivityTracker.getInstance().getTopActivity();
        if (currentContext == null) {
            return;
        }
        try {
            String resourceEntryName = currentContext.getResources().getResourceEntryName(resId);
            SdkInitializer.logViewEvent(clazz, resourceEntryName);
        } catch (Resources.NotFoundException exception) {
            HCLog.error(TAG, "hookUTTextMenu error: " + exception.toString());
        }
    }

    /**
     * Times task.proceed() and reports it when it runs longer than the TimeConsume limit, or 100 ms when
     * the method has no annotation. For onCreate a fixed 1000 ms threshold applies instead, and
     * the resumed activity's name is reported if one exists. For example, an onCreate of 300 ms
     * with limit 100 is not reported, but any other method taking 300 ms is.
     */
    public void monitorActivityTime(ProceedingJoinPoint task) throws Throwable {
        MethodSignature methodInfo = getMethodInfo(task);
        // A null result means getMethodInfo already proceeded the join point, so returning here
        // avoids running it twice.
        if (methodInfo == null) {
            return;
        }

        String className = methodInfo.getDeclaringType().getSimpleName();
        String methodName = methodInfo.getName();
        Method method = methodInfo.getMethod();

        TimeConsume anno = method.getAnnotation(TimeConsume.class);
        int alertLimit = anno == null ? 100 : anno.limit();

        // Measures wall-clock milliseconds around proceed; an exception from proceed skips the
        // report.
        long startTime = System.currentTimeMillis();
        task.proceed();
        long duration = System.currentTimeMillis() - startTime;

        if ("onCreate".equals(methodName)) {
            // The resumed activity's local class name, when there is one, replaces the declaring
            // class name. The report still carries alertLimit, although 1000 ms is the threshold
            // applied.
            Activity activity = ActivityTracker.getInstance().getResumeActivity();
            if (activity != null) {
                className = activity.getLocalClassName();
            }
            if (duration > 1000) {
                ThreadManager.getInstance().reportTimeConsume(className, methodName, duration, alertLimit);
            }
        } else if (duration > alertLimit) {
            ThreadManager.getInstance().reportTimeConsume(className, methodName, duration, alertLimit);
        }
    }

    /**
     * Same timing as monitorActivityTime, without the onCreate case. With the default limit of
     * 100, a 150 ms call is reported and a 100 ms call is not, since the check is strictly
     * greater.
     */
    public void monitorMethodTime(ProceedingJoinPoint task) throws Throwable{
        MethodSignature methodInfo = getMethodInfo(task);
        if (methodInfo == null) {
            return;
        }

        String className = methodInfo.getDeclaringType().getSimpleName();
        String methodName = methodInfo.getName();
        Method method = methodInfo.getMethod();

        TimeConsume anno = method.getAnnotation(TimeConsume.class);
        int alertLimit = anno == null ? 100 : anno.limit();

        long startTime = System.currentTimeMillis();
        task.proceed();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > alertLimit) {
            ThreadManager.getInstance().reportTimeConsume(className, methodName, duration, alertLimit);
        }
    }

    /**
     * The key is the class name joined directly to the method name, so overloads share one
     * rate-limit key. When the call is rate-limited, task.proceed() is skipped and null is returned.
     */
    public Object filterHook(ProceedingJoinPoint task) throws Throwable{
        if (task == null) {
            return null;
        }

        // Only method join points fit here; for any other signature the cast throws
        // ClassCastException.
        MethodSignature methodInfo = (MethodSignature) task.getSignature();

        // For example, class a.B and method run give the key a.Brun, with no separator.
        String methodSignature = methodInfo.getDeclaringType().getName() + methodInfo.getName();

        boolean isRateLimited = RateLimiter.isRateLimitedDefault(methodSignature);

        if (isRateLimited) {
            return null;
        }
        return task.proceed();
    }
}
