package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

/**
 * NumberConverter whose value type is Float. Both constructors pass true to super.
 */
public final class FloatValue extends NumberConverter {

    public FloatValue() {
        super(true);
    }

    public FloatValue(Object defaultValue) {
        super(true, defaultValue);
    }

    @Override
    public Class<Float> getDefaultType() {
        return Float.class;
    }
}
