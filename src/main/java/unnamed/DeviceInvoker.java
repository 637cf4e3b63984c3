/*
 * Runs an audio route provider's query on one background thread and waits at most timeoutMillis
 * (3000 by default) for the answer. Any interruption, provider exception or timeout becomes
 * EXECUTE_TIMEOUT. getInstance lazily creates one shared invoker, and executeCommand is
 * synchronized, so callers take turns and each waits for its own task.
 */
package unnamed;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DeviceInvoker {

    public static DeviceInvoker instance;

    public final ExecutorService executor;

    /**
     * Public and mutable; each executeCommand call reads the current value.
     */
    public long timeoutMillis;

    public DeviceInvoker() {
        executor =  Executors.newSingleThreadExecutor();
        timeoutMillis = 3000;
    }

    public static DeviceInvoker getInstance() {
        synchronized (DeviceInvoker.class) {
            if (instance == null) {
                instance = new DeviceInvoker();
            }
            return instance;
        }
    }

    public synchronized DeviceReturnType executeCommand(AudioRouteProvider provider) {
        DeviceReturnType result;
        FutureTask<DeviceReturnType> futureTask = new FutureTask<>(new Callable<DeviceReturnType>() {
            @Override
            public DeviceReturnType call() throws Exception {
                return provider.getRouteResult();
            }
        });
        executor.execute(futureTask);
        try {
            result = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // cancel(true) tries to interrupt the worker; if the provider ignores the interrupt,
            // later commands queue behind it on the single thread.
            futureTask.cancel(true);
            LogHelper.info("DeviceInvoker ", "executeCommand TimeoutException!");
            result = DeviceReturnType.EXECUTE_TIMEOUT;
        }
        LogHelper.info("DeviceInvoker ", "executeCommand result = " + result);
        return result;
    }
}
