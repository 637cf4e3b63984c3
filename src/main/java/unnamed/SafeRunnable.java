/*
 * Wraps a Runnable so running it never lets a Throwable escape: a failure or a null task is logged
 * instead. runSafely applies the same guard to a runnable without wrapping it.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;

public class SafeRunnable implements Runnable {

    public Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    public static void runSafely(Runnable runnable) {
        if (null != runnable) {
            try {
                runnable.run();
            } catch (Throwable ex) {
                Logger.e("TaskWrapper", "runnable exec fail.");
                Logger.printSafeStackTrace(5, ex);
            }
        } else {
            Logger.e("TaskWrapper", "runnable is null.");
        }
    }

    @Override
    public void run() {
        runSafely(task);
    }
}
