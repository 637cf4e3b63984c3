/*
 * Handles taps on VideoPlayerTipView's play button. onClick builds a join point and passes this
 * listener, the view and the join point to UiHook inside a PlayButtonClickClosure. While a screen
 * share is active, handleClick only logs the tap. Otherwise it posts a PlaceholderHolder event,
 * clears ConfUIState's sharing flag and hides the tip view.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import unnamed.ConfUIState;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;
import unnamed.PlaceholderHolder;
import org.aspectj.runtime.reflect.Factory;

public class PlayButtonClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;

    public final VideoPlayerTipView tipView;

    static {
        initStaticPart();
    }

    public PlayButtonClickListener(VideoPlayerTipView tipView) {
        this.tipView = tipView;
    }

    public static final void handleClick(PlayButtonClickListener clickListener, View v, JoinPoint joinPoint) {
        // Reads the live share state from the native API rather than ConfUIState's flag.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            HCLog.info(VideoPlayerTipView.getLogTag(), "click video player tip IsSharing");
        } else {
            EventBus.getDefault().post(new PlaceholderHolder());
            ConfUIState.getInstance().setSharing(false);
            clickListener.tipView.setVisibility(View.GONE);
        }
        // Logged on both branches, after the sharing message when that branch ran.
        HCLog.info(VideoPlayerTipView.getLogTag(), "click video player tip");
    }

    // The click is passed through the UI aspect, which then runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            hook.invokeWithLog(new PlayButtonClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs once from the static block and builds the onClick description used by every join point
     * made in onClick.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("VideoPlayerTipView.java", PlayButtonClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerTipView$1",
                        "android.view.View", "v", "", "void"), 52);
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, propagates unchanged out of
     * onClick.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
