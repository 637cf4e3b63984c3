/*
 * Holds one audio routing mode and the RouterChangeHelper that applies it. execute passes the mode
 * to routeAudioByMode and returns EXECUTE_FAIL only when target is null; EXECUTE_OK means only
 * that the call was made.
 */
package unnamed;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * 音频设备流向切换接口
 */
public class DeviceCommand {

    public RouterChangeHelper target;

    public int value;

    /**
     * DeviceCommand
     *
     * @param value 音频设备模式
     * @param target 音频设备管理类
     */
    public DeviceCommand(int value, RouterChangeHelper target) {
        this.value = value;
        this.target = target;
    }

    /**
     * 音频流向切换接口执行
     *
     * @return 切换设备状态结果
     */
    public DeviceReturnType execute() {
        if (target == null) {
            return DeviceReturnType.EXECUTE_FAIL;
        }
        target.routeAudioByMode(value);
        return DeviceReturnType.EXECUTE_OK;
    }
}
