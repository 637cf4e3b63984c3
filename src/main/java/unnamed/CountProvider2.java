package unnamed;

/**
 * Single-method source of a count; implementations decide what is counted.
 */
public interface CountProvider2 {

    /**
     * 获取数量
     * @return int
     */
    int count();

}
