/*
 * Keeps one shared countdown timer for the process. start creates and runs a CountDownTimer only
 * when none exists, and each tick and finish is passed on to whichever listener was given most
 * recently. cancelTimer stops the timer and clears it, so that a later start builds a new one.
 */
package unnamed;

import android.os.CountDownTimer;

public class CountdownTimerManager {

    public volatile static CountdownTimerManager instance;

    public CountDownTimer timer;

    public TimerListener listener;

    public static synchronized CountdownTimerManager getInstance() {
        if (instance == null) {
            instance = new CountdownTimerManager();
        }
        return instance;
    }

    //取消倒计时
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so that the next start call creates a fresh timer.
        timer = null;
    }

    //开始倒计时   开始时间单位是毫秒
    public void start(TimerListener timerListener, long startTime, long interval) {
        this.listener = timerListener;
        // A second start while a timer exists only swaps the listener; its startTime and interval
        // are ignored until cancelTimer has cleared the timer.
        if (timer == null) {
            timer = new ListenerCountDownTimer(startTime, interval);
            timer.start();
        }
    }

    public interface TimerListener {

        //倒计时间隔回调
        void onTick(long millisUntilFinished);

        //倒计时完成
        void onFinished();
    }

    // Forwards the timer callbacks to the listener currently set on the manager
    public class ListenerCountDownTimer extends CountDownTimer {

        public ListenerCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reads the manager's listener field at callback time, so a listener replaced
            // mid-countdown receives the remaining ticks and the finish.
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
}
