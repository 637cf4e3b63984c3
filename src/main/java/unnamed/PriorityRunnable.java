/*
 * Runnable ordered by its int priority. It also carries an int handle that only toString reads.
 */
package unnamed;

/**
 * 具有优先级的可执行任务
 * 优先级数字越小，优先级越高
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    public int priority;
    public int handle;

    public PriorityRunnable() {
        // Default priority is 5; handle stays 0 unless the two-argument constructor sets it.
        this(5);
    }

    public PriorityRunnable(int priority) {
        this.priority = priority;
    }

    public PriorityRunnable(int priority, int handle) {
        this.priority = priority;
        this.handle = handle;
    }

    @Override
    public int compareTo(PriorityRunnable another) {
        // Integer.compare avoids subtraction overflow. Priority 1 sorts before 5, and equal
        // priorities compare as 0 whatever the handles.
        return Integer.compare(this.priority, another.priority);
    }

    @Override
    public String toString() {
        return "PriorityRunnable{" +
                "priority=" + priority +
                ", handle=" + handle +
                '}';
    }
}
