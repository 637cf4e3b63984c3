/*
 * Base class for check-change listeners whose callback is routed through the UiHook aspect before
 * reaching subclass code. The join point static part is built once in the static initializer and
 * shared by all instances. onCheckedChanged packs the listener, button and boxed flag into a join
 * point and closure for UiHook.invokeWithLog. dispatchCheckedChanged is the static step that calls
 * the abstract onButtonChecked, the only method a subclass implements.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public abstract class OnCompoundButtonCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned once by initJoinPoint when the class loads; every call of onCheckedChanged reuses
     * it.
     */
    public static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    // Woven entry point: the call is routed through the trace aspect, which ends in onButtonChecked
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), jp};
            aspect.invokeWithLog(new OnCheckedChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect chain, checked or not, leaves this method unwrapped
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static void initJoinPoint() {
        Factory factory;
        joinPoint = (factory = new Factory("OnCompoundButtonCheckChangeListener.java", OnCompoundButtonCheckChangeListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmcommonui.utils.OnCompoundButtonCheckChangeListener",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 13);
    }

    public static final void dispatchCheckedChanged(OnCompoundButtonCheckChangeListener listener, CompoundButton buttonView,
            boolean isChecked, JoinPoint jp) {
        listener.onButtonChecked(buttonView, isChecked);
    }

    public abstract void onButtonChecked(CompoundButton buttonView, boolean isChecked);

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked exception be thrown from a method that does
        // not declare it; the method never actually returns.
        throw (T) thrown;
    }
}
