/*
 * Handles clicks on MultiShareBar by passing each click, with a join point that describes it, to
 * UiHook.invokeWithLog inside a MultiShareBarCommand. onClickBody holds the effects of a click: it
 * posts MultiShareBarClickEvent, which makes MultiShareBarTip dismiss itself, and then opens the
 * sharer popup.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.view.View;

import unnamed.MultiShareBarClickEvent;
import unnamed.MultiShareBarCommand;
import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultiShareBarClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint;

    public final MultiShareBar owner;

    static {
        // Built once when the class loads and reused by every click as the static part of its join
        // point.
        Factory factory = new Factory("MultiShareBar.java", MultiShareBarClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.huawei.hwmconf.presentation.view.component.MultiShareBar$2",
                "android.view.View",
                "v",
                "",
                "void"), 89);
    }

    public MultiShareBarClickListener(MultiShareBar view) {
        owner = view;
    }

    // 点击的实际处理逻辑
    public static final void onClickBody(MultiShareBarClickListener listener, View view,
            JoinPoint joinPoint) {
        EventBus.getDefault().post(new MultiShareBarClickEvent());
        listener.owner.handleMultiShareBarClicked();
    }

    // 通过切面执行点击处理
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook hook = UiHook.getInstance();
            // Packed in the same order as the parameters of onClickBody.
            Object[] args = new Object[]{this, view, joinPoint};
            hook.invokeWithLog(new MultiShareBarCommand(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave onClick without
     * being declared; the throw at the call site only marks that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
