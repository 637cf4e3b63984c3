package unnamed;

import com.huawei.hwmfoundation.hook.model.Api;

/**
 * API拦截的监听
 */
public interface ApiHookListener {

    /**
     * 方法执行开始
     *
     * @param api       api实体
     * @param startTime 开始时间
     * @param thisObj   对象
     */
    void onInvokeStart(Api api, long startTime, Object thisObj);

    /**
     * 方法执行结束
     *
     * @param api     api实体
     * @param endTime 结束时间
     * @param thisObj 对象
     */
    void onInvokeEnd(Api api, long endTime, Object thisObj);

    /**
     * 方法注册结束
     *
     * @param api api实体
     */
    void onRegister(Api api);
}
