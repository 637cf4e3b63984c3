/*
 * Carries the host, port and login for an HTTP proxy in four public fields. Each getter returns
 * its field, and each setter stores its argument and returns this same object, so several setters
 * can be chained in one expression.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 代理信息参数
 */
public class HTTPProxyParam {
    public String address;
    public String userName;
    public String password;
    /**
     * Defaults to 0 until setPort is called, and the setter stores any int with no range check.
     */
    public int port;

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 设置代理地址
     * @param address
     * @return HTTPProxyParam
     */
    public HTTPProxyParam setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * 设置代理密码
     * @param password
     * @return HTTPProxyParam
     */
    public HTTPProxyParam setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * 设置代理端口
     * @param port
     * @return HTTPProxyParam
     */
    public HTTPProxyParam setPort(int port) {
        this.port = port;
        return this;
    }

    /**
     * 设置代理用户名
     * @param userName
     * @return HTTPProxyParam
     */
    public HTTPProxyParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
