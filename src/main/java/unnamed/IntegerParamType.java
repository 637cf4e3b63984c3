package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

/**
 * 标识一个参数类型为int
 */
public final class IntegerParamType extends NumberConverter {

    public IntegerParamType() {
        // Both constructors pass false to NumberConverter, and getDefaultType always reports Integer.class.
        super(false);
    }

    public IntegerParamType(Object value) {
        super(false, value);
    }

    @Override
    public Class<Integer> getDefaultType() {
        return Integer.class;
    }

}
