package unnamed;

/**
 * provider 接口
 *
 * @param <T> 范例
 */
public interface dl4<T> {

    /**
     * 获取范例
     *
     * @return 范例
     */
    T a();
}
