/*
 * Runs a three-part network probe through the private SDK utils API and hands the outcome to one
 * FailureCallback. startDetecting stores the mode, address and callback. runDetection then runs on
 * an IO thread, clears the shared results, registers notifyCallback, starts the probe and blocks
 * on a latch with a count of three. notifyCallback fills the internet, server or firewall slot and
 * counts the latch down for each. When the wait ends, or the run fails or times out, the listener
 * is removed on the main thread and the callback, if still set, is answered.
 */
package com.huawei.hwmbiz.login.api.impl;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.hwmbiz.login.api.NetworkDetectionApi;
import com.huawei.hwmbiz.login.model.NetworkDetectionState;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.FailureCallback;
import unnamed.IntPair;
import unnamed.NetworkUtils;
import unnamed.PrivateSdkApi;
import unnamed.ApiInstanceCache;
import unnamed.ThreadManager;

public class NetworkDetectionApiImpl implements NetworkDetectionApi {

    /**
     * Uses the interface's simple name, so log lines read NetworkDetectionApi rather than this
     * class's name.
     */
    private static final String TAG = NetworkDetectionApi.class.getSimpleName();
    private final Application application;
    /**
     * Set by startDetecting and cleared by cancelDetecting; both end handlers check it for null
     * before use.
     */
    private FailureCallback<NetworkDetectionApiImpl.DetectionResults> callback;
    /**
     * The same DetectionResults instance is reused and handed to the callback on every run
     * that succeeds; runDetection clears it first.
     */
    private DetectionResults results = new NetworkDetectionApiImpl.DetectionResults();
    /**
     * Replaced on each run in runDetection and counted down from SDK notifications; notifyCallback
     * skips the count while this is still null.
     */
    private CountDownLatch latch;
    private int detectMode;
    private String serverAddress;

