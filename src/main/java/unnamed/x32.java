package unnamed;

/************************************************************
 Function:Float类型属性
 ************************************************************/
public abstract class x32<T> {
    public final String propertyName;

    /**
     * Stores the given string as propertyName. It is final and fixed after construction.
     */
    public x32(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * 设置值
     */
    public abstract void setValue(T object, float value);

    /**
     * 获取值
     */
    public abstract float getValue(T object);
}
