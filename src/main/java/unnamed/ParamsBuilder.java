package unnamed;

/**
 * 公共方法拼接接口
 */
public interface ParamsBuilder<P extends ChainableRequest> {
    /**
     * 添加拼接参数
     * @param key key值
     * @param value 对应的value值
     * @return 参数对象
     */
    P add(String key, Object value);

    /**
     * 是否启用拼接
     * @return 是否拼接
     */
    boolean isAssemblyEnabled();
}
