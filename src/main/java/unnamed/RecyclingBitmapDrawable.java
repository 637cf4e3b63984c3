/*
 * BitmapDrawable that recycles its bitmap once neither a display nor a cache holds it, and that
 * draws turned by its rotation angle. setDisplayed keeps the display count and then calls
 * recycleIfUnused. The bitmap is recycled only when autoRecycle is on, both counts are at or below
 * zero, the drawable has been shown at least once and the bitmap is still live. The counts and the
 * check are synchronized on the drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.huawei.hwmlogger.HCLog;

public class RecyclingBitmapDrawable extends BitmapDrawable {
    public boolean autoRecycle = true;
    public boolean hasBeenDisplayed;
    public int rotation = 0;

    public int cacheRefCount = 0;
    public int displayRefCount = 0;

    public boolean isUpright() {
        // Multiples of 180, such as 0, 180 and -180, count as upright; 90 and 270 do not.
        return this.rotation % 180 == 0;
    }

    public RecyclingBitmapDrawable(Resources resources, String filePath, int rotation) {
        super(resources, filePath);
        this.cacheRefCount = 0;
        this.displayRefCount = 0;
        this.rotation = rotation;
    }

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap, int rotation) {
        super(res, bitmap);
        this.cacheRefCount = 0;
        this.displayRefCount = 0;
        this.rotation = rotation;
    }

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        this.rotation = 0;
        this.cacheRefCount = 0;
        this.displayRefCount = 0;
    }

    public final synchronized void recycleIfUnused() {
        // hasBeenDisplayed keeps a drawable that has never been shown from being recycled while
        // both counts are still zero.
        if (this.autoRecycle && this.cacheRefCount <= 0 && this.displayRefCount <= 0 && this.hasBeenDisplayed && isBitmapValid()) {
            HCLog.d("", "No longer being used or cached so recycling. " + toString());
            getBitmap().recycle();
        }
    }

    public final synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                this.displayRefCount++;
                this.hasBeenDisplayed = true;
            } else {
                this.displayRefCount--;
            }
        }
        // The check runs after the count block and takes the lock again itself.
        recycleIfUnused();
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // Only non-upright angles rotate, so 180 is drawn unrotated.
        if (!isUpright()) {
            float dx = super.getIntrinsicWidth() / 2.0f;
            float dy = super.getIntrinsicHeight() / 2.0f;
            // Rotates about the intrinsic center, so a 400x300 bitmap pivots at (200, 150).
            canvas.rotate(this.rotation, dx, dy);
        }
        super.draw(canvas);
        // Restoring the saved state keeps the rotation from leaking into later drawing on the
        // canvas.
        canvas.restoreToCount(saveCount);
    }
}
