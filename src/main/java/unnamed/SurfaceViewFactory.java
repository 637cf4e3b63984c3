/*
 * Contract for creating normal and preview SurfaceViews, reading indexed parameters, mapping a
 * view to an id, and releasing resources.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public interface SurfaceViewFactory {
    SurfaceView createSurfaceView(Context context, boolean isHighlight);

    SurfaceView createPreviewSurfaceView(Context context, boolean isPreview);

    Object getParam(int index);

    void release();

    int getSurfaceId(SurfaceView surfaceView);
}
