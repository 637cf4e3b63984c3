/*
 * Wraps one VirtualBackgroundItem, set in the constructor and exposed both as a public field and
 * through a getter.
 */
package unnamed;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;

/**
 * 虚拟背景holder类
 */
public class VirtualBackgroundHolder {

    public VirtualBackgroundItem item;

    public VirtualBackgroundHolder(VirtualBackgroundItem item) {
        this.item = item;
    }

    public VirtualBackgroundItem getItem() {
        return item;
    }
}
