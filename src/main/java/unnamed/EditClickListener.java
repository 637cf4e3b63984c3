/*
 * Click listener for the status area of a virtual background item, which opens the edit action
 * through the same AspectJ plumbing. The static join point for onClick is created once in the
 * static initializer. Every click gets a fresh join point, wrapped with the listener and view in a
 * task for UiHook. handleClick passes the view on to the adapter's edit handler.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;

public class EditClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickTrace;

    public final VirtualBackgroundAdapter adapter;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickTrace, this, this, v);
            // The array order is listener, view, join point, which lines up with handleClick's
            // parameters.
            UiHook.getInstance().invokeWithLog(new ViewClickInvocation(
                new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public EditClickListener(VirtualBackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VirtualBackgroundAdapter.java", EditClickListener.class);
        clickTrace = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter$1",
            "android.view.View", "v", "", "void"), 82);
    }

    public static final void handleClick(EditClickListener listener, View v, JoinPoint joinPoint) {
        VirtualBackgroundAdapter.dispatchEditClick(listener.adapter, v);
    }

    /**
     * Lets any Throwable leave onClick as it was thrown: erasure makes the cast to T unchecked, so
     * checked exceptions pass without a declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
