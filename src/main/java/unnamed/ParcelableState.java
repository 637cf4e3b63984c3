/*
 * Lets an object export its state as a Parcelable and restore it later.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableState {

    Parcelable saveState();

    void restoreState(Parcelable state);
}
