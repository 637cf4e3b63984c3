package com.huawei.hwmchat.view.fragment;

import android.view.View;

import unnamed.UiHook;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import unnamed.PrivateChatSelectCall;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the title back view. A click only forwards backToChat to the fragment's listener.
 */
public class PrivateChatBackClickListener implements View.OnClickListener {
    public final PrivateChatSelectFragment fragment;

    /**
     * 切面对象
     */
    public static JoinPoint.StaticPart joinPointSignature;

    /**
     * The signature is built once in the static initializer and shared by all instances. Its
     * arguments are passed through as given.
     */
    public static void initAspect() {
        Factory factory = new Factory("PrivateChatSelectFragment.java", PrivateChatBackClickListener.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment$3", "android.view.View", "v", "", "void"), 102);
    }

    /**
     * 点击处理经切面执行，实际逻辑见 {@link #onClickAdvice}
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, v);
            UiHook manager = UiHook.getInstance();
            Object[] objectArr = new Object[]{this, v, joinPoint};
            // The click body runs inside UiHook.proceedAround, which receives this
            // listener, the view and the join point in that order.
            manager.invokeWithLog(new PrivateChatSelectCall(objectArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public PrivateChatBackClickListener(PrivateChatSelectFragment privateChatSelectFragment) {
        this.fragment = privateChatSelectFragment;
    }

    public static final void onClickAdvice(PrivateChatBackClickListener clickListener, View view, JoinPoint joinPoint) {
        // With no listener set, the click has no effect.
        if (PrivateChatSelectFragment.getListener(clickListener.fragment) != null) {
            PrivateChatSelectFragment.Listener listener = PrivateChatSelectFragment.getListener(clickListener.fragment);
            listener.backToChat();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initAspect();
    }

}
