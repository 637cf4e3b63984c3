package com.huawei.hwmsdk.model.result;

/**
 * ServerInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ServerInfo {
    public String serverAddr;

    public int serverPort;

    public ServerInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    public ServerInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }
}
