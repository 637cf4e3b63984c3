/*
 * Picks the view for a video stream: remote streams get a VideoRenderGLESImpl driven by the given
 * listener, while local ones get a plain SurfaceView that ignores the listener.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.render.VideoRenderGLESImpl;

public class VideoViewFactory {
    public static SurfaceView createRenderView(Context context, RenderViewListener renderer, boolean isRemote) {
        if (isRemote) {
            return new VideoRenderGLESImpl(context, renderer, false);
        }
        return new SurfaceView(context);
    }
}
