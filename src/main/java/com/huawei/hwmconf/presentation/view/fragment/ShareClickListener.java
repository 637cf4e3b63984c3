/*
 * Forwards taps on the SDK share view to the fragment's presenter, which posts a share event. The
 * tap goes through the same join-point logging path as the fragment's own onClick. The fragment is
 * held in a final field for the listener's lifetime.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import unnamed.UiHook;
import com.huawei.hwmsdk.common.ShareView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareClickListener implements ShareView.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final AudienceSpeakerFragment fragment;

    static {
        initStaticParts();
    }

    public static final void onClickBody(ShareClickListener listener, JoinPoint joinPoint) {
        // A null presenter, such as after releaseViews, means the tap is dropped. Unlike the
        // fragment's handler, there is no ClickThrottle check here.
        if (AudienceSpeakerFragment.getPresenter(listener.fragment) != null) {
            AudienceSpeakerFragment.getPresenter(listener.fragment).postShareEvent();
        }
    }

    public ShareClickListener(AudienceSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick() {
        // The join point has no argument because this onClick takes none. Throwables pass through
        // rethrow unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this);
            UiHook.getInstance().invokeWithLog(new ShareInvocationArgs(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initStaticParts() {
        // Runs once from the static block, so the metadata exists before the first tap.
        Factory factory = new Factory("AudienceSpeakerFragment.java", ShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment$1", "", "",
                        "", "void"), 151);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
