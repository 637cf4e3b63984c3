/*
 * Works as an OkHttp interceptor that recovers from a 401 for a logged-in user on a path not in
 * blackList. The calling thread blocks on a latch while LoginInfoCache supplies a token on a
 * worker thread. If that token differs from the one sent, the request is resent with it. If it is
 * the same, the SDK is asked to refresh, and a TokenStateSubscriber waits for the new token. The
 * callbacks share results through one-element arrays (responses, successFlag, tokenStr), and
 * whichever branch finishes the retry counts the latch down.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.JoinPoint;

/**
 * AOP切面处理类，用于处理网络请求中的Token获取、替换等操作
 */
public class TokenAspect {
    public static final String tag = "TokenAspect";

    /**
     * Exact-match entries compared against request.url().encodedPath(). A 401 for a match is returned without
     * retry.
     */
    public final List<String> blackList = Arrays.asList("/v1/usg/acs/push-register");
    /**
     * A method reference bound to this instance; release installs it on HttpSender.
     */
    public Interceptor interceptor = this::intercept;

    public TokenAspect() {
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = chain.proceed(request);
        boolean shouldRetry = shouldRetry(request, response);
        // Retried requests carry a TokenAspect tag, so a second 401 on them is returned as is
        // rather than starting another retry.
        if (!shouldRetry || request.tag(TokenAspect.class) != null) {
            return response;
        }
        Response responseRet;
        // Locking on the class lets only one 401 recovery run at a time across all threads; others
        // wait here and then run their own retry.
        synchronized (TokenAspect.class) {
            HCLog.error(tag, "token auth failed. request url: " + request.url().encodedPath());

            CountDownLatch countDownLatch = new CountDownLatch(1);
            final Response[] responses = new Response[1];
            final boolean[] successFlag = retryRequest(request, countDownLatch, responses);

            try {
                // After an interruption the code goes on and reads successFlag as it stands at
                // that moment.
                countDownLatch.await();
            } catch (InterruptedException e) {
                HCLog.error(tag, "countDownLatch await failed:" + e.toString());
            }

            if (successFlag[0]) {
                HCLog.info(tag, "request retry success. request url:" + request.url().encodedPath());
                // The original 401 response is closed so its body is released before the retried
                // response replaces it.
                response.close();
                responseRet = responses[0];
            } else {
                HCLog.info(tag, "request retry failed. request url:" + request.url().encodedPath());
                responseRet = response;
            }
            return responseRet;
        }
    }

    /**
     * Runs on the worker thread for each token LoginInfoCache emits; tokenStr keeps that token so
     * TokenStateSubscriber can compare the refreshed one against it.
     */
    private void retryWithToken(String[] tokenStr, final Request request, CountDownLatch countDownLatch, Response[] responses, boolean[] successFlag, String token) throws Throwable {
        tokenStr[0] = token;
        boolean[] isUseAuthId = new boolean[1];
        Request[] requestArr = new Request[1];
        // A request with neither token header has nothing to replace, so the latch is released at
        // the end and the original 401 is kept.
        if (request.header("X-Auth-Token") != null || request.header("X-Access-Token") != null) {
            String oldToken = getRequestToken(request, isUseAuthId);
            if (!token.equals(oldToken)) {
                HCLog.warning(tag, "request retry. request url: " + request.url().encodedPath());
                attachToken(request, token, isUseAuthId, requestArr);
                // The call runs synchronously on the worker thread; an exception thrown here goes
                // to the error consumer in subscribeToken, which releases the latch.
                responses[0] = HttpSender.getClient().newCall(requestArr[0]).execute();
                successFlag[0] = true;
                countDownLatch.countDown();
                return;
            } else {
                HCLog.info(tag, "token was invalid. refresh token. old token: " + StringUtil.maskLongText(oldToken));
                final Object[] refHolder = new Object[1];
                // The subscriber holds refHolder so it can pass this same object to EventBus.getDefault().unregister()
                // when its event arrives.
                refHolder[0] = new TokenStateSubscriber(this, refHolder, tokenStr, countDownLatch, request, isUseAuthId, requestArr, responses, successFlag);
                EventBus.getDefault().register(refHolder[0]);
                // When the refresh starts, the latch is left for TokenStateSubscriber to release;
                // when it is refused, the subscriber is removed and the caller is released at
                // once.
                if (PrivateSdkApi.getLoginApi().refreshToken() != SDKERR.SDKERR_SUCCESS) {
                    HCLog.info(tag, "only allow to refresh once in 20s");
                    EventBus.getDefault().unregister(refHolder[0]);
                    countDownLatch.countDown();
                    return;
                }
                return;
            }
        }
        countDownLatch.countDown();
    }

