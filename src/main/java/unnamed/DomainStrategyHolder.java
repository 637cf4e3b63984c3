/*
 * Wraps one ServerDomainStrategy in a public, mutable field set by the constructor.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.ServerDomainStrategy;

public class DomainStrategyHolder {
    public ServerDomainStrategy strategy;

    public DomainStrategyHolder(ServerDomainStrategy serverDomainStrategy) {
        this.strategy = serverDomainStrategy;
    }
}
