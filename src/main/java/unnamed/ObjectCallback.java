package unnamed;

/**
 * 对象回调
 *
 */
public interface ObjectCallback {
    /**
     * 执行方法
     * 
     * @param object
     *            相关对象
     */
    void execute(Object object);
}
