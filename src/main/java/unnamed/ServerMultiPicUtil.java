/*
 * Reports whether the server multi-picture state from the conference state API is
 * SERVER_MULTIPIC_STATE_START.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

public class ServerMultiPicUtil {
    /**
     * 判断服务器铺满是否开启
     *
     * @return 返回true,表示服务器铺满已经开启,否则表示服务器铺满没有开启
     */
    public static boolean isServerMultiPicStarted() {
        ServerMultiPicInfo serverMultiPicInfo = NativeSDK.getConfStateApi().getServerMultiPictureInfo();
        // Null info reads as not started and is logged, so callers get false rather than an
        // exception.
        if (serverMultiPicInfo == null) {
            HCLog.e("ServerMultiPicUtil", "serverMultiPicInfo is null");
            return false;
        }
        return serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START;
    }
}
