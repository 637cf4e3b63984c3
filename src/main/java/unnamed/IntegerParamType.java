package unnamed;

/**
 * 标识一个参数类型为int
 */
public final class IntegerParamType extends ParamType {

    public IntegerParamType() {
        // Both constructors pass false to ParamType, and getType always reports Integer.class.
        super(false);
    }

    public IntegerParamType(Object value) {
        super(false, value);
    }

    @Override
    public Class<Integer> getType() {
        return Integer.class;
    }

}
