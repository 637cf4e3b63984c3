/*
 * Handles clicks on the speaking-language row of LanguageChannelActivity. onClick wraps the click
 * in a join point from the shared static part and passes a LanguageChannelActivityAction closure
 * to UiHook.invokeWithLog. handleClick always asks the presenter to show the speaking-language
 * list, with no enabled check.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import android.view.View;

import unnamed.LanguageChannelActivityAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpeakingLanguageClickListener implements View.OnClickListener {
    /**
     * Prepared once in the static initializer and shared by all instances.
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
            // Same argument order as handleClick: listener, view, join point.
            aspectManager.invokeWithLog(new LanguageChannelActivityAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler while the
            // original Throwable propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public SpeakingLanguageClickListener(LanguageChannelActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory;
        joinPointStaticPart = (factory = new Factory("LanguageChannelActivity.java", SpeakingLanguageClickListener.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity$2",
                "android.view.View", "view", "", "void"), 87);
    }

    public static final void handleClick(SpeakingLanguageClickListener speakingLanguageClickListener, View view,
            JoinPoint joinPoint) {
        LanguageChannelActivity.getPresenter(speakingLanguageClickListener.activity).showSpeakingLanguageList();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
