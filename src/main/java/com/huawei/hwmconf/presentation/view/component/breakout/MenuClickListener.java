/*
 * Click listener for the bubble itself, installed by
 * BreakoutBubbleTipMenuLayout.initClickListener. The static onClickBody hides the bubble's tip and
 * then calls the layout's onUserClick hook, which only logs in the base layout. onClick hands
 * UiHook a closure built from the view and an AspectJ join point.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.view.View;

import unnamed.BubbleTipClickTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MenuClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;

    static {
        initStaticPart();
    }

    public static final void onClickBody(MenuClickListener listener, View v, JoinPoint joinPoint) {
        // The tip is hidden before the hook runs, so an override of onUserClick sees it already
        // hidden.
        listener.layout.showTip(false);
        listener.layout.onUserClick();
    }

    @Override
    public void onClick(View v) {
        // 点击逻辑经由切面执行
        try {
            // The single View argument is passed straight to makeJP, with no array.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            // The array follows onClickBody's parameter order: listener, view, join point.
            Object[] args = {this, v, joinPoint};
            hook.invokeWithLog(new BubbleTipClickTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public MenuClickListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(View) for the join points made in
        // onClick.
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", MenuClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$3",
                "android.view.View", "v", "", "void"), 289);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
