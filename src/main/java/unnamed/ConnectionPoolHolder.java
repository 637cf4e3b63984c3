/*
 * Wraps an OkHttp RealConnectionPool, either passed in directly or built from an idle-connection
 * limit and a keep-alive duration.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * Holds one RealConnectionPool. The no-arg form allows at most 5 idle connections, each kept
 * alive for 5 minutes.
 */
public final class ConnectionPoolHolder {
    public final RealConnectionPool connectionPool;

    public ConnectionPoolHolder(RealConnectionPool delegate) {
        // Throws at once on a null pool, so connectionPool is non-null for the holder's whole
        // life.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.connectionPool = delegate;
    }

    public ConnectionPoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        // Builds the pool on OkHttp's shared TaskRunner.INSTANCE, which schedules its
        // idle-connection cleanup.
        this(new RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit));
    }

    public ConnectionPoolHolder() {
        this(5, 5L, TimeUnit.MINUTES);
    }

    public final RealConnectionPool getConnectionPool() {
        return this.connectionPool;
    }
}
