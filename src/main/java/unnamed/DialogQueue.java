/*
 * Static first-in, first-out queue of dismissible dialogs. dismissFirst removes the head and
 * dismisses it, and does nothing when the queue is empty. remove drops a dialog without dismissing
 * it.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DialogQueue {
    public static Queue<DismissibleDialog> queue = new LinkedBlockingQueue<>();

    public static void dismissFirst() {
        if (!queue.isEmpty()) {
            queue.remove().dismiss();
        }
    }

    public static void enqueue(DismissibleDialog dismissibleDialog) {
        queue.add(dismissibleDialog);
    }

    public static int pendingCount() {
        return queue.size();
    }

    public static void remove(DismissibleDialog dismissibleDialog) {
        queue.remove(dismissibleDialog);
    }
}
