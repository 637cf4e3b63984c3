package com.app.data.config.model;

/**
 * The value of the system config row that holds the VMR meeting tip.
 */
public class VmrConfigInfo {
    private final String value;

    public VmrConfigInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
