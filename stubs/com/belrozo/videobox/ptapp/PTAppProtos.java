/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Holder of the messages the app side exchanges with the meeting side. */
public final class PTAppProtos {
    private PTAppProtos() {
    }

    /** A call invitation: who calls, the group it comes from (if any) and the meeting to join. */
    public static final class InvitationItem {
        private final String fromUserScreenName;
        private final String groupID;
        private final String groupName;
        private final int groupmembercount;
        private final long meetingNumber;

        public InvitationItem(String fromUserScreenName, String groupID, String groupName, int groupmembercount, long meetingNumber) {
            this.fromUserScreenName = fromUserScreenName;
            this.groupID = groupID;
            this.groupName = groupName;
            this.groupmembercount = groupmembercount;
            this.meetingNumber = meetingNumber;
        }

        public String getFromUserScreenName() {
            return fromUserScreenName;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupmembercount() {
            return groupmembercount;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(bytes)) {
                writeString(out, fromUserScreenName);
                writeString(out, groupID);
                writeString(out, groupName);
                out.writeInt(groupmembercount);
                out.writeLong(meetingNumber);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        /** Reads what toByteArray wrote; fails on anything else. */
        public static InvitationItem parseFrom(byte[] data) throws IOException {
            try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
                String from = readString(in);
                String groupId = readString(in);
                String group = readString(in);
                int count = in.readInt();
                long number = in.readLong();
                if (in.read() != -1) {
                    throw new IOException("trailing bytes in an invitation");
                }
                return new InvitationItem(from, groupId, group, count, number);
            }
        }

        private static void writeString(DataOutputStream out, String value) throws IOException {
            out.writeBoolean(value != null);
            if (value != null) {
                out.writeUTF(value);
            }
        }

        private static String readString(DataInputStream in) throws IOException {
            return in.readBoolean() ? in.readUTF() : null;
        }
    }
}
