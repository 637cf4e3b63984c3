package unnamed;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * 获取音频通道设备对象
 *
 */
public interface AudioRouteProvider {
    /**
     * 获取设备结果对象
     *
     * @return 设备返回结果
     */
    DeviceReturnType getRouteResult();
}
