/*
 * Maps each gallery video mode to one shared renderer strategy instance, filled once when the
 * class loads.
 */
package unnamed;

import com.huawei.hwmconf.presentation.model.GalleryVideoMode;

import java.util.HashMap;
import java.util.Map;

public class GalleryRendererRegistry {
    public static final Map<GalleryVideoMode, GalleryRenderer> renderers = new HashMap<>();

    // 静态块注册渲染策略
    static {
        // 每页四路视频-包含自己
        renderers.put(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF, new FourVideoStrategy());
        // 每页四路视频-不含自己
        renderers.put(GalleryVideoMode.FOUR_VIDEO_NO_SELF, new FourVideoNoSelfStrategy());
    }

    public static GalleryRenderer getRenderer(GalleryVideoMode galleryVideoMode) {
        // A null mode falls back to four videos per page including self. A mode with no registered
        // strategy yields null from the map.
        if (galleryVideoMode == null) {
            galleryVideoMode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
        }
        return renderers.get(galleryVideoMode);
    }
}
