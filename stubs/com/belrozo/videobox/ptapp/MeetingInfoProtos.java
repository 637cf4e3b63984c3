/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

/** Holder of the meeting-item message. */
public final class MeetingInfoProtos {
    private MeetingInfoProtos() {
    }

    /** One meeting as the SDK lists it: number, topic, kind, options and schedule. */
    public static final class MeetingInfoProto {
        public enum MeetingType {
            INSTANT,
            SCHEDULE,
            REPEAT
        }

        private final long meetingNumber;
        private final String topic;
        private final MeetingType type;
        private final boolean hostVideoOff;
        private final boolean attendeeVideoOff;
        private final boolean canJoinBeforeHost;
        private final boolean usePmiAsMeetingID;
        private final long startTime;
        private final int duration;
        private final String timeZoneId;
        private final String webinarRegUrl;

        public MeetingInfoProto(long meetingNumber, String topic, MeetingType type, boolean hostVideoOff,
                boolean attendeeVideoOff, boolean canJoinBeforeHost, boolean usePmiAsMeetingID, long startTime,
                int duration, String timeZoneId, String webinarRegUrl) {
            this.meetingNumber = meetingNumber;
            this.topic = topic;
            this.type = type;
            this.hostVideoOff = hostVideoOff;
            this.attendeeVideoOff = attendeeVideoOff;
            this.canJoinBeforeHost = canJoinBeforeHost;
            this.usePmiAsMeetingID = usePmiAsMeetingID;
            this.startTime = startTime;
            this.duration = duration;
            this.timeZoneId = timeZoneId;
            this.webinarRegUrl = webinarRegUrl;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getTopic() {
            return topic;
        }

        public MeetingType getType() {
            return type;
        }

        public boolean getHostVideoOff() {
            return hostVideoOff;
        }

        public boolean getAttendeeVideoOff() {
            return attendeeVideoOff;
        }

        public boolean getCanJoinBeforeHost() {
            return canJoinBeforeHost;
        }

        public boolean getUsePmiAsMeetingID() {
            return usePmiAsMeetingID;
        }

        /** Seconds since the epoch; 0 for an instant meeting. */
        public long getStartTime() {
            return startTime;
        }

        /** Minutes; 0 for an instant meeting. */
        public int getDuration() {
            return duration;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }

        /** "" when the meeting needs no registration. */
        public String getWebinarRegUrl() {
            return webinarRegUrl;
        }
    }
}
