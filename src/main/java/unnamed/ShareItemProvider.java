/*
 * Supplies the share items for a BookResult and a ShareTypeEnum, given an Android context.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;

import java.util.List;

public interface ShareItemProvider {
    List<ShareItem> getShareItems(Context context, BookResult bookResult, ShareTypeEnum shareTypeEnum);
}
