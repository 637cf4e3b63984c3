package com.huawei.hwmfoundation.hook.model;

/**
 * One call of a hooked SDK API: its name and arguments, and when it started, so the hook
 * listeners can report what was called and how long it took.
 */
public class Api {
    public final String apiName;

    public final Object[] args;

    public final long startTime;

    public Api(String apiName, Object[] args) {
        this.apiName = apiName;
        this.args = args;
        this.startTime = System.currentTimeMillis();
    }

    public String getApiName() {
        return apiName;
    }

    public long getStartTime() {
        return startTime;
    }
}
