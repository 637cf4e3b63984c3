/*
 * Caches okio Segments in buckets chosen by thread id, so buffers can reuse them instead of
 * allocating new ones. Each bucket is a lock-free linked stack in an AtomicReference. A thread
 * claims a bucket by swapping in SHARED_EMPTY and releases it by storing the new head.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import okio.Segment;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentPool {

    public static final int MAX_SIZE = 64 * 1024;

    // 哨兵：表示该桶正被其他线程占用
    public static final Segment SHARED_EMPTY = new Segment(new byte[0], 0, 0, false, false);

    /**
     * Rounds 2×CPUs−1 down to a power of two so hashBucket can mask the thread id. Example: 4 CPUs
     * give 7, which rounds to 4 buckets.
     */
    public static final int HASH_BUCKET_COUNT = Integer.highestOneBit(
            (Runtime.getRuntime().availableProcessors() * 2) - 1);

    public static final AtomicReference<Segment>[] hashBuckets;

    public static final SegmentPool INSTANCE = new SegmentPool();

    static {
        AtomicReference<Segment>[] buckets = new AtomicReference[HASH_BUCKET_COUNT];
        for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
            buckets[i] = new AtomicReference<>();
        }
        hashBuckets = buckets;
    }

    private SegmentPool() {
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        boolean detached = (segment.next == null && segment.prev == null);
        if (!detached) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.shared) return;

        AtomicReference<Segment> bucket = INSTANCE.hashBucket();
        Segment oldHead = bucket.getAndSet(SHARED_EMPTY);

        // Another thread holds the bucket, so this segment is simply not pooled.
        if (oldHead == SHARED_EMPTY) return;

        int size = (oldHead != null) ? oldHead.limit : 0;

        if (size >= MAX_SIZE) {
            bucket.set(oldHead);

            return;
        }

        segment.next = oldHead;
        segment.pos = 0;
        // The head's limit holds the bucket's total pooled bytes: 8192, then 16384, up to
        // MAX_SIZE, after which further segments are dropped.
        segment.limit = size + 8192;


        // 放回链表头部
        bucket.set(segment);


    }

    public static final Segment take() {
        AtomicReference<Segment> bucket = INSTANCE.hashBucket();
        Segment first = bucket.getAndSet(SHARED_EMPTY);

        // take never waits: a busy or empty bucket yields a new Segment.
        if (first == SHARED_EMPTY) {
            return new Segment();
        } else if (first == null) {
            bucket.set(null);
            return new Segment();
        } else {
            bucket.set(first.next);

            first.next = null;
            first.limit = 0;

            return first;
        }
    }

    public final AtomicReference<Segment> hashBucket() {
        long id = Thread.currentThread().getId();
        int index = (int) (id & (HASH_BUCKET_COUNT - 1));
        return hashBuckets[index];
    }
}
