/*
 * Debounces channel changes: each request stores the channel id and restarts a 300 ms delayed
 * task, whose message to the handler ends with the listener receiving the latest stored id.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

/**
 * 频道刷新延迟器
 */
public class ChannelRefresher implements DelayHandler.HandlerCallback {

    public DelayHandler handler;

    public String pendingChannelId;

    public Listener listener;

    public RefreshTask refreshTask = new RefreshTask();

    public ChannelRefresher(Looper looper) {
        handler = new DelayHandler(looper, this);
    }

    /**
     * Removing the queued task first means calls at 0 and 200 ms give one report, about 500 ms in,
     * carrying the second id.
     */
    public void scheduleRefresh(String channelId) {
        this.pendingChannelId = channelId;
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        handler.postDelayed(refreshTask, 300);
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener set yet, the change goes unreported.
        if (listener != null) {
            listener.onChannelChanged(pendingChannelId);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public class RefreshTask implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    public interface Listener {
        void onChannelChanged(String channelId);
    }
}
