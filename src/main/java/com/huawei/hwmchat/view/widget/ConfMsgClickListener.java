package com.huawei.hwmchat.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.hwmsdk.R;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.ConfMsgClickClosure;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfMsgClickListener implements View.OnClickListener {

    /**
     * Filled by the static block before any click, for the UiHook around-advice.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        ajc$initializeJoinPointStaticParts();
    }

    public final BulletScreenLayout bulletScreenLayout;

    public ConfMsgClickListener(BulletScreenLayout bulletScreenLayout) {
        this.bulletScreenLayout = bulletScreenLayout;
    }

    // 点击事件交由 UiHook 切面处理，实际逻辑在 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        // The click goes through UiHook. The real work is in onClick_aroundBody0.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] closureArgs = {this, v, joinPoint};
            hook.invokeWithLog(new ConfMsgClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unwrapped. rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(ConfMsgClickListener listener, View v, JoinPoint joinPoint) {
        // This context comes from AppContextHolder. The fade transition is applied only when it
        // happens to be an Activity; otherwise navigation proceeds without it.
        Context context = AppContextHolder.getAppContext();
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");
        // The bubble is hidden after navigation is requested, so it is gone when the user comes
        // back.
        listener.bulletScreenLayout.hideForbiddenBubble();
        // 跳转到会议消息界面
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    public static void ajc$initializeJoinPointStaticParts() {
        Factory factory = new Factory("BulletScreenLayout.java", ConfMsgClickListener.class);
        onClickJoinPoint = factory.h("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenLayout$3", "android.view.View", "v",
                "", "void"), 435);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
