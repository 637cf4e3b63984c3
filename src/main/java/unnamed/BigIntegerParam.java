package unnamed;

import java.math.BigInteger;

public final class BigIntegerParam extends ParamType {
    public BigIntegerParam() {
        // Both constructors pass false as the first superclass argument; the second also passes an
        // initial value.
        super(false);
    }

    public BigIntegerParam(Object obj) {
        super(false, obj);
    }

    @Override
    public Class<BigInteger> getValueType() {
        return BigInteger.class;
    }
}
