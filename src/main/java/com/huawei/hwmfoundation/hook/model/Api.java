package com.huawei.hwmfoundation.hook.model;

/** One call of a hooked API: its name ("Class_method"), its arguments and when it started. */
public class Api {
    private final String apiName;
    private final Object[] args;
    private final long startTime;

    public Api(String apiName, Object... args) {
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
