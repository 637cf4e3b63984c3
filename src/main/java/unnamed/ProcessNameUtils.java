/*
 * Finds the current process name by trying sources in order and caching the result in a static
 * field. On API 28 and above it asks Application. Below that it calls ActivityThread by
 * reflection. If that gives nothing, it matches this pid among ActivityManager's running
 * processes, and last it reads /proc/pid/cmdline. The helpers return an empty string when their
 * source fails in the ways they catch.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.works.wemeeting.WeApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {
    /**
     * An empty result is cached too, so the next call sees it as unset and retries every source.
     */
    public static String cachedProcessName;

    /**
     * 获取当前进程名称
     *
     * @return 如无法获取, 则返回 ""
     */
    public static String getProcessName() {
        // 如果没有取过进程名，再重新取
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        String procName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            procName = Application.getProcessName(); //API 28 直接取接口里的Name
        } else {
            procName = getProcessNameFromActivityThread();
        }

        // Null also reaches this fallback, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(procName)) {
            procName = getProcessNameFromActivityManager();
        }

        if (TextUtils.isEmpty(procName)) {
            procName = getProcessNameFromCmdline();
        }

        cachedProcessName = procName;
        return procName;
    }

    /**
     * 通过ActivityThread反射获取
     */
    public static String getProcessNameFromActivityThread() {
        String processName = "";
        try {
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Method methodCurrentProcessName =
                    activityThread.getDeclaredMethod("currentProcessName");
            methodCurrentProcessName.setAccessible(true);
            // currentProcessName is static, so invoke takes a null receiver. A null result is
            // passed back and the caller moves to the next source.
            processName = (String) methodCurrentProcessName.invoke(null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ex) {
            MediaLogger.error("ProcessUtils", "failed to get process name from ActivityThread.");
        }
        return processName;
    }

    /**
     * 通过AM的方式获取
     */
    public static String getProcessNameFromActivityManager() {
        String procName = "";
        int pid = android.os.Process.myPid();
        Context context = WeApp.getContext();
        // A null context from WeApp or a nonpositive pid skips the lookup and returns an empty
        // string.
        if (context != null && pid > 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return procName;
            }
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null && list.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                    // The first process entry with this pid supplies the name.
                    if (processInfo.pid == pid) {
                        procName = processInfo.processName;
                        break;
                    }
                }
            }
        }
        return procName;
    }

    /**
     * 读取cmdline文件方式获取
     */
    public static String getProcessNameFromCmdline() {
        String result = "";
        try {
            // 进程cmdline信息会存在手机 proc目录下
            result = FileUtils.readExternalFile("/proc/" + android.os.Process.myPid() + "/cmdline");
            if (!TextUtils.isEmpty(result)) {
                // String.trim strips leading and trailing characters up to U+0020, which covers
                // trailing NUL terminators as well as spaces.
                result = result.trim();
            }
        } catch (Exception e) {
            MediaLogger.error("ProcessUtils", "failed to get process name from cmdline. " + e);
        }
        return result;
    }
}
