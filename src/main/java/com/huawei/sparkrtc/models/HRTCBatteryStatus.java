package com.huawei.sparkrtc.models;

/**
 * Battery state passed to the RTC engine, as the battery broadcast reports it: temperature in
 * tenths of a degree, BatteryManager status, level and health.
 */
public class HRTCBatteryStatus {
    private final int temperature;

    private final int status;

    private final int level;

    private final int health;

    public HRTCBatteryStatus(int temperature, int status, int level, int health) {
        this.temperature = temperature;
        this.status = status;
        this.level = level;
        this.health = health;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getHealth() {
        return health;
    }
}
