package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.AudioSwitchStatus;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.FoldState;
import com.huawei.hwmsdk.enums.ScreenModeType;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;

/**
 * 设备管理业务
 */
public class IHwmDeviceMgr {
    /**
     * Instance natives reached through this singleton, which holds no Java-side state.
     */
    public static IHwmDeviceMgr getInstance() {
        return INSTANCE;
    }

    /**
     * setVideoCaptureInput takes the frame bytes and a separate int length that is not taken from
     * the array. Keeping the length consistent with the array is the caller's job.
     */
    public static final IHwmDeviceMgr INSTANCE = new IHwmDeviceMgr();

    /**
     * 获取所有摄像头设备信息
     *
     * @return 摄像头设备信息数组JSON
     */
    public native String getCameraDevices();

    /**
     * 获取当前摄像头状态
     *
     * @return 摄像头状态
     */
    public native int getCameraState();

    /**
     * 获取当前麦克风状态
     *
     * @return 麦克风状态 true:开启，false:关闭
     */
    public native boolean getMicState();

    /**
     * 获取当前扬声器状态
     *
     * @return 扬声器状态 true:开启，false:关闭
     */
    public native boolean getSpeakState();

    /**
     * 获取当前音频路由
     *
     * @return 音频路由
     */
    public native int getAudioRoute();

    /**
     * 获取当前音频状态
     *
     * @return 音频状态
     */
    public native int getAudioState();

    /**
     * 获取能力等级
     *
     * @return 能力等级
     */
    public native int getAlgoAbility();

    /**
     * 设置设备信息
     *
     * @param deviceInfoForGetCpu 设备数据
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setDeviceInfo(DeviceInfoForGetCpu deviceInfoForGetCpu);

    /**
     * 获取cpu等级
     *
     * @return cpu等级
     */
    public native int getCpuLevel();

    /**
     * 处理系统电话
     *
     * @param simCallPhase 系统电话阶段
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int dealSimCall(SimCallPhase simCallPhase);

    /**
     * 设置音频接通状态
     *
     * @param audioState 音频状态
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setAudioConnectState(AudioState audioState);

    /**
     * 设置音频状态
     *
     * @param audioState 音频状态
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setAudioState(AudioState audioState);

    /**
     * 开启摄像头
     *
     * @param open, 是否开启
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int openCamera( boolean open );
    /**
     * 静音麦克风
     *
     * @param mute 设置静音或取消静音
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int muteMicrophone(boolean mute);

    /**
     * 静音扬声器
     *
     * @param mute 设置静音或取消静音
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int muteSpeaker(boolean mute);


    /**
     * 开启/关闭美颜
     *
     * @param enable 启用或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableBeauty(boolean enable);

    /**
     * 开启/关闭亮度增强
     *
     * @param enable 启用或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableBrighten(boolean enable);

    /**
     * 开启/关闭啸叫检测
     *
     * @param enable 启用或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableHowlingDetection(boolean enable);

    /**
     * 开启/关闭啸叫抑制
     *
     * @param enable 启用或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableHowlingSuppression(boolean enable);

    /**
     * 启用/禁用本地音频设备
     *
     * @param ioType 音频设备类型
     * @param enable 启用或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableLocalAudio(AudioIOType ioType, boolean enable);

    /**
     * 获取并切换当前使用的音频设备
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int changeAudioRouter();

    /**
     * 切换前置/后置摄像头
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int switchCamera();

    /**
     * 设置摄像头朝向
     *
     * @param deviceOrient 设备方向
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyCameraOrient(DeviceOrient deviceOrient);

    /**
     * 下发设备旋转角度
     *
     * @param deviceRotation 画面旋转角度
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyCameraRotation(int deviceRotation);

    /**
     * 外部采集后传递采集内容
     *
     * @param videoFrameParam 视频帧参数
     * @param pFrameBuffer    视频帧buffer
     * @param length          视频帧长度
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] pFrameBuffer, int length);

    /**
     * 启用/禁用外部视频采集
     *
     * @param enable true:启用, false:禁用
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableExternalVideoCapture(boolean enable);

    /**
     * 查询摄像头最大采集能力
     *
     * @param captureType videoType
     * @return 最大采集能力
     */
    public native int getMaxCaptureCapability(int captureType);

    /**
     * 获取当前使用的摄像头位置
     *
     * @return 摄像头位置
     */
    public native int getUsingCameraPosition();

    /**
     * 设置屏幕模式
     *
     * @param screenMode 屏幕模式
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setScreenMode(ScreenModeType screenMode);

    /**
     * 是否断开音频
     *
     * @param enable 是否断开音频 true断开/false接通
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setDisconnectAudioConfig(boolean enable);

    /**
     * 设置摄像头镜像类型
     *
     * @param cameraPosition   摄像头位置
     * @param cameraMirrorType 镜像类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setCameraMirrorType(CameraPosition cameraPosition, CameraMirrorType cameraMirrorType);

    /**
     * 设置可折叠设备的状态
     *
     * @param foldState 折叠状态
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setFoldState(FoldState foldState);

    /**
     * 获取特殊设备CPU等级
     *
     * @param type 业务类型
     * @return CPU等级信息
     */
    public native String getSpecialDeviceCpuLevel(SpecialDeviceBusinessType type);

    /**
     * 设置bypass系统音频api
     *
     * @param aposwitch bypass的音频api
     * @param enable    是否开启bypass
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setBypassSystemAPOs(int aposwitch, AudioSwitchStatus enable);

    /**
     * 设置设备事件通知回调
     *
     * @param notifyCallback 事件通知句柄
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setConfDeviceNotifyCallback(long notifyCallback);

    /**
     * 设置设备结果回调
     *
     * @param resultCallback 结果回调句柄
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setConfDeviceResultCallback(long resultCallback);

}
