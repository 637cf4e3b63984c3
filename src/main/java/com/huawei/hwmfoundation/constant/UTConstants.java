package com.huawei.hwmfoundation.constant;

/** Constants of the usage-tracking (UT) events. */
public class UTConstants {
    /**
     * Event IDs repeat: BIZ_API and OPEN_API share "1", and UI and FUNTION_INTERRUPT share "2".
     */
    public enum EventIdEnum {
        ACTION_COUNTER("9"),
        BIZ_API("1"),
        OPEN_API("1"),
        UI("2"),
        FUNTION_INTERRUPT("2");

        public String eventId;

        EventIdEnum(String eventId) {
            this.eventId = eventId;
        }

        public String getEventId() {
            return eventId;
        }
    }
}
