package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据会议锁
 */
public class DataConfLocker {
    private static final String TAG = "DataConfLocker";

    /**
     * Reentrant, so a task may call synchronouslyExecute again on the same thread without
     * deadlocking.
     */
    public static final Lock dataConfLock = new ReentrantLock();

    /**
     * 会议操作任务
     */
    public interface NamedTask extends Runnable {
        String getName();
    }

    /**
     * 同步执行，会等待获得锁之后再执行
     * @param task 会议操作任务
     */
    public static void synchronouslyExecute(NamedTask task) {
        try {
            // If the wait is interrupted, the task is skipped, the interrupt is logged and the interrupt flag is restored.
            dataConfLock.lockInterruptibly();
            HCLog.i(TAG, " synchronouslyExecute locked ," + " task : " + task + " , name : " + task.getName());
            try {
                task.run();
            } finally {
                // Unlock runs even when the task throws. The task's own exception still reaches
                // the caller, since only lock errors are caught.
                dataConfLock.unlock();
                HCLog.i(TAG, " synchronouslyExecute unlocked ," + " task : " + task + " , name : " + task.getName());
            }
        } catch (InterruptedException | IllegalMonitorStateException e) {
            // lockInterruptibly 与 unlock 出异常
            HCLog.i(TAG, " synchronouslyExecute error : " + e + " , task : " + task + " , name : " + task.getName());
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
