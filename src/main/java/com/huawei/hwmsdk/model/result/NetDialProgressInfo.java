package com.huawei.hwmsdk.model.result;

/**
 * NetDialProgressInfo
 */

public class NetDialProgressInfo {
    /**
     * 当前测试的索引
     */
    public int curTestIndex;
    /**
     * 延迟时间
     */
    public int delayTime;
    /**
     * 域名
     */
    public String domain;
    /**
     * 端口号
     */
    public int port;
    /**
     * 服务类型
     */
    public String serviceType;
    /**
     * 所拨测ip地址的序号
     */
    public int sn;
    /**
     * 总共的测试数量
     */
    public int totalTestNum;

    /**
     * 获取当前测试的索引
     *
     * @return 当前测试的索引
     */
    public int getCurTestIndex() {
        // Returned as stored. Nothing here checks it against totalTestNum, so callers should not
        // assume curTestIndex stays below the total.
        return curTestIndex;
    }

    /**
     * 获取延迟时间
     *
     * @return 延迟时间
     */
    public int getDelayTime() {
        return delayTime;
    }

    /**
     * 获取域名
     *
     * @return 域名
     */
    public String getDomain() {
        // domain stays null until set, and every int field in this class stays 0 until set.
        return domain;
    }

    /**
     * 获取端口号
     *
     * @return 端口号
     */
    public int getPort() {
        return port;
    }

    /**
     * 获取服务类型
     *
     * @return 服务类型
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * 获取所拨测ip地址的序号
     *
     * @return 所拨测ip地址的序号
     */
    public int getSn() {
        return sn;
    }

    /**
     * 获取总共的测试数量
     *
     * @return 总共的测试数量
     */
    public int getTotalTestNum() {
        return totalTestNum;
    }

    /**
     * 设置当前测试的索引
     *
     * @param curTestIndex cur test index
     * @return net dial progress info
     */
    public NetDialProgressInfo setCurTestIndex(int curTestIndex) {
        // Every setter returns this so calls can be chained, e.g. new
        // NetDialProgressInfo().setCurTestIndex(1).setTotalTestNum(3). The fields are also public,
        // so assigning them directly skips these setters.
        this.curTestIndex = curTestIndex;
        return this;
    }

    /**
     * 设置延迟时间
     *
     * @param delayTime delay time
     * @return net dial progress info
     */
    public NetDialProgressInfo setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 设置域名
     *
     * @param domain domain
     * @return net dial progress info
     */
    public NetDialProgressInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * 设置端口号
     *
     * @param port port
     * @return net dial progress info
     */
    public NetDialProgressInfo setPort(int port) {
        // Stored as given, with no range check on the port.
        this.port = port;
        return this;
    }

    /**
     * 设置服务类型
     *
     * @param serviceType service type
     * @return net dial progress info
     */
    public NetDialProgressInfo setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    /**
     * 设置所拨测ip地址的序号
     *
     * @param sn sn
     * @return net dial progress info
     */
    public NetDialProgressInfo setSn(int sn) {
        this.sn = sn;
        return this;
    }

    /**
     * 设置总共的测试数量
     *
     * @param totalTestNum total test num
     * @return net dial progress info
     */
    public NetDialProgressInfo setTotalTestNum(int totalTestNum) {
        this.totalTestNum = totalTestNum;
        return this;
    }
}
