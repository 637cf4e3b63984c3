/*
 * Holds a conference-end result object, reachable both as a public field and through a getter.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.ConfEndInfo;

public class ConfEndInfoHolder {
    public ConfEndInfo confEndInfo;

    public ConfEndInfoHolder(ConfEndInfo confEndInfo) {
        this.confEndInfo = confEndInfo;
    }

    public ConfEndInfo getConfEndInfo() {
        return this.confEndInfo;
    }
}
