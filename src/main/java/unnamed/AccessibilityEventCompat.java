/*
 * Reads and writes the content-change-type flags of an AccessibilityEvent. The outer static
 * methods forward to the nested ContentChangeAccess class, which calls the event's own getter and
 * setter; wrap builds an AccessibilityRecordCompat around the event.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventCompat {
    @Deprecated
    public static AccessibilityRecordCompat wrap(AccessibilityEvent event) {
        return new AccessibilityRecordCompat(event);
    }

    public static int getContentChangeTypes(AccessibilityEvent event) {
        return ContentChangeAccess.getContentChangeTypes(event);
    }

    /**
     * The int goes to the event unchanged, so callers combine several change types before calling.
     */
    public static void setContentChangeTypes(AccessibilityEvent event, int types) {
        ContentChangeAccess.setContentChangeTypes(event, types);
    }

    private AccessibilityEventCompat() {
    }

    public static class ContentChangeAccess {
        private ContentChangeAccess() {
        }

        public static int getContentChangeTypes(AccessibilityEvent event) {
            return event.getContentChangeTypes();
        }

        public static void setContentChangeTypes(AccessibilityEvent event, int types) {
            event.setContentChangeTypes(types);
        }
    }
}
