/*
 * Records a one-shot cancellation and passes it on to an optional listener and to an Android
 * CancellationSignal that is created only when first asked for. cancel sets the flag under the
 * lock, then runs the listener and cancels the platform signal outside it. While that runs,
 * cancelInProgress stays true, and notifyAll lets setOnCancelListener wait until the callbacks
 * finish. A signal or listener handed out or set after cancellation is cancelled or notified at
 * once, so late arrivals still see the cancel.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelableSignal {

    public interface OnCancelListener {

        void onCancel();
    }

    /**
     * 是否已取消（已经调了cancel）
     */
    public boolean canceled;
    public OnCancelListener onCancelListener;
    public Object cancellationSignal;
    public boolean cancelInProgress;

    public void cancel() {
        OnCancelListener listener;
        Object cancellationSignalObj;

        // Only the first call gets past this block, so cancel itself notifies the listener and the
        // signal at most once; later calls return at once.
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            cancelInProgress = true;
            listener = onCancelListener;
            cancellationSignalObj = cancellationSignal;
        }

        // Callbacks run without holding the lock, and the finally block clears cancelInProgress
        // even if one of them throws, so threads blocked in waitForCancelInProgress are always
        // released.
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (cancellationSignalObj != null) {
                CancellationSignalHelper.cancelSignal(cancellationSignalObj);
            }
        } finally {
            synchronized (this) {
                cancelInProgress = false;
                notifyAll();
            }
        }
    }

    public Object getCancellationSignal() {
        synchronized (this) {
            if (cancellationSignal == null) {
                cancellationSignal = CancellationSignalHelper.createSignal();
                if (canceled) {
                    CancellationSignalHelper.cancelSignal(cancellationSignal);
                }
            }
            return cancellationSignal;
        }
    }

    public boolean isCanceled() {
        synchronized (this) {
            return canceled;
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            waitForCancelInProgress();
            if (onCancelListener == listener) {
                return;
            }
            onCancelListener = listener;
            // A non-null listener set after cancellation is called right away, outside the lock,
            // and only after any running cancel has finished its callbacks.
            if (!canceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    /**
     * Must be called while holding this object's monitor, because wait requires it; interrupts are
     * swallowed and the loop keeps waiting until cancelInProgress is false.
     */
    public final void waitForCancelInProgress() {
        while (cancelInProgress) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
    }

    public static class CancellationSignalHelper {
        private CancellationSignalHelper() {
        }

        public static CancellationSignal createSignal() {
            return new CancellationSignal();
        }

        public static void cancelSignal(Object signal) {
            ((CancellationSignal) signal).cancel();
        }
    }
}
