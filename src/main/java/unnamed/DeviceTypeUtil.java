/*
 * Maps a client device type either to a participant drawable or to one of four numeric categories,
 * which HeadPortraitUtil compares with these public constants to pick avatars.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;

public class DeviceTypeUtil {
    public static final int DEFAULT_DEVICE = 1004;
    public static final int PSTN_DEVICE = 1003;
    public static final int SMART_ROOM_DEVICE = 1002;
    public static final int PHONE_DEVICE = 1001;

    /**
     * Only mobile, pad, mini and web have an icon; every other type, desktop included, yields -1,
     * and a null argument fails in the enum switch rather than returning -1.
     */
    public static int getDeviceIcon(ClientDeviceType clientDeviceType) {
        switch (clientDeviceType) {
            case CLIENT_DEVICE_MOBILE:
                return R.drawable.hwmconf_participant_phone;
            case CLIENT_DEVICE_PAD:
                return R.drawable.hwmconf_ipad;
            case CLIENT_DEVICE_MINI:
                return R.drawable.hwmconf_participant_mini;
            case CLIENT_DEVICE_WEB:
                return R.drawable.hwmconf_participant_web;
            default:
                return -1;
        }
    }

    /**
     * For example CLIENT_DEVICE_TV gives SMART_ROOM_DEVICE (1002), CLIENT_DEVICE_DESKTOP gives
     * PHONE_DEVICE (1001) and null gives DEFAULT_DEVICE (1004).
     */
    public static int getDeviceCategory(ClientDeviceType client) {
        if (client == null) {
            return DEFAULT_DEVICE;
        }

        switch (client) {
            case CLIENT_DEVICE_SMARTROOM:
            case CLIENT_DEVICE_TV:
            case CLIENT_DEVICE_HARD:
            case CLIENT_DEVICE_TYPE_THIRD:
                return SMART_ROOM_DEVICE;
            case CLIENT_DEVICE_MOBILE:
            case CLIENT_DEVICE_DESKTOP:
            case CLIENT_DEVICE_PAD:
            case CLIENT_DEVICE_MINI:
            case CLIENT_DEVICE_WEB:
                return PHONE_DEVICE;
            case CLIENT_DEVICE_PSTN:
                return PSTN_DEVICE;
            default:
                return DEFAULT_DEVICE;
        }
    }
}
