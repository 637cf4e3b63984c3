/*
 * Drives the shared WeMeetingTrackingManager through its meeting setup and join reports, and reads
 * each report back as JSON with the escapes removed. initDetailedData sets the meeting and user,
 * and sendJoinSucceeded reports only once for each setup. A failed join is checked for its added
 * performance entry and for the text of error code 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage reporting of a meeting's join. */
@RunWith(RobolectricTestRunner.class)
public class WeMeetingTrackingManagerTest {

    /**
     * The Robolectric application is enough context for the report calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportsAJoinOncePerMeeting() {
        // The manager is a single shared instance, so each test starts with its own
        // initDetailedData.
        WeMeetingTrackingManager tracking = WeMeetingTrackingManager.getInstance();
        tracking.initDetailedData("98765", "alice");
        tracking.sendJoinSucceeded(context, 300);
        String first = plain(tracking.buildReportJson());
        assertTrue(first, first.contains("join_succeeded"));
        assertTrue(first, first.contains("\"meetingid\":\"98765\""));
        assertTrue(first, first.contains("\"duration\":300"));

        // A second success for the same setup is ignored: the report still holds 300.
        tracking.sendJoinSucceeded(context, 400);
        assertEquals(first, plain(tracking.buildReportJson()));

        // Setting the same meeting up again allows a new report, here with 500.
        tracking.initDetailedData("98765", "alice");
        tracking.sendJoinSucceeded(context, 500);
        String again = plain(tracking.buildReportJson());
        assertNotEquals(first, again);
        assertTrue(again, again.contains("\"duration\":500"));
    }

    @Test
    public void aFailedJoinAlsoSendsAPerformanceReport() {
        WeMeetingTrackingManager tracking = WeMeetingTrackingManager.getInstance();
        tracking.initDetailedData("13579", "bob");
        // Code 1 is reported along with its duration and text.
        tracking.sendJoinFailed(context, 1200, 1, "bad number");
        String json = plain(tracking.buildReportJson());
        assertTrue(json, json.contains("web_page_performances"));
        assertTrue(json, json.contains("\"perfType\":\"hwa\""));
        assertTrue(json, json.contains("\"uid\":\"bob\""));
        assertEquals("INCORRECT MEETING NUMBER", WeMeetingTrackingManager.getErrorMessage(1));
    }

    /** The report nests JSON in strings; drop the escapes to read it. */
    private static String plain(String json) {
        // The nested JSON arrives with escaped quotes, such as \"meetingid\", so removing every
        // backslash lets the checks search for plain quoted keys.
        return json.replace("\\", "");
    }
}
