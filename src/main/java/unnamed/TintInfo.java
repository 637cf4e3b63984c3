/*
 * Holds a tint color list and a PorterDuff mode for tinting, each paired with a flag that says
 * whether it was set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public boolean hasTintMode;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;

    /**
     * Clears both values and both flags, returning the object to its unset state so it can be
     * reused.
     */
    public void reset() {
        this.tintList = null;
        this.hasTintMode = false;
        this.tintMode = null;
        this.hasTintList = false;
    }
}
