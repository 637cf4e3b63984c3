package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ServerCodecType;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwmsdk.model.result.UIConfigCapability;

/**
 * 会议业务
 */
public class IHwmConfMgr {
    /**
     * Instance natives, as in IHwmConfCtrl; the singleton is the receiver passed to native code.
     */
    public static IHwmConfMgr getInstance() {
        return INSTANCE;
    }

    /**
     * The class has no fields, so this single instance carries no Java-side state between calls.
     */
    public static final IHwmConfMgr INSTANCE = new IHwmConfMgr();

    /**
     * 创建会议
     *
     * @param createConfParam 创建会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int createConf(CreateConfParam createConfParam);

    /**
     * 接受会议邀请
     *
     * @param acceptConfParam 接受会议邀请对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int acceptConf(AcceptConfParam acceptConfParam);

    /**
     * 拒绝加入会议
     *
     * @param type 拒绝加入类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int rejectConf(int type);
    /**
     * Both callbacks are primitive longs. Java holds no reference that keeps their targets alive
     * and cannot check that the values are valid.
     */
    public native int setConfMgrResultCallback(long resultCallback);
    public native int setConfMgrNotifyCallback(long notifyCallback);

    /**
     * 预约会议
     *
     * @param bookConfParam 预约会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int bookConf(BookConfParam bookConfParam);

    /**
     * 预约周期会议
     *
     * @param bookCycleConfParam 预约周期会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int bookCycleConf(BookCycleConfParam bookCycleConfParam);

    /**
     * 获取会议列表
     *
     * @return 会议列表JSON
     */
    public native String getConfListInfo();

    /**
     * 修改会议
     *
     * @param modifyConfParam 修改会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyConf(ModifyConfParam modifyConfParam);

    /**
     * 修改子会议
     *
     * @param modifySubCycleConfParam 修改子会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifySubCycleConf(ModifySubCycleConfParam modifySubCycleConfParam);

    /**
     * 取消子会议
     *
     * @param cancelSubCycleConfParam 取消子会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int cancelSubCycleConf(CancelSubCycleConfParam cancelSubCycleConfParam);

    /**
     * 修改周期会议
     *
     * @param modifyCycleConfParam 修改周期会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyCycleConf(ModifyCycleConfParam modifyCycleConfParam);

    /**
     * 取消会议
     *
     * @param cancelConfParam 取消会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int cancelConf(CancelConfParam cancelConfParam);

    /**
     * 取消周期会议
     *
     * @param cancelCycleConfParam 取消周期会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int cancelCycleConf(CancelCycleConfParam cancelCycleConfParam);

    /**
     * 修改云会议室信息
     *
     * @param modifyVmrParam 修改云会议室信息对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyVmrInfo(ModifyVmrParam modifyVmrParam);

    /**
     * 查询会议信息
     *
     * @param confId 会议号
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryConfInfo(String confId);

    /**
     * 加入会议
     *
     * @param joinConfByIdParam 加入会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int joinConfById(JoinConfByIdParam joinConfByIdParam);

    /**
     * 以游客形式加入会议
     *
     * @param anonymousJoinConfParam 游客加入会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int joinConfAnonymouslyById(AnonymousJoinConfParam anonymousJoinConfParam);

    /**
     * 查询VMR信息
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryVmrInfo();

    /**
     * 是否在会中
     *
     * @return true为在会中，false反之
     */
    public native boolean isInConf();

    /**
     * 开始P2P会议
     *
     * @param createConfParam 创建会议对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int startP2PConf(CreateConfParam createConfParam);

    /**
     * 设置媒体能力
     *
     * @param mediaCapabilityParam 媒体能力对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setMediaCapbility(MediaCapbilityParam mediaCapabilityParam);

    /**
     * 等候室配置查询
     *
     * @return 等候室动态信息JSON
     */
    public native String getWaitingRoomDynamicInfo();

    /**
     * 等候室管理人员列表
     *
     * @return 等候室管理人员列表JSON
     */
    public native String getWaitingRoomManagerList();

    /**
     * 本地设置语言
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setLocalLanguage(String localLanguage);

    /**
     * 设置客户端能力
     *
     * @param supportCapability 客户端能力对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setClientCapability(SupportCapability supportCapability);

    /**
     * 设置客户端UI能力集合
     *
     * @param uiConfigCapability 客户端UI能力集合对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setUIConfigCapability(UIConfigCapability uiConfigCapability);

    /**
     * 开始投影
     *
     * @param startProjectionParam 投影业务对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int startProjection(StartProjectionParam startProjectionParam);

    /**
     * 清除会议缓存
     */
    public native void clearConfCache();

    /**
     * 设置服务端编解码格式
     *
     * @param codecType 编解码格式
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setServerCodecType(ServerCodecType codecType);

    /**
     * 设置服务端多画面类型
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setServerMultiPicType(ServerMultiPicType supportedFeatures);

    /**
     * 启用/禁用云端虚拟背景
     *
     * @param enable 是否启用
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int enableCloudVirtualBackground(boolean enable);
}
