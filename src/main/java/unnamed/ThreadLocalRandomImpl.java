/*
 * Backs JavaRandom with a per-thread Random: getImpl returns the calling thread's own instance
 * from RandomThreadLocal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomImpl extends JavaRandom {
    public final RandomThreadLocal storage = new RandomThreadLocal();

    @Override
    public Random getImpl() {
        Object holder = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(holder, "implStorage.get()");
        return (Random)holder;
    }

}
