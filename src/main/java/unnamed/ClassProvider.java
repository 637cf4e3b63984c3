package unnamed;

/**
 * Provider that exposes a single class object through getTargetClass.
 */
public interface ClassProvider extends BaseProvider {

    /**
     * 获取类
     *
     * @return 类
     */
    Class<?> getTargetClass();
}
