package unnamed;

/**
 * 结果的通知接口
 */
public interface ResultListener {

    /**
     * 结果的通知接口方法
     *
     * @param kickoutEvent 结果
     */
    void onResult(KickoutEvent kickoutEvent);
}
