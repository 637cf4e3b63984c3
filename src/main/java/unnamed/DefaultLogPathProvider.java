/*
 * Supplies the log directory as the app data path plus "/log/", so the result always ends with a
 * separator.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmfoundation.utils.FileUtil;

public class DefaultLogPathProvider implements LogPathProvider {

    public Application application;

    public DefaultLogPathProvider(Application application) {
        this.application = application;
    }

    @Override
    public String getLogPath() {
        return FileUtil.getAppDataPath(application) + "/log/";
    }
}
