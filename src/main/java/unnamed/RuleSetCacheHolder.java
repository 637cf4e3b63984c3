package unnamed;

import org.apache.commons.digester.annotations.internal.RuleSetCache;

/**
 * 持有规则集缓存
 */
public final class RuleSetCacheHolder {
  public final RuleSetCache ruleSetCache = new RuleSetCache();

  public RuleSetCacheHolder(RuleSource ruleSource, RuleOptions ruleOptions) {
  }
}
