/*
 * Handles changes of the VMR resource switch in ConfCreate. onCheckedChanged boxes the new state
 * and passes the button, the state and a JoinPoint to the UiHook aspect inside a
 * VmrResourceCheckedClosure. dispatchCheckedChange forwards the state to setUseVmrResourceEnabled
 * only when ConfCreate has a listener. setUseVmrResourceSwitchChecked on ConfCreate takes the same
 * route whenever the switch state changes.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import app.common.conf.core.aspect.closure.VmrResourceCheckedClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VmrResourceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static part shared by all instances and built when the class is first loaded.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final ConfCreate confCreate;

    static {
        initJoinPoints();
    }

    public VmrResourceSwitchListener(ConfCreate confCreate) {
        this.confCreate = confCreate;
    }

    // AspectJ static part describing the onCheckedChanged execution join point
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfCreate.java", VmrResourceSwitchListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfCreate$3",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 189);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The boolean is boxed for the Object-typed JoinPoint arguments and the closure's
            // argument array.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            aspect.invokeWithLog(new VmrResourceCheckedClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Skips the call while no listener is set; otherwise it forwards the new checked state as it
     * is.
     */
    public static final void dispatchCheckedChange(VmrResourceSwitchListener vmrResourceSwitchListener, CompoundButton buttonView, boolean isChecked, JoinPoint point) {
        if (ConfCreate.getListener(vmrResourceSwitchListener.confCreate) != null) {
            ConfCreate.getListener(vmrResourceSwitchListener.confCreate).setUseVmrResourceEnabled(isChecked);
        }
    }

    /**
     * Passes any Throwable on unchanged, without wrapping it or declaring it, through an unchecked
     * generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
