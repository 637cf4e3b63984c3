package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

/**
 * One gallery layout (GalleryRendererRegistry keys them by GalleryVideoMode): splits the attendees into pages.
 */
public interface GalleryRenderer {
    List<ItemBatch> buildPagerEntities(List<AttendeeInfo> attendees);
}
