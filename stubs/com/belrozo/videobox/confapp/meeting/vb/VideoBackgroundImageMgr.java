/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.meeting.vb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store of virtual-background images, known by its handle. addCustomImage keeps a copy of the
 * image beside the file given; getItemCount counts the images still on disk after refreshData.
 */
public class VideoBackgroundImageMgr {
    public static final long MEETING_STORE = 1L;
    private static final Map<Long, List<String>> STORES = new HashMap<>();

    private final List<String> items;
    private int itemCount;

    public VideoBackgroundImageMgr(long handle) {
        synchronized (STORES) {
            List<String> store = STORES.get(handle);
            if (store == null) {
                store = new ArrayList<>();
                STORES.put(handle, store);
            }
            items = store;
        }
    }

    /** Re-reads which stored images still exist. */
    public void refreshData() {
        synchronized (STORES) {
            List<String> gone = new ArrayList<>();
            for (String path : items) {
                if (!new File(path).isFile()) {
                    gone.add(path);
                }
            }
            items.removeAll(gone);
            itemCount = items.size();
        }
    }

    public int getItemCount() {
        return itemCount;
    }

    /** Keeps a copy of the image file (path + ".vb"); false when it cannot be read or copied. */
    public boolean addCustomImage(String path) {
        if (path == null) {
            return false;
        }
        File source = new File(path);
        File kept = new File(path + ".vb");
        if (!source.isFile() || !com.belrozo.videobox.util.ImageFileUtil.copy(source, kept)) {
            return false;
        }
        synchronized (STORES) {
            items.add(kept.getPath());
        }
        return true;
    }
}
