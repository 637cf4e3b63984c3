/*
 * Wraps a platform AccessibilityRecord, or drives one directly. The static setters pass straight
 * through the nested helper classes to the matching AccessibilityRecord method, so callers can use
 * a bare platform record without building a wrapper. Instance methods act on the single record
 * held in mRecord, and equality and hashing follow that record.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    public final AccessibilityRecord mRecord;

    @Deprecated
    public AccessibilityRecordCompat(Object record) {
        // The argument is cast without a check, so a non-null object that is not an
        // AccessibilityRecord fails here with a ClassCastException.
        this.mRecord = (AccessibilityRecord) record;
    }

    public static void setMaxScrollX(AccessibilityRecord record, int scrollX) {
        Api15Helper.setMaxScrollXValue(record, scrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int scrollY) {
        Api15Helper.setMaxScrollYValue(record, scrollY);
    }

    /**
     * flags is passed through as the virtual descendant id of setSource(View, int).
     */
    public static void setSourceWithFlags(AccessibilityRecord record, View source, int flags) {
        Api16Helper.setSourceWithFlags(record, source, flags);
    }

    @Deprecated
    @SuppressLint({"KotlinPropertyAccess"})
    public void setSource(View source) {
        this.mRecord.setSource(source);
    }

    @Override
    @Deprecated
    public int hashCode() {
        AccessibilityRecord accessibilityRecord = this.mRecord;
        // A null record hashes to 0, which matches equals: two wrappers that both hold null are
        // equal.
        if (accessibilityRecord == null) {
            return 0;
        }
        return accessibilityRecord.hashCode();
    }

    @Override
    @Deprecated
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityRecordCompat)) {
            return false;
        }
        AccessibilityRecordCompat other = (AccessibilityRecordCompat) obj;
        AccessibilityRecord record = this.mRecord;
        // Two wrappers are equal when both hold null or when their records are equal by
        // AccessibilityRecord.equals.
        if (record == null) {
            if (other.mRecord != null) {
                return false;
            }
            return true;
        } else if (!record.equals(other.mRecord)) {
            return false;
        } else {
            return true;
        }
    }

    public static class Api15Helper {
        private Api15Helper() {
        }

        public static void setMaxScrollXValue(AccessibilityRecord record, int scrollX) {
            record.setMaxScrollX(scrollX);
        }

        public static void setMaxScrollYValue(AccessibilityRecord record, int scrollY) {
            record.setMaxScrollY(scrollY);
        }

        public static int getMaxScrollX(AccessibilityRecord record) {
            return record.getMaxScrollX();
        }

        public static int getMaxScrollY(AccessibilityRecord record) {
            return record.getMaxScrollY();
        }
    }

    public static class Api16Helper {
        private Api16Helper() {
        }

        public static void setSourceWithFlags(AccessibilityRecord record, View root, int virtualDescendantId) {
            record.setSource(root, virtualDescendantId);
        }
    }
}
