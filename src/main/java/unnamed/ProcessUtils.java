/*
 * Finds the current process name by trying several sources in turn and caching the first non-empty
 * answer. getProcessName uses the platform call on API 28 and up, otherwise a reflective call;
 * when that gives an empty name it asks ActivityManager and then reads the /proc cmdline file.
 * Each source returns an empty string instead of throwing, so the chain can simply fall through.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {
    /**
     * Shared cache; an empty value counts as not cached, so a failed lookup is retried on the next
     * call.
     */
    public static String sProcessName;

    /**
     * The cmdline file holds the process name followed by a NUL, and String.trim strips that
     * trailing NUL because trim removes characters up to U+0020.
     */
    public static String getProcessNameFromCmdline() {
        String cmdline;
        try {
            cmdline = org.apache.commons.io.FileUtils.readFileToString(new File("/proc/" + android.os.Process.myPid() + "/cmdline"), "UTF-8");
        } catch (IOException unused) {
            ServiceRegistry.getInstance().getLogger().error("ProcessUtils", "failed to get process name from cmdline.");
            cmdline = "";
        }
        return !TextUtils.isEmpty(cmdline) ? cmdline.trim() : cmdline;
    }

    public static String getProcessNameFromActivityManager() {
        Context context = AppContextProvider.getInstance().getContext();
        if (context == null) {
            return "";
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        // A pid of 0 or below, or a null or empty process list, gives an empty name rather than a
        // scan.
        if (myPid <= 0 || runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == myPid) {
                // The first entry whose pid matches wins.
                return runningAppProcessInfo.processName;
            }
        }
        return "";
    }

    public static String getProcessNameFromActivityThread() {
        try {
            // Reaches a hidden static method by reflection, so any reflection failure is logged
            // and gives an empty string.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            return (String) declaredMethod.invoke(null, new Object[0]);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException unused) {
            ServiceRegistry.getInstance().getLogger().error("ProcessUtils", "failed to get process name from ActivityThread.");
            return "";
        }
    }

    public static String getProcessName() {
        String processName;
        // A cached non-empty name is returned without querying again.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            processName = getProcessNameFromActivityThread();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromCmdline();
        }
        // Stored even when empty, which is harmless because the check above treats empty as not
        // cached.
        sProcessName = processName;
        return processName;
    }
}
