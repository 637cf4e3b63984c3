/*
 * Holds a RuleSetCache that is created together with each holder and exposed as a final field.
 */
package unnamed;

import org.apache.commons.digester.annotations.internal.RuleSetCache;
import org.apache.commons.digester.annotations.spi.AnnotationRuleProviderFactory;
import org.apache.commons.digester.annotations.spi.DigesterLoaderHandlerFactory;

/**
 * 持有规则集缓存
 */
public final class RuleSetCacheHolder {
  public final RuleSetCache ruleSetCache = new RuleSetCache();

  public RuleSetCacheHolder(AnnotationRuleProviderFactory ruleSource, DigesterLoaderHandlerFactory ruleOptions) {
  }
}
