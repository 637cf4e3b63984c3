package unnamed;

import org.apache.commons.beanutils.converters.NumberConverter;

/**
 * Reports Byte.class as its type. Both constructors pass false to NumberConverter.
 */
public final class ByteTypeAdapter extends NumberConverter {
    public ByteTypeAdapter() {
        super(false);
    }

    public ByteTypeAdapter(Object defaultValue) {
        super(false, defaultValue);
    }

    @Override
    public Class<Byte> getDefaultType() {
        return Byte.class;
    }
}
