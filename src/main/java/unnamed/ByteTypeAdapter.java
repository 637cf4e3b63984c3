package unnamed;

/**
 * Reports Byte.class as its type. Both constructors pass false to ParamType.
 */
public final class ByteTypeAdapter extends ParamType {
    public ByteTypeAdapter() {
        super(false);
    }

    public ByteTypeAdapter(Object obj) {
        super(false, obj);
    }

    @Override
    public Class<Byte> getType() {
        return Byte.class;
    }
}
