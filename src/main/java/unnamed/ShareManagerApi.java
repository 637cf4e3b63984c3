package unnamed;

import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.ShareType;

/**
 * The share manager as the annotation side sees it: what kind of share is being watched, and
 * switching to another sharer.
 */
public interface ShareManagerApi {
    ShareType getWatchingShareType();

    void updateSharerInfo(AuxSharer auxSharer);
}
