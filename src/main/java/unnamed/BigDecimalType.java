package unnamed;

import java.math.BigDecimal;

/**
 * Maps this parameter type to BigDecimal. Both constructors pass true to ParamType.
 */
public final class BigDecimalType extends ParamType {
    public BigDecimalType() {
        super(true);
    }

    public BigDecimalType(Object obj) {
        super(true, obj);
    }

    @Override
    public Class<BigDecimal> getJavaType() {
        return BigDecimal.class;
    }
}
