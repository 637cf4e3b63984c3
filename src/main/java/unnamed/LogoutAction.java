/*
 * Gives a fixed action string as this logout handler's action.
 */
package unnamed;

/**
 * 注销
 */
public class LogoutAction implements LogoutHandler {
    @Override
    public String getAction() {
        return "com.huawei.cloudservice.opensdk.action.LOGOUT";
    }
}
