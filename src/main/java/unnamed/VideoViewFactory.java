package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.render.VideoRenderGLESImpl;

public class VideoViewFactory {
    /**
     * Remote video gets a GLES view bound to the renderer. Local video gets a plain SurfaceView,
     * and the renderer is not used.
     */
    public static SurfaceView createRenderView(Context context, JniVideoRenderer renderer, boolean isRemote) {
        if (isRemote) {
            return new VideoRenderGLESImpl(context, renderer);
        }
        return new SurfaceView(context);
    }
}
