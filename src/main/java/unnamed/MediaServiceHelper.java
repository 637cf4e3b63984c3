/*
 * Sets up the media service for conferencing and points its logs at a WiseConfLog folder under the
 * file storage root. initMediaService runs in a set order: it may clear old logs, builds log,
 * webinar and init parameters, initialises the MediaServiceFactory, and then registers the
 * notifier, notification channel and invite callback. updateLogFilePath later re-points logging,
 * but only once the SDK reports it is initialised.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.capability.bean.MsInitParam;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;

import java.io.File;

public class MediaServiceHelper {

    /**
     * 获取wiseconf的日志目录
     *
     * @return 日志路径
     */
    public static String getLogDirPath() {
        // The path is rebuilt on every call, so a changed storage root is picked up by later calls
        // to updateLogFilePath.
        String cacheDirPath = ServiceRegistry.getInstance().getFileStorage().getRootDir();
        File file = new File(cacheDirPath, "WiseConfLog");
        return file.getPath();
    }

    public static void initMediaService(Context context) {
        if (ServiceRegistry.getInstance().getCommonService().isLogCleanEnabled()) {
            // The deletion comes before init, so the fresh log config writes into an emptied
            // folder.
            ServiceRegistry.getInstance().getFileStorage().delete(getLogDirPath());
        }
        LocalUserInfoProvider provider = ConferenceDataManager.getInstance()
                .getLocalUserInfoProvider();
        // The boolean setting is turned into the 1 or 0 that the evt builder takes.
        int evt = ServiceRegistry.getInstance().getCommonService().isEvtEnabled() ? 1 : 0;

        MsInitParam.LogConfig logConf = MsInitParam.LogConfig.builder()
                .logPath(getLogDirPath())
                .level(3)
                .build();

        MsInitParam.WebniarConfig webniarCfg = MsInitParam.WebniarConfig.builder()
                .enableAuth(true)
                .build();

        MsInitParam params = MsInitParam.builder()
                .logConfigJson(logConf)
                .enableHaReport(true)
                .ability("1111111")
                .evt(evt)
                .queryJoinedLimitUserList(true)
                .webniarConfig(webniarCfg)
                .build();

        MediaServiceFactory.getInstance().init(context
                , "welink"
                , provider
                , params);

        // The notifier and callback are registered only after init, so they attach to the
        // initialised factory instance.
        MediaServiceFactory.getInstance().registerNotifyProvider(new ConfForegroundNotifier());

        MediaServiceNotificationHelper.createNotificationChannel(context);
        ConferenceLauncher.getInstance().setCallback(new ConfInviteNotifier());
    }

    public static void updateLogFilePath() {
        // Skipping this when the SDK is not initialised keeps setLogFilePath from being called
        // before init has run.
        if (ConferenceJoiner.getInstance().isSdkInitialized()) {
            MediaServiceFactory.getInstance().setLogFilePath(getLogDirPath());
        }
    }
}
