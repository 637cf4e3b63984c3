package unnamed;

/**
 * Single-method source of a count; implementations decide what is counted.
 */
public interface NotificationIconProvider {

    /**
     * 获取数量
     * @return int
     */
    int count();

}
