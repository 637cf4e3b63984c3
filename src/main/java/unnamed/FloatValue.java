package unnamed;

/**
 * ParamType whose value type is Float. Both constructors pass true to super.
 */
public final class FloatValue extends ParamType {

    public FloatValue() {
        super(true);
    }

    public FloatValue(Object obj) {
        super(true, obj);
    }

    @Override
    public Class<Float> getValueType() {
        return Float.class;
    }
}
