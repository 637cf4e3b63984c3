/*
 * Click handler for the attendee's request-recording button of RecordStatusView. onClick wraps the
 * tap in an AspectJ join point and a closure for UiHook.invokeWithLog. onClickBody asks the view's
 * RecordStatusListener to request recording.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import unnamed.UiHook;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 请求录制权限
 */
public class RecordRequestClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer when the class loads; every onClick reuses it to build
     * its join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final RecordStatusView recordStatusView;

    static {
        initStaticParts();
    }

    public RecordRequestClickListener(RecordStatusView recordStatusView) {
        this.recordStatusView = recordStatusView;
    }

    public static final void onClickBody(RecordRequestClickListener clickListener, View v, JoinPoint joinPoint) {
        // With no listener set on the view the tap does nothing.
        if (RecordStatusView.getListener(clickListener.recordStatusView) != null) {
            RecordStatusView.getListener(clickListener.recordStatusView).onRequestRecord();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            // The elements are in onClickBody's parameter order: listener, view, join point.
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new RecordRequestClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables from the hook both propagate unchanged, without
            // onClick declaring them.
            throw sneakyThrow(throwable);
        }
    }

    // 初始化切面连接点静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("RecordStatusView.java", RecordRequestClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$5",
                "android.view.View", "v", "", "void"), 276);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast makes the compiler treat the throwable as the inferred
        // RuntimeException, so it passes through unwrapped. The declared return value is never
        // produced and exists only so callers can use throw.
        throw (T) throwable;
    }
}
