package unnamed;

/**
 * Parameter type with Double values; both constructors pass true, and the second also passes def.
 */
public final class DoubleTypeInfo extends ParamType {
  public DoubleTypeInfo() {
    super(true);
  }

  public DoubleTypeInfo(Object def) {
    super(true, def);
  }

  @Override
  public Class<Double> getValueType() {
    return Double.class;
  }
}
