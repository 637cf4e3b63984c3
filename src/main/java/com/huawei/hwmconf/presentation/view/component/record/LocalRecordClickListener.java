/*
 * Click handler for the local recording entry of RecordStatusView. onClick builds an AspectJ join
 * point and passes it, together with this listener and the clicked view, in a closure to
 * UiHook.invokeWithLog. onClickBody forwards the tap to the view's
 * RecordStatusListener.onLocalRecordClick.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import unnamed.UiHook;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 本地录制
 */
public class LocalRecordClickListener implements View.OnClickListener {
    /**
     * Shared by every instance; the static initializer sets it once, before any constructor can
     * run.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final RecordStatusView recordStatusView;

    static {
        initStaticParts();
    }

    public LocalRecordClickListener(RecordStatusView recordStatusView) {
        this.recordStatusView = recordStatusView;
    }

    public static final void onClickBody(LocalRecordClickListener clickListener, View v, JoinPoint joinPoint) {
        // A view with no listener set makes the tap a no-op, so clicks before setListener are
        // dropped.
        if (RecordStatusView.getListener(clickListener.recordStatusView) != null) {
            RecordStatusView.getListener(clickListener.recordStatusView).onLocalRecordClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            // The order of the elements matches onClickBody's parameters: listener, clicked view,
            // join point.
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new LocalRecordClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook chain is rethrown as the same object, checked ones
            // included, although onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 初始化切面连接点静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("RecordStatusView.java", LocalRecordClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$6",
                "android.view.View", "v", "", "void"), 320);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the cast compiles and the same
        // throwable is thrown; the method never returns, and its return type only lets callers
        // write throw.
        throw (T) throwable;
    }
}
