/*
 * Turns each change of the camera switch in ConfAnonymousJoin into an AspectJ join point and a
 * CameraSwitchClosure, which it passes to UiHook.getInstance().invokeWithLog instead of acting
 * directly. The static handleCheckedChanged holds the reaction itself: it reports the new state to
 * the owning view's listener when one is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.CameraSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfAnonymousJoin$CameraSwitchListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Stays null until the static block runs; this field is declared above that block, so its
         * null initializer runs first and cannot overwrite the built value.
         */
        public static JoinPoint.StaticPart joinPoint1 = null;

        /**
         * The listener is read from this view at each change, so a later setListener call still
         * takes effect.
         */
        public final ConfAnonymousJoin confAnonymousJoin;

        static {
            initJoinPoints();
        }

        public ConfAnonymousJoin$CameraSwitchListener(ConfAnonymousJoin confAnonymousJoin) {
            this.confAnonymousJoin = confAnonymousJoin;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("ConfAnonymousJoin.java", ConfAnonymousJoin$CameraSwitchListener.class);
            joinPoint1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 65);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                JoinPoint point = Factory.makeJP(joinPoint1, this, this, buttonView, Conversions.booleanObject(isChecked));
                UiHook.getInstance().invokeWithLog(new CameraSwitchClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // The RuntimeException return type lets this be a throw statement, so the original
                // throwable propagates unwrapped even if it is checked.
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleCheckedChanged(ConfAnonymousJoin$CameraSwitchListener cameraSwitchListener, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
            // With no listener registered, the change is dropped, not queued.
            if (cameraSwitchListener.confAnonymousJoin.listener != null) {
                cameraSwitchListener.confAnonymousJoin.listener.onCameraSwitchChanged(isChecked);
            }
        }

        // 将受检异常原样抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
