/*
 * Adapts a java.util.Random from subclasses via getImpl to Kotlin's Random, delegating each call.
 */
package unnamed;

import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;

public abstract class JavaRandom extends Random {
    public abstract java.util.Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getImpl().nextInt(until);
    }

    /**
     * Keeps the top bitCount bits of a 32-bit nextInt; for example, bitCount 8 returns bits 24 to
     * 31 as 0..255.
     */
    @Override
    public int nextBits(int bitCount) {
        return kotlin.random.RandomKt.takeUpperBits(getImpl().nextInt(), bitCount);
    }

    /**
     * Fills the caller's array in place and returns that same array.
     */
    @Override
    public byte[] nextBytes(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        getImpl().nextBytes(array);
        return array;
    }

    @Override
    public boolean nextBoolean() {
        return getImpl().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getImpl().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getImpl().nextFloat();
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }
}
