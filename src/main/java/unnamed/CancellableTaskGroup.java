/*
 * Abstract base for a unit of work with an enabled flag and a registry of TaskHandle objects that
 * cancelAll cancels in one pass; subclasses supply execute. Because the list is a
 * CopyOnWriteArrayList, handles can be added or removed while cancelAll runs, and that pass only
 * sees the handles present when it began.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancellableTaskGroup {
    public CopyOnWriteArrayList<TaskHandle> mCancellableList = new CopyOnWriteArrayList<>();
    public boolean mEnable;

    public final void cancelAll() {
        Iterator<TaskHandle> it = this.mCancellableList.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    public void addCancellable(TaskHandle cancellable) {
        this.mCancellableList.add(cancellable);
    }

    public abstract void execute();

    public final boolean isEnable() {
        return this.mEnable;
    }

    public void removeCancellable(TaskHandle cancellable) {
        this.mCancellableList.remove(cancellable);
    }

    public CancellableTaskGroup(boolean enable) {
        this.mEnable = enable;
    }

    public final void setEnabled(boolean enable) {
        this.mEnable = enable;
    }
}
