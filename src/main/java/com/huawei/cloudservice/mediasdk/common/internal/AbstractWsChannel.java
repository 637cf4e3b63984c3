package com.huawei.cloudservice.mediasdk.common.internal;

/**
 * 会议信令通道：鉴权令牌刷新与续期由具体会议实现
 */
public abstract class AbstractWsChannel {
    /**
     * 刷新令牌，token 为空时由实现自行获取
     *
     * @param token 新令牌
     */
    public abstract void handleRefreshToken(String token);

    /**
     * 续期令牌
     *
     * @param token 新令牌
     */
    public abstract void renewToken(String token);
}
