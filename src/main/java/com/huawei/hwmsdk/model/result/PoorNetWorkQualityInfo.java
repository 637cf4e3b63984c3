package com.huawei.hwmsdk.model.result;

/**
 * PoorNetWorkQualityInfo
 */

public class PoorNetWorkQualityInfo {
    /**
     * 用户ID
     */
    public int userId;

    /**
     * 用户的号码
     */
    public String number;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 国际化的appellation字段（中文）
     */
    public String aliasCN;
    /**
     * 国际化的appellation字段（英文）
     */
    public String aliasEN;
    /**
     * 表示是否本地用户
     */
    public boolean isLocal;
    /**
     * 第三方用户ID
     */
    public String thirdUserId;
    /**
     * 账号id
     */
    public String accountId;

    /**
     * 音频状态
     */
    public LowNetWorkStatusInfo audioStatus;
    /**
     * 视频状态
     */
    public LowNetWorkStatusInfo videoStatus;
    /**
     * 共享状态
     */
    public LowNetWorkStatusInfo shareStatus;

    /**
     * 获取账号id
     *
     * @return 账号id
     */
    public String getAccountId() {
        // Every setter returns this for chaining. The fields are public, so assigning them
        // directly skips the setters.
        return accountId;
    }

    /**
     * 获取国际化的appellation字段（中文）
     *
     * @return 国际化的appellation字段（中文）
     */
    public String getAliasCN() {
        // aliasCN and aliasEN are set independently. Either may be null while the other is set,
        // and nothing here fills one from the other.
        return aliasCN;
    }

    /**
     * 获取国际化的appellation字段（英文）
     *
     * @return 国际化的appellation字段（英文）
     */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * 获取音频状态
     *
     * @return 音频状态
     */
    public LowNetWorkStatusInfo getAudioStatus() {
        // audioStatus, videoStatus and shareStatus each stay null until set, so a record may carry
        // only some of the three. Check each one before use.
        return audioStatus;
    }

    /**
     * 获取是否本地用户
     *
     * @return 是否本地用户
     */
    public boolean getIsLocal() {
        // Defaults to false, so a record whose flag was never set reads as not local.
        return isLocal;
    }

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取用户的号码
     *
     * @return 用户的号码
     */
    public String getNumber() {
        return number;
    }

    /**
     * 获取共享状态
     *
     * @return 共享状态
     */
    public LowNetWorkStatusInfo getShareStatus() {
        return shareStatus;
    }

    /**
     * 获取第三方用户ID
     *
     * @return 第三方用户ID
     */
    public String getThirdUserId() {
        return thirdUserId;
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public int getUserId() {
        // userId is an int, while thirdUserId and accountId are Strings. The three are set
        // separately, and nothing here keeps them consistent.
        return userId;
    }

    /**
     * 获取视频状态
     *
     * @return 视频状态
     */
    public LowNetWorkStatusInfo getVideoStatus() {
        return videoStatus;
    }

    /**
     * 设置账号id
     *
     * @param accountId account id
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * 设置国际化的appellation字段（中文）
     *
     * @param aliasCN alias cn
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * 设置国际化的appellation字段（英文）
     *
     * @param aliasEN alias en
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * 设置音频状态
     *
     * @param audioStatus audio status
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setAudioStatus(LowNetWorkStatusInfo audioStatus) {
        // Keeps the reference passed in. Changes made later to that LowNetWorkStatusInfo object
        // show through this record.
        this.audioStatus = audioStatus;
        return this;
    }

    /**
     * 设置是否本地用户
     *
     * @param isLocal is local
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        return this;
    }

    /**
     * 设置用户昵称
     *
     * @param nickName nick name
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * 设置用户的号码
     *
     * @param number number
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * 设置共享状态
     *
     * @param shareStatus share status
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setShareStatus(LowNetWorkStatusInfo shareStatus) {
        this.shareStatus = shareStatus;
        return this;
    }

    /**
     * 设置第三方用户ID
     *
     * @param thirdUserId third user id
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    /**
     * 设置用户ID
     *
     * @param userId user id
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 设置视频状态
     *
     * @param videoStatus video status
     * @return poor net work quality info
     */
    public PoorNetWorkQualityInfo setVideoStatus(LowNetWorkStatusInfo videoStatus) {
        this.videoStatus = videoStatus;
        return this;
    }
}
