/*
 * Keeps recently joined meetings, newest first, under one preferences key. The constructor loads
 * the list, drops stale entries and writes it back. recordMeeting moves or adds an entry at the
 * front and saves at once. The lookup methods scan the in-memory list by meeting id.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.works.wemeeting.WeApp;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {

    public List<UserRecord> meetings;

    public HistoryStore() {
        initialize();
    }

    public void recordMeeting(String meetingId, String topic, String alias, String agent) {
        if (TextUtils.isEmpty(meetingId)) {
            LogFileManager.logError("HistoryAccess", "meeting id is null");
            return;
        }
        LogFileManager.logInfo("HistoryAccess", "meeting id:" + meetingId + " topic:" + topic);
        // An existing record is removed and put back at index 0, not duplicated, so each id
        // appears once with the latest first. Its fields and time are overwritten afterwards.
        List<UserRecord> meetings = getMeetings();
        UserRecord record = findMeeting(meetingId);
        if (record == null) {
            record = new UserRecord();
        } else {
            meetings.remove(record);
        }

        meetings.add(0, record);
        record.uuid = meetingId;
        record.name = topic;
        record.alias = alias;
        record.agent = agent;
        record.time = System.currentTimeMillis();
        saveMeetings();
    }

    public int getMeetingCount() {
        // Reports 0 while meetings is null, without creating the list as getMeetings would.
        return meetings != null ? meetings.size() : 0;
    }

    public List<UserRecord> getMeetings() {
        if (meetings == null) {
            meetings = new ArrayList<>();
        }
        return meetings;
    }

    public UserRecord findMeeting(String meetingId) {
        for (UserRecord record : getMeetings()) {
            if (record.uuid.equals(meetingId)) {
                return record;
            }
        }
        return null;
    }

    public String getMeetingDetail(String meetingId) {
        for (UserRecord record : getMeetings()) {
            if (record.uuid.equals(meetingId)) {
                // An empty alias gives null, the same result as an unknown id.
                return TextUtils.isEmpty(record.alias) ? null : record.alias;
            }
        }
        return null;
    }

    public final void loadMeetings() {
        meetings = ConfPreferences.getObjectList(WeApp.getContext(), "historyMeetingInfos", UserRecord[].class);
    }

    public void initialize() {
        loadMeetings();
        removeExpired();
        saveMeetings();
    }

    // Drops records older than two days
    public final void removeExpired() {
        if (meetings != null) {
            List<UserRecord> recordList = new ArrayList<>();
            for (UserRecord record : meetings) {
                // Stale records are gathered first and removed after the loop, since removing
                // inside the for-each could throw ConcurrentModificationException. Example: a
                // record stamped 49 hours ago is below the 172800000 ms cutoff.
                if (record.time < (System.currentTimeMillis() - 172800000L)) {
                    recordList.add(record);
                }
            }
            meetings.removeAll(recordList);
        }
    }

    public final void saveMeetings() {
        if (meetings != null) {
            ConfPreferences.putObject(WeApp.getContext(), "historyMeetingInfos", meetings);
        }
    }
}
