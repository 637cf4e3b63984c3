package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.ServerInfo;

/**
 * Hands the server address and port that MeetingConfig.setServerInfo receives to the native network
 * layer. While a user is logged in the server in use stays as it is.
 */
public class ServerConfigApi {
    public static final String TAG = "ServerConfigApi";
    public static final ServerConfigApi INSTANCE = new ServerConfigApi();

    public static ServerConfigApi getInstance() {
        return INSTANCE;
    }

    public void updateServerInfo(String serverAddress, int serverPort, boolean isLoggedIn) {
        if (isLoggedIn) {
            HCLog.info(TAG, "updateServerInfo skipped, user logined");
            return;
        }
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverAddress);
        serverInfo.setServerPort(serverPort);
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
    }
}
