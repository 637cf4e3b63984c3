package com.huawei.cloudlink.openapi.api;

import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;

import unnamed.AuthServerInfo;
import unnamed.StringTriple;
import unnamed.ConfParams;
import unnamed.OpenApiLoginParam;
import unnamed.BookResult;
import unnamed.StartCallParam;
import unnamed.FailureCallback;
import unnamed.LoginResultInfo;
import unnamed.ErrorDataCallback;
import unnamed.CancelableCallback;
import unnamed.MeetingPermissionInfo;
import unnamed.ThirdPartyAuthInfo;
import unnamed.JoinParam;
import unnamed.JoinPairConfParam;

/**
 * openapi接口类
 *
 */
public interface ICloudLinkOpenApi {

    /**
     * activeByCode 激活
     *
     * @param activeCode     激活码
     * @param failureCallback 失败回调
     */
    void activeByCode(String activeCode, FailureCallback<Void> failureCallback);

    /**
     * deactivate 去激活
     *
     * @param failureCallback 失败回调
     */
    void deactivate(FailureCallback<Void> failureCallback);

    /**
     * isActivated 是否已激活
     *
     * @return boolean
     */
    boolean isActivated();

    /**
     * getPairCode 获取配对码
     *
     * @return 配对码
     */
    String getPairCode();

    /**
     * createConf 创建定时会议
     *
     * @param confParams 创建会议参数信息
     * @param callback   回调
     */
    void createConf(ConfParams confParams, CancelableCallback<BookResult> callback);

    /**
     * startP2PConf 开始即时会议
     *
     * @param meetingPermissionInfo 授权信息
     * @param callback              回调
     */
    void startP2PConf(MeetingPermissionInfo meetingPermissionInfo, CancelableCallback<BookResult> callback);

    /**
     * joinConf 加入会议
     *
     * @param joinParam 加入会议参数信息
     * @param callback 回调
     */
    void joinConf(JoinParam joinParam, CancelableCallback<Void> callback);

    /**
     * 多流会议设置会议详情页显示
     *
     * @param isShow show
     */
    void showConfTopBar(boolean isShow);

    /**
     * 多流会议设置会议工具栏显示
     *
     * @param isShow show
     */
    void showConfToolBar(boolean isShow);

    /**
     * 设置参会中工具栏菜单是否展示
     *
     * @param menuType 菜单类型
     * @param menuVisible 菜单是否展示
     */
    void setMenuVisible(ToolbarMenuType menuType, boolean menuVisible);

    /**
     * 设置悬浮窗初始位置
     *
     * @param x 初始在横轴上的位置
     * @param y 初始在纵轴上的位置
     */
    void setFloatWindowInitialPosition(int x, int y);

    /**
     * 设置悬浮窗初始方向
     *
     * @param orientation 初始方向
     */
    void setFloatWindowInitialOrientation(int orientation);

    /**
     * 加入点对点模式会议
     *
     * @param joinPairParam   加入会议参数
     * @param failureCallback 失败回调
     */
    void joinPairConf(JoinPairConfParam joinPairParam, FailureCallback<Void> failureCallback);

    /**
     * 结束会议
     *
     * @param failureCallback 失败回调
     */
    void endConf(FailureCallback<Integer> failureCallback);

    /**
     * 离开会议
     *
     * @param failureCallback 失败回调
     */
    void leaveConf(FailureCallback<Integer> failureCallback);

    /**
     * 免登接口
     *
     * @param thirdPartyAuthInfo 免登参数
     * @param failureCallback  免登回调
     */
    void loginByAppId(ThirdPartyAuthInfo thirdPartyAuthInfo, FailureCallback<LoginResultInfo> failureCallback);

    /***
     * 设置语言
     *
     * @param languageType 枚举值
     * @param language 语言语种
     */
    void setLanguage(LanguageType languageType, String language);

    /**
     * 登录
     *
     * @param loginParam   登录参数
     * @param failureCallback 登录回调
     */
    void login(OpenApiLoginParam loginParam, FailureCallback<LoginResultInfo> failureCallback);

    /**
     * 获取当前的登录状态
     *
     * @return HWMUserState
     */
    HWMUserState getHWMUserState();

    /**
     * 注销当前登录状态
     *
     * @param failureCallback 注销回调
     */
    void logout(FailureCallback<StringTriple> failureCallback);

    /**
     * 设置是否接收来电通知
     *
     * @param isVoipReceived Voip来电
     * @param isOtherReceived 其他来电
     */
    void changeInComingNotice(boolean isVoipReceived, boolean isOtherReceived, FailureCallback<Boolean> failureCallback);

    /**
     * 通过单点登录登录方式
     *
     * @param hwmAuthServerInfo 相关的参数
     * @param failureCallback SSO登录回调
     */
    void loginBySSO(AuthServerInfo hwmAuthServerInfo, FailureCallback<LoginResultInfo> failureCallback);

    /**
     * 呼叫
     *
     * @param callParam 呼叫参数
     * @param callback  回调
     */
    @Deprecated
    void startCall(StartCallParam callParam, CancelableCallback<Void> callback);

    /**
     * 开始投屏
     *
     * @param startProjectionParam 投屏参数
     * @param callback             回调
     */
    void startProjection(StartProjectionParam startProjectionParam,
                                       ErrorDataCallback<Void, StartProjectionFailedInfo> callback);
}
