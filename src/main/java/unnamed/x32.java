package unnamed;

/************************************************************
 Function:Float类型属性
 ************************************************************/
public abstract class x32<T> {
    public final String a;

    /**
     * Stores the given string as a. It is final and fixed after construction.
     */
    public x32(String a) {
        this.a = a;
    }

    /**
     * 设置值
     */
    public abstract void b(T object, float value);

    /**
     * 获取值
     */
    public abstract float a(T object);
}
