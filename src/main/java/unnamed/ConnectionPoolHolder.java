package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one ConnectionPoolDelegate. The no-arg form allows at most 5 idle connections, each kept
 * alive for 5 minutes.
 */
public final class ConnectionPoolHolder {
    public final ConnectionPoolDelegate connectionPool;

    public ConnectionPoolHolder(ConnectionPoolDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.connectionPool = delegate;
    }

    public ConnectionPoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this(new ConnectionPoolDelegate(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit));
    }

    public ConnectionPoolHolder() {
        this(5, 5L, TimeUnit.MINUTES);
    }

    public final ConnectionPoolDelegate getConnectionPool() {
        return this.connectionPool;
    }
}
