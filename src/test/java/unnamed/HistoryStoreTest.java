/*
 * Records meetings through one HistoryStore and reads them back through a new one, so every
 * assertion depends on what was written to preferences rather than on the first store's memory.
 * One test covers replacing a repeated meeting id and ordering, the other covers rejecting an
 * empty id and dropping old entries on load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The join screen's meeting history, kept in preferences. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    @Test
    public void remembersMeetingsMostRecentFirstAcrossRestarts() {
        HistoryStore store = new HistoryStore();
        store.recordMeeting("111222333", "Weekly", "alias-1", "agent");
        store.recordMeeting("444555666", "Review", "", "agent");
        // The same id again replaces the first entry instead of adding a third, and moves it to
        // the front with the new name and detail.
        store.recordMeeting("111222333", "Weekly again", "alias-2", "agent");

        HistoryStore again = new HistoryStore();
        assertEquals(2, again.getMeetingCount());
        assertEquals("111222333", again.getMeetings().get(0).uuid);
        assertEquals("Weekly again", again.getMeetings().get(0).name);
        assertEquals("alias-2", again.getMeetingDetail("111222333"));
        // A meeting recorded with an empty detail reads back as null.
        assertNull(again.getMeetingDetail("444555666"));
        assertNull(again.findMeeting("999"));
    }

    @Test
    public void rejectsAnEmptyIdAndForgetsMeetingsOlderThanTwoDays() {
        HistoryStore store = new HistoryStore();
        store.recordMeeting("", "Nothing", "a", "agent");
        // An empty meeting id is not stored at all.
        assertEquals(0, store.getMeetingCount());

        store.recordMeeting("777888999", "Old", "a", "agent");
        store.recordMeeting("123123123", "Fresh", "b", "agent");
        // Backdates the entry by three days, 259,200,000 ms, past the two-day limit.
        store.findMeeting("777888999").time = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // The time was changed on the stored object directly, so it is written back explicitly
        // before the reload.
        store.saveMeetings();

        HistoryStore again = new HistoryStore();
        assertEquals(1, again.getMeetingCount());
        assertEquals("123123123", again.getMeetings().get(0).uuid);
    }
}
