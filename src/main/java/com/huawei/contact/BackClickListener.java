/*
 * Handles a tap on the search page's back control. onClick wraps the tap in an AspectJ join point
 * and hands it to UiHook. The static onBackClicked does the page work: it closes the show-all
 * panel if it is visible, otherwise it hides the keyboard and finishes the activity.
 */
package com.huawei.contact;

import android.view.View;

import unnamed.UiHook;
import unnamed.ContactSearchItemTask;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 点击回退事件
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * The static block builds this once when the class loads, so it is set before any listener
     * exists, and every click reuses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final ContactSearchActivity activity;

    static {
        initJoinPoints();
    }

    public BackClickListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The click runs through UiHook with a join point. The page behaviour itself is
            // in onBackClicked.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspectManager = UiHook.getInstance();
            // The order of listener, view and join point matches the parameters of onBackClicked.
            Object[] args = {this, view, joinPoint};
            aspectManager.invokeWithLog(new ContactSearchItemTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackClicked(BackClickListener backClickListener, View view, JoinPoint joinPoint) {
        if (backClickListener.activity.showAllLayout.getVisibility() == View.VISIBLE) {
            backClickListener.activity.hideShowAllPanel();
            return;
        }
        backClickListener.activity.hideSoftInput();
        backClickListener.activity.finish();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ContactSearchActivity.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.contact.ContactSearchActivity$1", "android.view.View", "v", "", "void"), 141);
    }

    // 原样抛出切面调用中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