    /**
     * Rewrites whichever header the original used, X-Auth-Token when isUseAuthId[0] is set, and
     * adds the tag that makes intercept skip retrying the new request.
     */
    public final void attachToken(Request request, String token, boolean[] isUseAuthId, Request[] requestArr) {
        if (isUseAuthId[0]) {
            requestArr[0] = request.newBuilder().header("X-Auth-Token", token).tag(TokenAspect.class, this).build();
        } else {
            requestArr[0] = request.newBuilder().header("X-Access-Token", token).tag(TokenAspect.class, this).build();
        }
    }

    /**
     * Returns the successFlag array at once; it is filled in later by the asynchronous callbacks.
     * The top activity is needed only to reach the Application that LoginInfoCache requires.
     */
    public final boolean[] retryRequest(Request request, final CountDownLatch countDownLatch, final Response[] responses) {
        final String[] tokenStr = new String[1];
        final boolean[] successFlag = new boolean[1];
        if (ActivityTracker.getInstance().getTopActivity() != null) {
            subscribeToken(request, countDownLatch, responses, tokenStr, successFlag, ActivityTracker.getInstance().getTopActivity().getApplication());
        } else {
            // nothing will retry the request, so release the waiting caller
            countDownLatch.countDown();
        }
        return successFlag;
    }

    /**
     * Prefers X-Auth-Token and sets isUseAuthId[0] when it is present, so a request with both
     * headers is treated as using X-Auth-Token.
     */
    public final String getRequestToken(Request request, boolean[] isUseAuthId) {
        if (request.header("X-Auth-Token") == null) {
            return request.header("X-Access-Token");
        }
        isUseAuthId[0] = true;
        return request.header("X-Auth-Token");
    }

    /**
     * Subscribes on the sub-thread scheduler; each emitted token goes to retryWithToken, and an
     * error is logged and releases the latch.
     */
    public final Disposable subscribeToken(final Request request, final CountDownLatch countDownLatch, final Response[] responses, final String[] tokenStr, final boolean[] successFlag, Application topActivity) {

        return LoginInfoCache.getInstance(topActivity).getLoginTokenObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe((v) -> retryWithToken(tokenStr, request, countDownLatch, responses, successFlag, v), e -> {
                    HCLog.error("TokenAspect", e.toString());
                    countDownLatch.countDown();
                });
    }

    public final boolean shouldRetry(Request request, Response response) {
        // Retries only when String.valueOf(response.code()) is "401", a login state exists and is not
        // logged out, and the request is not on blackList.
        if (!"401".equals(String.valueOf(response.code()))) {
            HCLog.info(tag, "not response code 401, do not retry");
            return false;
        } else {
            LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
            if (loginStateInfo != null && loginStateInfo.getLoginState() != LoginState.LOGIN_STATUS_UN_LOGIN) {
                // A null request skips the blackList check and is retried.
                if (request != null) {
                    for (String url : blackList) {
                        if (url.equals(request.url().encodedPath())) {
                            HCLog.info(tag, "url is on black list, do not retry");
                            return false;
                        }
                    }
                }
                return true;
            } else {
                HCLog.info(tag, "not login, do not retry");
                return false;
            }
        }
    }

    public static String getTag() {
        return tag;
    }

    /**
     * A static bridge that lets TokenStateSubscriber call attachToken on the shared instance.
     */
    public static void attachTokenWith(TokenAspect tokenAspect, Request request, String strVar, boolean[] isUseAuthId, Request[] requestArr) {
        tokenAspect.attachToken(request, strVar, isUseAuthId, requestArr);
    }

    /**
     * Set by the static initializer; if construction throws, the Throwable is kept in initError
     * instead.
     */
    public static TokenAspect instance;
    public static Throwable initError;

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static void initInstance() {
        instance = new TokenAspect();
    }

    /**
     * Throws NoAspectBoundException, with initError as its cause, when the static initializer left
     * instance null.
     */
    public static TokenAspect getInstance() {
        if (instance == null)
            throw new NoAspectBoundException("com.huawei.hwmbiz.aspect.TokenAspect", initError);
        return instance;
    }

    /**
     * Adds this instance's interceptor to HttpSender so requests sent through it get the 401
     * handling.
     */
    public void release(JoinPoint joinPoint) {
        HttpSender.addInterceptor(interceptor);
    }
}
