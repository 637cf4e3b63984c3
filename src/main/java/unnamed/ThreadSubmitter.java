/*
 * Submits a Callable with a Handler callback, a group name and a ThreadPriority.
 */
package unnamed;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.util.concurrent.Callable;

public interface ThreadSubmitter {
    void submit(Callable<?> callable, Handler.Callback callback, String groupName, ThreadPriority threadPriority);
}
