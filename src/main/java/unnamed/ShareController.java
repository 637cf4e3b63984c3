/*
 * Declares the operations of a controller for shared content. These cover queries about the
 * current share and auxiliary sharers; entry points that draw frames from YUV planes, int pixel
 * arrays or an EGL texture; annotation control; casting, paging, viewport and zoom-edge queries;
 * and release. Several operations report their outcome as an SDKERR value. Two of them deliver
 * data through an SdkCallback instead of a return value.
 */
package unnamed;

import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;

import java.nio.ByteBuffer;
import java.util.List;

public interface ShareController {

    AuxSharer getCurrentAuxSharer();

    List<AuxSharer> getAuxSharers();

    void removeAuxSharer(AuxSharer sharer);

    DefaultViewShareOrderType getViewShareOrder();

    /**
     * The count arrives through the callback, since the method itself returns nothing.
     */
    void requestViewerCount(SdkCallback<Integer> callback);

    /**
     * Each plane has its own buffer, row stride and pixel stride, so the three planes need not
     * share one layout.
     */
    void drawYuvFrame(int width, int height, ByteBuffer yBuffer, int yRowStride, int yPixelStride,
                   ByteBuffer uBuffer, int uRowStride, int uPixelStride,
                   ByteBuffer vBuffer, int vRowStride, int vPixelStride);

    void drawRgbaFrame(int[] outputArray, int action, int x, int y, int width, int height);

    boolean isSharing();

    boolean isScreenSharing();

    ShareType getShareType();

    boolean isAuxSharing();

    boolean isViewShared();

    void drawPixelBuffer(int[] pixels, int offset, int stride, int width, int height, int firstIndex);

    void drawEglFrame(EGLContext sharedContext, int textureId, int width, int height);

    void setVisibility(int visibility);

    void setEnabled(boolean enabled);

    SurfaceView getSurfaceView();

    boolean canDoAnnotation();

    boolean isAnnotationActive();

    boolean isAnnotationEnabled();

    /**
     * Annotation calls return an SDKERR that callers should check, rather than a boolean.
     */
    SDKERR setAnnotationTool(AnnotationToolType tool);

    SDKERR setToolColor(int color);

    SDKERR clearAnnotation(ClearAnnoType clearAnnoType);

    SDKERR startAnnotation();

    SDKERR stopAnnotation();

    void setShareClickListener(ShareView.OnClickListener listener);

    AttendeeInfo getAttendeeInfo();

    void setRenderMode(DataRenderMode mode);

    ShareWatchingStatus getWatchingStatus();

    boolean isLocalWatching();

    void setViewport(int width, int height, int offsetX, int offsetY);

    void startCast(CastShareConfig config);

    SDKERR resumeShare();
    SDKERR startShareView();

    void release();

    ShareView getShareView();
    SDKERR switchPage(int pageIndex);
    /**
     * As with requestViewerCount, the data comes back through the callback.
     */
    void requestDataQosInfo(SdkCallback<DataQosInfo> callback);
    void updateCastConfig(CastShareConfig config);

    boolean isShareConnected();

    /**
     * Edge checks only mean something while the view is zoomed.
     */
    boolean isRightEdge();

    boolean isLeftEdge();

    boolean isZoom();

    void clearView();

    /**
     * The view is typed as Object, so callers must cast it to whatever the implementation returns.
     */
    Object getCurrentView();

}