    public NetworkDetectionApiImpl(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    public static synchronized NetworkDetectionApi getInstance(@NonNull Application application) {
        return ApiInstanceCache.getInstance().getApi(NetworkDetectionApiImpl.class, application, true);
    }


    /**
     * the detection results for upper layer.
     */

    public static class DetectionResults {
        /**
         * Each slot stays null until a notification with the matching state arrives during the
         * current run.
         */
        private NetworkDetectionApiImpl.NetworkDetectionResult internetResult;
        private NetworkDetectionApiImpl.NetworkDetectionResult serverResult;
        private NetworkDetectionApiImpl.NetworkDetectionResult firewallResult;

        public NetworkDetectionApiImpl.NetworkDetectionResult getInternetResult() {
            return internetResult;
        }

        public NetworkDetectionApiImpl.NetworkDetectionResult getServerResult() {
            return serverResult;
        }

        public void setServerResult(NetworkDetectionApiImpl.NetworkDetectionResult serverResult) {
            this.serverResult = serverResult;
        }

        public void setInternetResult(NetworkDetectionApiImpl.NetworkDetectionResult internetResult) {
            this.internetResult = internetResult;
        }

        public void setFirewallResult(NetworkDetectionResult firewallResult) {
            this.firewallResult = firewallResult;
        }

        public NetworkDetectionApiImpl.NetworkDetectionResult getFirewallResult() {
            return firewallResult;
        }
    }

    // 网络质量检测
    public static class NetworkDetectionResult implements Serializable {
        private static final long serialVersionUID = -4234101834288700207L;
        private int currentState;
        public int averageDelay;
        public UtilsNetDetectQos result;
    }

    // SDK网络探测结果回调信息
    private PrivateUtilsNotifyCallback notifyCallback = new PrivateUtilsNotifyCallback() {
        @Override
        public void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult) {
            // A null report is dropped before it touches the latch, so it neither fills a slot nor
            // advances the wait.
            if (utilsNetDetectResult == null) {
                return;
            }

            NetworkDetectionResult result = new NetworkDetectionResult();
            result.currentState = utilsNetDetectResult.getCurrentState();
            result.averageDelay = utilsNetDetectResult.getAverageDelay();
            result.result = utilsNetDetectResult.getResult();
            // Progress, as the current and total state, is posted on the default EventBus for
            // every non-null notification, including states not tracked below.
            IntPair pair = new IntPair(utilsNetDetectResult.getCurrentState(), utilsNetDetectResult.getTotalState());
            EventBus.getDefault().post(pair);

            // Only these three states count the latch down. Each matching notification counts
            // once, so any three, for example two internet and one server, open the wait.
            if (utilsNetDetectResult.getCurrentState() == NetworkDetectionState.INTERNET_DETECTION.getCode()) {
                if (results != null) {
                    results.setInternetResult(result);
                }
                if (latch != null) {
                    latch.countDown();
                }
            } else if (utilsNetDetectResult.getCurrentState() == NetworkDetectionState.SERVER_DETECTION.getCode()) {
                if (results != null) {
                    results.setServerResult(result);
                }
                if (latch != null) {
                    latch.countDown();
                }
            } else if (utilsNetDetectResult.getCurrentState() == NetworkDetectionState.FIREWALL_DETECTION.getCode()) {
                if (results != null) {
                    results.setFirewallResult(result);
                }
                if (latch != null) {
                    latch.countDown();
                }
            }

            // Locks the anonymous callback instance so one notification's log lines are not
            // interleaved with another's.
            synchronized (this) {
                HCLog.info(TAG, "getAverage_delay: " + utilsNetDetectResult.getAverageDelay());
                HCLog.info(TAG, "getCurrent_state: " + utilsNetDetectResult.getCurrentState());
                HCLog.info(TAG, "getTotal_state: " + utilsNetDetectResult.getTotalState());
                HCLog.info(TAG, "getDiscard: " + utilsNetDetectResult.getDiscard());
                HCLog.info(TAG, "getIs_proxy: " + utilsNetDetectResult.getIsProxy());
                HCLog.info(TAG, "getIs_return: " + utilsNetDetectResult.getIsReturn());
                HCLog.info(TAG, "getSn: " + utilsNetDetectResult.getSn());
                HCLog.info(TAG, "name: " + utilsNetDetectResult.getResult().name());
            }

            // Every non-null notification is reported here, tagged with the mode and address from
            // the latest startDetecting call; neither value is passed to the SDK probe.
            ThreadManager.getInstance().reportNetDetectResult(detectMode, serverAddress, utilsNetDetectResult.getResult().name(),
                    utilsNetDetectResult.getCurrentState(), utilsNetDetectResult.getAverageDelay(), utilsNetDetectResult.getMaxDelay(),
                    utilsNetDetectResult.getMinDelay(), utilsNetDetectResult.getDiscard());
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void startDetecting(int detectMode, String serverAddress,
                               FailureCallback<NetworkDetectionApiImpl.DetectionResults> callback) {
        // These fields are shared by all runs, so a call made while an earlier run is still
        // waiting replaces the callback and tags for both runs.
        this.detectMode = detectMode;
        this.serverAddress = serverAddress;
        this.callback = callback;
        LocalIpUtils.INSTANCE.setLocalIpAndRegisterNetworkObserver(AppContextHolder.getAppContext());
        // runDetection blocks, so it runs on the IO scheduler. If it has not returned within 10
        // seconds, the timeout sends an error into onDetectionFail. Both end handlers run on the
        // main thread.
        Observable.fromCallable(this::runDetection)
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetectionSucceed, this::onDetectionFail);
    }

    @Override
    public void cancelDetecting() {
        // Only drops the callback. A running probe and its wait continue, and the listener is
        // still removed when the run ends, but nothing is delivered.
        this.callback = null;
    }

    private Boolean runDetection() throws Exception {
        // The results object is reused, so it is cleared first and no slot carries a value from an
        // earlier run.
        results.setServerResult(null);
        results.setInternetResult(null);
        results.setFirewallResult(null);
        // one count each for the internet, server and firewall detection results
        latch = new CountDownLatch(3);

        NetworkType networkType = NetworkUtils.getNetworkType(application);

        // The exception becomes an onError, so the callback gets onFailed(-1, "no network!") and
        // no SDK listener is added.
        if (networkType == NetworkType.NETWORK_NO) {
            throw new IllegalArgumentException("no network!");
        } else {
            // The listener is registered before netDetect so that no early notification is missed.
            PrivateSdkApi.getUtilsApi().addNotifyCallback(notifyCallback);
            PrivateSdkApi.getUtilsApi().netDetect(0, null);
            try {
                // Blocks until three tracked notifications arrive; the timeout set in
                // startDetecting bounds how long callers wait.
                latch.await();
            } catch (InterruptedException e) {
                HCLog.warning(TAG, "InterruptedException");
            }
            return true;
        }
    }

    private void onDetectionSucceed(Boolean completed) throws Throwable {
        HCLog.info(TAG, "network detecting succeed");
        // Removing the listener here and in onDetectionFail stops later SDK notifications from
        // touching results or the latch.
        PrivateSdkApi.getUtilsApi().removeNotifyCallback(notifyCallback);
        if (callback != null) {
            // Hands over the shared results object itself, which the next runDetection clears.
            callback.onSuccess(results);
        }
    }

    private void onDetectionFail(Throwable error) throws Throwable {
        HCLog.error(TAG, "network detecting fail: " + error.getMessage());
        PrivateSdkApi.getUtilsApi().removeNotifyCallback(notifyCallback);
        if (callback != null) {
            // Every failure, whether no network, a timeout or another error, reaches the callback
            // with code -1 and the error's message.
            callback.onFailed(-1, error.getMessage());
        }
    }
}
