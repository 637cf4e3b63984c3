/*
 * Writes an update answer to the cache with one checker and reads it with another, then checks
 * version strings against the 2.7.6 baseline.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forced update newer than 2.7.6, remembered from the last answer, blocks joining. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void aCachedForcedUpdateNewerThanTheBaselineIsReported() {
        // A throwaway instance writes the answer, so only the stored cache connects it to the
        // checker below.
        new UpdateChecker().cacheVersion("2.10.1", true);
        UpdateChecker checker = new UpdateChecker();
        checker.loadCachedVersion();
        assertTrue(checker.hasNewVersion());
        assertTrue(checker.isForceUpdate());

        new UpdateChecker().cacheVersion("2.7.6", false);
        // Reloading replaces the earlier answer: 2.7.6 equals the baseline, so it is not newer and
        // does not force an update.
        checker.loadCachedVersion();
        assertFalse(checker.hasNewVersion());
        assertFalse(checker.isForceUpdate());
    }

    @Test
    public void versionsCompareByNumberLengthThenTextThenPartCount() {
        UpdateChecker checker = new UpdateChecker();
        // An extra part after an equal prefix counts as newer.
        assertTrue(checker.isNewerThanBaseline("2.7.6.1"));
        // 10 beats 2 because the longer number wins before any text comparison.
        assertTrue(checker.isNewerThanBaseline("10.0.0"));
        // A shorter version with an equal prefix is not newer.
        assertFalse(checker.isNewerThanBaseline("2.7"));
        assertFalse(checker.isNewerThanBaseline("2.6.9"));
        assertFalse(checker.isNewerThanBaseline(null));
    }
}
