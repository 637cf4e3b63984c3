/*
 * Base for frame consumers that work on a texture. Each onFrameAvailable variant stores the
 * texture id, size, orientation and timestamp in the public fields, then calls the matching
 * abstract processFrame. Subclasses therefore read the current frame from those fields, and the
 * EGL-context variant also passes its context and needHandle on.
 */
package unnamed;

import android.opengl.EGLContext;

public abstract class TextureFrameProcessor {
    public abstract int onEglContextChanged(EGLContext eglContext, boolean needHandle);

    public abstract void processFrame();

    public abstract void processFrame(EGLContext eglContext, boolean needHandle);

    public int mOrientation = 0;
    public int mTextureHeight = 0;
    /**
     * -1 means no frame has been delivered yet; the other fields start at 0.
     */
    public int mTextureId = -1;
    public int mTextureWidth = 0;
    public long mTimeStamp = 0;

    /**
     * 传入EGL Context和纹理参数，保存参数后交给processFrame(EGLContext, boolean)处理
     *
     * @param context EGL Context
     * @param needHandle 透传给processFrame
     */
    public void onFrameAvailable(EGLContext context, int texID, boolean needHandle, int textureWidth,
                                 int textureHeight, int orientation, long timeStamp)
    {
        // The parameters must be stored before processFrame runs, or it would see the previous
        // frame's values.
        setParams(texID, textureWidth, textureHeight, orientation, timeStamp);
        processFrame(context, needHandle);
    }

    /**
     * 传入纹理参数，保存参数后交给processFrame()处理
     */
    public void onFrameAvailable(int texID, int textureWidth,
                                 int textureHeight, int orientation, long timeStamp)
    {
        setParams(texID, textureWidth, textureHeight, orientation, timeStamp);
        processFrame();
    }

    /**
     * Final so subclasses cannot change how frame parameters are recorded.
     */
    public final void setParams(int texID, int textureWidth, int textureHeight, int orientation,
                           long timeStamp)
    {
        mTextureId = texID;
        mTextureWidth = textureWidth;
        mTextureHeight = textureHeight;
        mOrientation = orientation;
        mTimeStamp = timeStamp;
    }
}
