/*
 * Handles the microphone switch the same way as the camera switch. Each checked-state change
 * becomes a join point and a MicSwitchClosure, which go to UiHook.getInstance().invokeWithLog. The
 * static handleCheckedChanged forwards the state to the owning view's onMicSwitchChanged when a
 * listener exists.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.MicSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfAnonymousJoin$MicSwitchListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Built once at class load by the static block below, which must stay after this
         * declaration so the null initializer does not reset it.
         */
        public static JoinPoint.StaticPart joinPoint2 = null;

        public final ConfAnonymousJoin confAnonymousJoin;

        static {
            initJoinPoints();
        }

        public ConfAnonymousJoin$MicSwitchListener(ConfAnonymousJoin confAnonymousJoin) {
            this.confAnonymousJoin = confAnonymousJoin;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("ConfAnonymousJoin.java", ConfAnonymousJoin$MicSwitchListener.class);
            joinPoint2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin$2", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 74);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // The listener is passed as both this and target, and the boolean is boxed; the
                // closure's Object array carries the same values plus the join point, in that
                // order.
                JoinPoint point = Factory.makeJP(joinPoint2, this, this, buttonView, Conversions.booleanObject(isChecked));
                UiHook.getInstance().invokeWithLog(new MicSwitchClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleCheckedChanged(ConfAnonymousJoin$MicSwitchListener micSwitchListener, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
            // Reads the listener at call time, so registering it after the switches are wired
            // still works.
            if (micSwitchListener.confAnonymousJoin.listener != null) {
                micSwitchListener.confAnonymousJoin.listener.onMicSwitchChanged(isChecked);
            }
        }

        // 将受检异常原样抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
