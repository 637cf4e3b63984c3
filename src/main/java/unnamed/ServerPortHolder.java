package unnamed;

/**
 * int类型持有类。
 *
 */
public class ServerPortHolder {
    /**
     * int类型值。
     */
    public int value;

    /**
     * 构造。
     *
     * @param initValue       int类型初始值。
     */
    public ServerPortHolder(int initValue) {
        this.value = initValue;
    }
}
