/*
 * Click listener for the delete button of a virtual background item, routed through AspectJ
 * join-point plumbing before it reaches the adapter. A static join point describing onClick is
 * built once when the class loads. Each click builds its own join point, bundles it with the
 * listener and view, and hands that task to UiHook. handleClick forwards the view to the adapter's
 * delete handler.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;

public class DeleteClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickTrace;

    public final VirtualBackgroundAdapter adapter;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickTrace, this, this, v);
            // The state array holds this listener, the clicked view and the join point, in the
            // same order as handleClick's parameters.
            UiHook.getInstance().invokeWithLog(new BindViewTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public DeleteClickListener(VirtualBackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VirtualBackgroundAdapter.java", DeleteClickListener.class);
        clickTrace = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter$2",
            "android.view.View", "v", "", "void"), 89);
    }

    public static final void handleClick(DeleteClickListener listener, View v, JoinPoint joinPoint) {
        VirtualBackgroundAdapter.dispatchDeleteClick(listener.adapter, v);
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not. The generic cast is erased, so no
     * throws clause is needed, and the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
