/*
 * Commons BeanUtils number converter that produces Double and allows decimal input, optionally
 * with a default value.
 */
package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

public final class DoubleTypeInfo extends NumberConverter {
  public DoubleTypeInfo() {
    super(true);
  }

  public DoubleTypeInfo(Object def) {
    super(true, def);
  }

  @Override
  public Class<Double> getDefaultType() {
    return Double.class;
  }
}
