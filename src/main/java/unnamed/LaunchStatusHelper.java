/*
 * Keeps a process-wide flag saying whether the app went through a normal launch. When it did not,
 * the helper routes to the home page, clearing the page stack.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

/**
 * description : app 启动状态判断，缓存是否为正常启动
 */

public class LaunchStatusHelper {
    /**
     * Starts false, so until some code sets it to true, every call to
     * returnToHomeIfNotNormalLaunch navigates home.
     */
    public static boolean normalLaunch = false;

    //如果非正常启动，清除页面栈并回到首页
    public static void returnToHomeIfNotNormalLaunch() {
        HCLog.info("LaunchStatusHelper", " returnToHomeIfNotNormalLaunch normalLaunch : " + normalLaunch);
        if (isNotNormalLaunch()) {
            ActivityRouter.navigate("cloudlink://hwmeeting/homePage?flag=clearTop");
        }
    }

    public static boolean isNormalLaunch() {
        return normalLaunch;
    }

    public static boolean isNotNormalLaunch() {
        return !isNormalLaunch();
    }
}
