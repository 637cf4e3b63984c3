/*
 * Click handler for the host's start-cloud-recording button of RecordStatusView. A tap becomes an
 * AspectJ join point plus a closure handed to UiHook.invokeWithLog. onClickBody calls
 * onStartRecord on the view's RecordStatusListener.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import unnamed.UiHook;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 云录制开始按钮点击事件
 */
public class RecordStartClickListener implements View.OnClickListener {
    /**
     * Static join point descriptor, built once in the static initializer and shared by all
     * instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final RecordStatusView recordStatusView;

    static {
        initStaticParts();
    }

    public RecordStartClickListener(RecordStatusView recordStatusView) {
        this.recordStatusView = recordStatusView;
    }

    public static final void onClickBody(RecordStartClickListener clickListener, View v, JoinPoint joinPoint) {
        // When no RecordStatusListener is registered the click is silently ignored.
        if (RecordStatusView.getListener(clickListener.recordStatusView) != null) {
            RecordStatusView.getListener(clickListener.recordStatusView).onStartRecord();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            // Packs the listener, the clicked view and the join point in the same order
            // onClickBody takes them.
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new RecordStartClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook chain throws, without wrapping, so checked exceptions
            // escape an onClick that declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 初始化切面连接点静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("RecordStatusView.java", RecordStartClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$2",
                "android.view.View", "v", "", "void"), 213);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException, so the same throwable
        // is thrown unchanged. Nothing is ever returned; the return type only allows throw at the
        // call site.
        throw (T) throwable;
    }
}
