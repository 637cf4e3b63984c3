package com.huawei.cloudservice.mediasdk.conference.bean.manage;

/**
 * We server管理类。
 *
 */
public class WeServerInfo {
    private String weAuthorization;
    /**
     * Stays false until setUsingWeServer is called.
     */
    private boolean isUsingWeServer = false;

    /**
     * get we authorization
     *
     * @return we authorization
     */
    public String getWeAuthorization() {
        // Returns the value as stored. It is null until setWeAuthorization is called.
        return weAuthorization;
    }

    /**
     * is using we server
     *
     * @return true if using we server
     *         otherwise return false
     */
    public boolean isUsingWeServer() {
        return isUsingWeServer;
    }

    /**
     * set we server flag
     *
     * @param isUsingWeServer is using we server
     */
    public void setUsingWeServer(boolean isUsingWeServer) {
        this.isUsingWeServer = isUsingWeServer;
    }

    /**
     * set we authorization
     *
     * @param weAuthorization we authorization
     */
    public void setWeAuthorization(String weAuthorization) {
        this.weAuthorization = weAuthorization;
    }
}
