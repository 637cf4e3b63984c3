/*
 * Schedules token-related work in three independent ways for a single process-wide instance.
 * postTask queues delayed Runnables on the main looper, tagged with a what code derived from the
 * conference id. startCountDown runs a CountDownTimer that calls the listener's refresh once when
 * it finishes. startTokenTimer runs a check every 10 minutes on the shared scheduled executor and
 * stops itself once no conference is current. cancelTask clears every pending handler message,
 * whatever id is given.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TokenTaskScheduler {

    public final static String TAG = "nx5";

    /**
     * Bound to the main looper, so posted commands run on the main thread.
     */
    public final Handler handler;

    public CountDownTimer countDownTimer;

    public ScheduledFuture<?> tokenTimerFuture;

    public Refreshable listener;

    public WeakReference<Activity> activity;

    public TokenTaskScheduler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first used, and class
     * initialisation makes that single creation thread-safe.
     */
    public static class InstanceHolder {
        public final static TokenTaskScheduler INSTANCE = new TokenTaskScheduler();

        private InstanceHolder() {
        }

        public static TokenTaskScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static TokenTaskScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    public void postTask(Runnable command, String confID, long delay) {
        Message msg = Message.obtain(handler, command);
        // The what code is the id's hashCode, so hasTask can find the task later; two ids with
        // equal hash codes share a code.
        msg.what = generateWhat(confID);
        handler.sendMessageDelayed(msg, delay);
    }

    public void cancelTask(String confID) {
        Logger.i(TAG, "cancelTask token isEmpty:%b", TextUtils.isEmpty(confID));
        // A null token removes all callbacks and messages on this handler, not just those for
        // confID; the id is used only in the log.
        handler.removeCallbacksAndMessages(null);
    }

    public final int generateWhat(String confID) {
        if (confID != null) {
            return confID.hashCode();
        } else {
            Logger.i(TAG, "generateWhat token == null");
            // Every null id maps to this same code, so tasks posted without an id cannot be told
            // apart.
            return TAG.hashCode();
        }
    }

    public boolean hasTask(String confID) {
        return handler.hasMessages(generateWhat(confID));
    }

    public void startCountDown(long leftTime) {
        // Cancels a running countdown first, so only one timer can call refresh.
        cancelCountDown();
        // The 5000 ms interval only drives log ticks; refresh is called once, when leftTime has
        // passed.
        countDownTimer = new CountDownTimer(leftTime, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.i(TAG, "onTick:%s", millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The listener is read at finish time, so one set after the countdown started is
                // still used; with none set, nothing is refreshed.
                Logger.i(TAG, "onFinish:%s", listener);
                if (listener != null) {
                    listener.refresh();
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * The activity that the delayed tasks were posted for; null drops it.
     */
    public void setActivity(Activity activity) {
        // Held weakly so this long-lived singleton does not keep a finished activity in memory.
        this.activity = activity == null ? null : new WeakReference<>(activity);
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 启动token检测定时器
     */
    public void startTokenTimer() {
        // Stopping first means a restart never leaves two repeating checks; the first check runs
        // 10 minutes after start, then every 10 minutes.
        stopTokenTimer();

        tokenTimerFuture = ThreadManager.getInstance().getScheduledExecutor()
                .scheduleAtFixedRate(this::ensureTokenTimer,
                        10L, 10L, TimeUnit.MINUTES);
    }

    /**
     * token定时检测
     */
    private void ensureTokenTimer() {
        Object conferenceID = ConferenceJoiner.getInstance()
                .getCurrentConferenceId();
        // The task cancels itself from inside its own run when no conference is current.
        if (conferenceID == null) {
            stopTokenTimer();
        } else {
            ConferenceJoiner.getInstance()
                    .checkTokenValid(this::onTokenChecked, "");
        }
    }

    private void onTokenChecked(boolean isvalid) {
        Logger.i(TAG, "checkTokenTimer:%b %s", isvalid, this);
    }

    public void stopTokenTimer() {
        ScheduledFuture<?> future = tokenTimerFuture;
        boolean cancel = false;
        if (future != null) {
            // cancel(true) may interrupt a check in progress; the field is cleared so a later
            // start begins fresh, and the local copy is kept for the log.
            cancel = future.cancel(true);
            tokenTimerFuture = null;
        }

        Logger.i(TAG, "stopTokenTimer:%s cancel:%b", future, cancel);
    }

}
