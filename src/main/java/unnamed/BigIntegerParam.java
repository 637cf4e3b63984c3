/*
 * Sets up a commons-beanutils number converter that targets BigInteger, with decimals disallowed
 * and an optional default value.
 */
package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

import java.math.BigInteger;

public final class BigIntegerParam extends NumberConverter {
    public BigIntegerParam() {
        super(false);
    }

    public BigIntegerParam(Object defaultValue) {
        super(false, defaultValue);
    }

    @Override
    public Class<BigInteger> getDefaultType() {
        return BigInteger.class;
    }
}
