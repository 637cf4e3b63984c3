/*
 * Handles clicks on the original-voice row of LanguageChannelActivity. onClick builds an AspectJ
 * join point from a static part prepared once when the class loads. It packs the listener, view
 * and join point into a closure and hands it to UiHook.invokeWithLog. handleClick opens the
 * presenter's original-voice list only while the row is enabled.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the original-voice option. Each click is wrapped in a join point and passed
 * to UiHook.aroundClick.
 */
public class SimulOriginClickListener implements View.OnClickListener {
    /**
     * Built by initJoinPoint in the static initializer and shared by every instance.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;
    public final LanguageChannelActivity activity;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is routed through the aspect's around advice.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            // The args order, listener then view then join point, matches the parameters of
            // handleClick.
            aspectManager.invokeWithLog(new SimulOriginClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached. It only lets onClick
            // rethrow a checked Throwable without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public SimulOriginClickListener(LanguageChannelActivity activity) {
        this.activity = activity;
    }

    public static final void handleClick(SimulOriginClickListener simulOriginClickListener, View view,
            JoinPoint joinPoint) {
        if (LanguageChannelActivity.getSimulOriginLayout(simulOriginClickListener.activity).isEnabled()) {
            LanguageChannelActivity.getPresenter(simulOriginClickListener.activity).showOriginalVoiceList();
        }
    }

    public static void initJoinPoint() {
        Factory factory;
        joinPointStaticPart = (factory = new Factory("LanguageChannelActivity.java", SimulOriginClickListener.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity$1",
                "android.view.View", "view", "", "void"), 76);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
