/*
 * A worker thread drains a bounded queue of InteractionResponse objects. For each one it reports
 * the result code to UploadManager and then hands the response to the listener. getInstance
 * creates a shared instance lazily with double-checked locking on a volatile field. newInstance
 * replaces that instance with a fresh thread that keeps the old listener, since a Java Thread can
 * be started only once. The loop runs only while running is true and AgentServiceState.isConnected
 * holds, so listener and running must be set before start().
 */
package unnamed;

import com.huawei.hms5gkit.agentservice.interaction.InteractionResponse;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MsgSendThread extends Thread {
    /**
     * Holds at most 1000 pending responses; past that, offer fails and put blocks.
     */
    public LinkedBlockingQueue<InteractionResponse> queue = new LinkedBlockingQueue<>(1000);
    public boolean running;
    public InteractionResponseCallback listener;
    public static volatile MsgSendThread instance;

    public static MsgSendThread getInstance() {
        if (instance == null) {
            synchronized (MsgSendThread.class) {
                if (instance == null) {
                    instance = new MsgSendThread();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument throws inside the try and is logged, and the new instance is still returned,
     * without a listener. Items queued on the old thread are not carried over.
     */
    public static synchronized MsgSendThread newInstance(MsgSendThread msgSendThread) {
        try {
            instance = new MsgSendThread();
            instance.listener = msgSendThread.listener;
        }
        catch (Exception exception) {
            HaLog.error("getNewInstance exception " + exception.getMessage());
        }
        return instance;
    }

    @Override
    public void run() {
        HaLog.debug("MsgSendThread run.");
        // Without a listener or a connection, the thread clears running and ends at once.
        if (this.listener == null) {
            this.running = false;
            return;
        }
        if (!AgentServiceState.isConnected) {
            this.running = false;
            return;
        }
        while (AgentServiceState.isConnected && this.running) {
            try {
                // The 1-second timeout lets the loop recheck isConnected and running at least once
                // a second, even while the queue stays empty.
                InteractionResponse interactionResponse = this.queue.poll(1000L, TimeUnit.MILLISECONDS);
                if (interactionResponse != null) {
                    try {
                        UploadManager.getInstance().uploadHaInfos(interactionResponse.getResultCode());
                    }
                    catch (Exception exception) {
                        HaLog.error("uploadHAInfos exception " + exception.getMessage());
                    }
                    // Upload errors are swallowed above, but an exception thrown by the listener
                    // is not caught and ends run.
                    this.listener.onInteractionResponse(interactionResponse);
                    continue;
                }
            }
            catch (InterruptedException interruptedException) {
                HaLog.error("Msg poll exception");
                this.running = false;
                break;
            }
        }
    }
}
