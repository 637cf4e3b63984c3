package unnamed;

/**
 * 生命周期
 *
 */
public interface InformationSecurityHelper {
    /**
     * 生命周期开始
     */
    void start();

    /**
     * 生命周期暂停
     */
    void pause();

    /**
     * 生命周期恢复
     */
    void resume();

    /**
     * 生命周期结束
     */
    void destroy();
}
