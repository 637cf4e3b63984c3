/*
 * Pools FramebufferTarget objects by width and height so they can be reused instead of created
 * again. Each distinct size gets its own list in an insertion-ordered map. acquire finds or
 * creates that size's list and, when the list is empty, fills it with two new targets before
 * handing one out. release puts a target back into its size's list, or releases it when no list
 * exists. releaseAll releases every pooled target and nulls each list.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BufferPool {
    private Map<Coordinate, List<FramebufferTarget>> buffersByKey;
    /**
     * Reused for every lookup so that acquire and release allocate no Coordinate. A fresh copy is
     * made only when a new size is stored as a map key.
     */
    private Coordinate lookupKey;

    public BufferPool() {
        this.buffersByKey = new LinkedHashMap();
        this.lookupKey = new Coordinate(0, 0);
    }

    /**
     * A linear scan using isSameAs() rather than map lookup, so the cost grows with the number of
     * sizes.
     */
    private List<FramebufferTarget> findBucket(Coordinate key) {
        for (Map.Entry<Coordinate, List<FramebufferTarget>> entry : buffersByKey.entrySet()) {
            if (entry.getKey().isSameAs(key)) {
                return entry.getValue();
            }
        }

        return null;
    }

    public FramebufferTarget acquire(int width, int height) {
        lookupKey.setCoordinates(width, height);

        List<FramebufferTarget> bucket = findBucket(lookupKey);

        if (bucket == null) {
            bucket = new LinkedList<FramebufferTarget>();
            Coordinate key = new Coordinate(width, height);
            buffersByKey.put(key, bucket);
        }

        if (bucket.isEmpty()) {
            long startTime = System.currentTimeMillis();
            // Each refill creates two targets: one is returned and the other stays pooled. For
            // example, the first acquire(640, 360) leaves one spare 640x360 target.
            bucket.add(new FramebufferTarget(width, height, false));
            bucket.add(new FramebufferTarget(width, height, false));
            VideoEngineLogger.info("hme_engine_java", "create buffer time: " + (System.currentTimeMillis() - startTime));
        }

        return bucket.remove(0);
    }

    public void releaseAll() {
        for (Map.Entry<Coordinate, List<FramebufferTarget>> entry : buffersByKey.entrySet()) {
            for (FramebufferTarget target : entry.getValue()) {
                target.release();
            }
            
            // The size key stays in the map with a null list, so findBucket returns null for it
            // and a later release of that size releases the target directly.
            entry.setValue(null);
        }

    }

    public void release(FramebufferTarget target) {
        lookupKey.setCoordinates(target.getWidth(), target.getHeight());
        List<FramebufferTarget> bucket = findBucket(lookupKey);

        // A null bucket means this size was never acquired, or releaseAll has run since.
        if (bucket != null) {
            bucket.add(target);
        } else {
            target.release();
        }
    }
}
