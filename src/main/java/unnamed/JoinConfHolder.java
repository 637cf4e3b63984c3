/*
 * Holds a join-conference result in a single mutable field so it can be passed along.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

public class JoinConfHolder {
    public JoinConfResultInfo resultInfo;

    public JoinConfHolder(JoinConfResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }
}
