package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

import java.math.BigDecimal;

/**
 * Maps this parameter type to BigDecimal. Both constructors pass true to NumberConverter.
 */
public final class BigDecimalType extends NumberConverter {
    public BigDecimalType() {
        super(true);
    }

    public BigDecimalType(Object defaultValue) {
        super(true, defaultValue);
    }

    @Override
    public Class<BigDecimal> getDefaultType() {
        return BigDecimal.class;
    }
}
