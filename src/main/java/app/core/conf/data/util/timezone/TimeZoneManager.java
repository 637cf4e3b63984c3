package app.core.conf.data.util.timezone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.TimeZoneOffsets;

/**
 * The time zones a meeting can be booked in: the region zones of the platform's database
 * ("Area/City" IDs), ordered by their current UTC offset and then by ID. Position i of the
 * name list and of the ID list is the same zone.
 */
public class TimeZoneManager {
    private static final TimeZoneManager INSTANCE = new TimeZoneManager();

    private final List<String> ids = new ArrayList<>();

    private final List<String> names = new ArrayList<>();

    private TimeZoneManager() {
        List<String> all = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
        List<String> regions = new ArrayList<>();
        for (String id : all) {
            if (id.indexOf('/') > 0 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                regions.add(id);
            }
        }
        final long now = System.currentTimeMillis();
        Collections.sort(regions, Comparator.comparingInt((String id) -> TimeZone.getTimeZone(id).getOffset(now))
            .thenComparing(id -> id));
        for (String id : regions) {
            ids.add(id);
            names.add(displayName(TimeZone.getTimeZone(id), now));
        }
    }

    public static TimeZoneManager getInstance() {
        return INSTANCE;
    }

    /**
     * "(GMT+08:00) Asia/Shanghai" and the like.
     */
    private static String displayName(TimeZone zone, long now) {
        return formatOffset(zone.getOffset(now) / 60000) + " " + zone.getID().replace('_', ' ');
    }

    /**
     * "(GMT+08:00)" for 480 minutes, "(GMT-03:30)" for -210.
     */
    public static String formatOffset(int offsetMinutes) {
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ROOT, "(GMT%c%02d:%02d)", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * The device's time zone ID, e.g. "Asia/Shanghai".
     */
    public String getCurrentTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The device zone's current UTC offset in minutes (480 for UTC+8).
     */
    public int getOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    /**
     * The conference time zone code of a zone ID: the position of the zone's current offset (in
     * hours) in TimeZoneOffsets' list, or -1 when the offset is not listed.
     */
    public int getTimezoneValue(String timezoneId) {
        double hours = TimeZone.getTimeZone(timezoneId).getOffset(System.currentTimeMillis()) / 3600000.0;
        return TimeZoneOffsets.timezoneOffsets.indexOf(hours);
    }

    public List<String> getTimeZoneList() {
        return Collections.unmodifiableList(names);
    }

    public String getTimeZoneName(int position) {
        return position >= 0 && position < names.size() ? names.get(position) : "";
    }

    public String getTimeZoneId(int position) {
        return position >= 0 && position < ids.size() ? ids.get(position) : "";
    }
}
