/*
 * Click handler for the cloud recording pause/continue button that RecordStatusView builds for
 * hosts. Each instance holds the cloud record state from the refresh that created it, so one
 * button toggles in the direction of that state. onClick wraps the tap in an AspectJ join point
 * and a closure passed to UiHook.invokeWithLog. onClickBody chooses pause or resume on the view's
 * RecordStatusListener.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import unnamed.UiHook;
import android.view.View;

import com.huawei.hwmsdk.enums.CloudRecordState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 云录制暂停/继续按钮
 */
public class RecordStatusViewHelper implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every instance's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final RecordStatusView recordStatusView;
    /**
     * The state at the time of the last refresh. It is not updated later; a new refresh creates a
     * new helper with the new state.
     */
    public final CloudRecordState state;

    static {
        initStaticParts();
    }

    public RecordStatusViewHelper(RecordStatusView recordStatusView, CloudRecordState state) {
        this.recordStatusView = recordStatusView;
        this.state = state;
    }

    public static final void onClickBody(RecordStatusViewHelper clickListener, View v, JoinPoint joinPoint) {
        // Without a listener nothing happens. With one, a running recording is paused and a
        // suspended one is resumed. For example, a stopped or null state matches neither branch
        // and the tap is ignored.
        if (RecordStatusView.getListener(clickListener.recordStatusView) != null) {
            CloudRecordState recordState = clickListener.state;
            if (recordState == CloudRecordState.CLOUD_RECORD_RUNNING) {
                RecordStatusView.getListener(clickListener.recordStatusView).onPauseRecord();
            } else if (recordState == CloudRecordState.CLOUD_RECORD_SUSPEND) {
                RecordStatusView.getListener(clickListener.recordStatusView).onResumeRecord();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            // Same order as onClickBody's parameters: helper, clicked view, join point.
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new RecordPauseResumeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The hook's throwable propagates unchanged, checked ones included, though onClick
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 初始化切面连接点静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("RecordStatusView.java", RecordStatusViewHelper.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$3",
                "android.view.View", "v", "", "void"), 239);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Inferring T as RuntimeException lets the unchecked cast compile, so the throwable is
        // thrown unwrapped. The return type is never used except to let callers write throw.
        throw (T) throwable;
    }
}
