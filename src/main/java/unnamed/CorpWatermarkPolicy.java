package unnamed;

import com.huawei.cloudlink.openapi.model.WatermarkShowLevel;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

/**
 * The corporate watermark policy, read from the logged-in corporation's configuration: a forced
 * watermark, a watermark the user may choose, or none when the corporation has it off.
 */
public final class CorpWatermarkPolicy {
    private CorpWatermarkPolicy() {
    }

    public static WatermarkShowLevel getWatermarkShowLevel() {
        CorpConfigParam corpConfig = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfig == null) {
            return WatermarkShowLevel.CHOOSE_OPEN_WATERMARK;
        }
        if (!corpConfig.getCorpEnableWatermark()) {
            return WatermarkShowLevel.FORBIDDEN_OPEN_WATERMARK;
        }
        if (corpConfig.getForceWatermark()) {
            return WatermarkShowLevel.FORCE_OPEN_WATERMARK;
        }
        return WatermarkShowLevel.CHOOSE_OPEN_WATERMARK;
    }

    public static WatermarkShowLevel getShowLevel() {
        return getWatermarkShowLevel();
    }

    /** The user may switch the watermark only when the corporation neither forces nor forbids it. */
    public static boolean isWaterMarkEditable() {
        return getWatermarkShowLevel() == WatermarkShowLevel.CHOOSE_OPEN_WATERMARK;
    }

    public static boolean isWatermarkEnabled() {
        return getWatermarkShowLevel() != WatermarkShowLevel.FORBIDDEN_OPEN_WATERMARK;
    }
}
