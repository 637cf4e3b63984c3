package unnamed;

import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * The render pool (SurfaceViewFactory) for each conference server type: the RTC proxy for RTC,
 * ViERenderer's registry for MCU (with preview via VO) and MMR. One pool per type, so a view is
 * released through the pool that created it.
 */
public class RenderPoolFactory {
    public static final SurfaceViewFactory MCU_POOL = new VideoRendererFactory();
    public static final SurfaceViewFactory MMR_POOL = new MmrVideoRendererFactory();
    public static final SurfaceViewFactory RTC_POOL = new RtcRenderProxy();

    /**
     * A null type gets the MCU pool, the default server type.
     */
    public static SurfaceViewFactory getFactory(ConfServerType serverType) {
        if (serverType == ConfServerType.RTC) {
            return RTC_POOL;
        }
        if (serverType == ConfServerType.MMR) {
            return MMR_POOL;
        }
        return MCU_POOL;
    }
}
