/*
 * Keeps free RenderTarget objects grouped into lists by width and height, so acquire hands out a
 * pooled target and release puts it back in the list for its size. A size gets its list on its
 * first acquire, and an empty list is refilled with two new targets before one is handed out.
 * clear releases every pooled target and sets each list to null, which makes later lookups for
 * those sizes behave as if the size were new.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Reuses RenderTarget objects per width and height; buckets are found by a linear scan with
 * equalsPosition, not by hashing.
 */
public class FrameBufferPool {
    public Map<IntPoint, List<RenderTarget>> pool = new LinkedHashMap<>();
    /**
     * A single mutable probe reused by acquire and release; a new IntPoint is created only as the
     * stored key for a newly seen size.
     */
    public IntPoint lookupKey = new IntPoint(0, 0);

    /**
     * Returns the list of the first key whose position matches, or null when no size matches or
     * when clear has set the matching list to null.
     */
    public final List<RenderTarget> findBucket(IntPoint intPoint) {
        Set<Entry<IntPoint, List<RenderTarget>>> buckets = this.pool.entrySet();
        List<RenderTarget> referenceBucket = null;
        for (Entry<IntPoint, List<RenderTarget>> bucketEntry : buckets) {
            if (bucketEntry.getKey().equalsPosition(intPoint)) {
                referenceBucket = bucketEntry.getValue();
                break;
            }
        }
        return referenceBucket;
    }

    public RenderTarget acquire(int width, int height) {
        lookupKey.setPosition(width, height);
        List<RenderTarget> referenceBucket = this.findBucket(lookupKey);
        if (referenceBucket == null) {
            referenceBucket = new LinkedList<>();
            IntPoint intPoint = new IntPoint(width, height);
            this.pool.put(intPoint, referenceBucket);
        }
        // Two targets are built at once: the first acquire of 640x360 creates two, returns one and
        // leaves the other pooled for the next call.
        if (referenceBucket.isEmpty()) {
            long time = System.currentTimeMillis();
            referenceBucket.add(new RenderTarget(width, height, false));
            referenceBucket.add(new RenderTarget(width, height, false));
            MediaLogger.info("hme_engine_java", "create buffer time: " + (System.currentTimeMillis() - time));
        }
        return referenceBucket.remove(0);
    }

    public void clear() {
        Set<Entry<IntPoint, List<RenderTarget>>> buckets = this.pool.entrySet();
        List<RenderTarget> referenceBucket;
        for (Entry<IntPoint, List<RenderTarget>> bucketEntry : buckets) {
            referenceBucket =  bucketEntry.getValue();
            for (RenderTarget imageFrame : referenceBucket) {
                imageFrame.release();
            }
            bucketEntry.setValue(null);
        }
    }

    /**
     * The target goes back to the list for its size; if no list is found, as after clear, the
     * target is released instead of pooled.
     */
    public void release(RenderTarget frame) {
        lookupKey.setPosition(frame.getWidth(), frame.getHeight());
        List<RenderTarget> referenceBucket;
        referenceBucket = this.findBucket(lookupKey);
        if (referenceBucket != null) {
            referenceBucket.add(frame);
        } else {
            frame.release();
        }
    }
}
