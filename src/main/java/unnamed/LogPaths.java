package unnamed;

import android.app.Application;

import com.huawei.hwmfoundation.utils.FileUtil;

public class LogPaths {

    /**
     * Get the path of the log file.
     *
     * @param application Interface to global information about an application environment.
     * @return The path of log file.
     */
    public static String getLogFilePath(Application application) {
        // Built from the ThreadManager log directory, not from the files directory used by
        // getCacheDirectory.
        ThreadManager manager = ThreadManager.getInstance();
        return manager.getLogPath() + "/kmc.txt";
    }

    /**
     * 获取 kmc 目录路径
     *
     * @param application Interface to global information about an application environment.
     * @return kmc 目录路径
     */
    public static String getCacheDirectory(Application application) {
        // No trailing separator is added.
        return FileUtil.getAppFilesPath(application) + "/kmc";
    }
}
