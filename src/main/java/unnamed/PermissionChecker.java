package unnamed;

/**
 * 检查是否有权限接口
 */
public interface PermissionChecker {

    /**
     * 校验是否有权限
     *
     * @param permission 权限
     */
    void checkUserPermission(String permission);
}
