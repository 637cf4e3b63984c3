/*
 * Acts as a one-shot EventBus subscriber that TokenAspect.retryWithToken registers after asking
 * the SDK to refresh the token. When a LoginTokenHolder event arrives, it unregisters itself. If
 * the delivered token is non-empty and differs from the one already tried, it resends the request
 * with it on a worker thread. It then fills the shared response and flag arrays and releases the
 * latch that TokenAspect.intercept waits on. Otherwise it only releases the latch.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;

public class TokenStateSubscriber {
    public final TokenAspect tokenAspect;
    /**
     * Holds this subscriber itself, the same object that was passed to register, so it can
     * unregister.
     */
    public final Object[] refHolder;
    /**
     * Holds the token TokenAspect already tried, used to tell whether the event brings a new one.
     */
    public final String[] tokenHolder;
    public final CountDownLatch latch;
    public final Request request;
    public final boolean[] usedAuthFlag;
    public final Request[] requestHolder;
    public final Response[] responses;
    public final boolean[] successFlag;

    /**
     * Runs on the worker thread; an exception from execute reaches the error consumer in
     * subscriberTokenState, which releases the latch.
     */
    private void retryWithRefreshedToken(Request originalRequest, boolean[] isUseAuthId, Request[] requestArr, Response[] responseArr, boolean[] success, CountDownLatch countDownLatch, String token) throws Throwable {
        HCLog.info(TokenAspect.getTag(), "request with refreshedToken, url: " + originalRequest.url().encodedPath());
        TokenAspect.attachTokenWith(tokenAspect, originalRequest, token, isUseAuthId, requestArr);
        responseArr[0] = HttpSender.getClient().newCall(requestArr[0]).execute();
        success[0] = true;
        countDownLatch.countDown();
    }

    public TokenStateSubscriber(TokenAspect tokenAspect, Object[] refHolder, String[] tokenStr, CountDownLatch countDownLatch, Request request, boolean[] isUseAuthId, Request[] requests, Response[] responses, boolean[] success) {
        this.tokenAspect = tokenAspect;
        this.refHolder = refHolder;
        this.tokenHolder = tokenStr;
        this.latch = countDownLatch;
        this.request = request;
        this.usedAuthFlag = isUseAuthId;
        this.requestHolder = requests;
        this.responses = responses;
        this.successFlag = success;
    }

    /**
     * Events arrive on the main thread, so the network call is moved to the sub-thread scheduler
     * through Observable.just.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberTokenState(LoginTokenHolder refreshedToken) throws IOException {
        // oldToken receives the value from the event and stays null when the event itself is null.
        String oldToken = null;
        if (refreshedToken != null) {
            oldToken = refreshedToken.getValue();
        }
        // Unregistering before handling the event means a later token event cannot start a second
        // retry.
        EventBus.getDefault().unregister(refHolder[0]);

        // An empty token, or one equal to the token already tried, releases the latch without a
        // retry, so intercept returns the original 401.
        if (!TextUtils.isEmpty(oldToken) && !oldToken.equals(tokenHolder[0])) {
            Observable.just(oldToken).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(v -> retryWithRefreshedToken(request, usedAuthFlag, requestHolder, responses, successFlag, latch, v),
                            e -> {
                                HCLog.error("TokenAspect", e.toString());
                                latch.countDown();
                            });
        } else {
            latch.countDown();
        }
    }
}
