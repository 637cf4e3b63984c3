/*
 * Routes drag-and-drop and paste on views that accept content to ViewCompat.performReceiveContent
 * on API 24 to 30, where the platform does not do it itself. Both entry points return false to
 * leave an event to default handling and true once it is consumed. A drop needs the hosting
 * Activity, found by unwrapping the view's context, to request drag-and-drop permissions before
 * the payload is built from the clip data.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public final class DragPasteUtils {
    /**
     * Handles a drag event on a view that receives content; returns whether the event was handled.
     */
    public static boolean handleDragEvent(View view, DragEvent event) {
        // Gives up on API 31 and above, below 24 where requestDragAndDropPermissions does not
        // exist, for drags started in this app (non-null local state), and for views with no
        // receive-content MIME types registered.
        if (Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT < 24 || event.getLocalState() != null
                || ViewCompat.getOnReceiveContentMimeTypes(view) == null) {
            return false;
        }
        Activity activity = findActivity(view);
        if (activity == null) {
            Log.i("ReceiveContent", "Can't handle drop: no activity: view=" + view);
            return false;
        }
        // Returning true to DRAG_STARTED is what keeps a non-TextView receiving the later DROP
        // event.
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            // Let TextView handle drags itself.
            return !(view instanceof TextView);
        } else if (event.getAction() == DragEvent.ACTION_DROP) {
            if (view instanceof TextView) {
                return DropHandler.handleDropOnTextView(event, (TextView) view, activity);
            }
            return DropHandler.handleDropOnView(event, view, activity);
        }
        // Other actions, such as DRAG_ENTERED or DRAG_ENDED, are not consumed.
        return false;
    }

    /**
     * Handles the paste and paste-as-plain-text menu items by passing the clipboard content to the view.
     */
    public static boolean handlePasteEvent(TextView view, int id) {
        if (Build.VERSION.SDK_INT >= 31 || ViewCompat.getOnReceiveContentMimeTypes(view) == null) {
            return false;
        }
        // Only the two paste items are intercepted; cut, copy and every other id fall through with
        // false.
        boolean handledId = (id == android.R.id.paste || id == android.R.id.pasteAsPlainText);
        if (!handledId) {
            return false;
        }
        ContentInfoCompat payload = null;
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service or an empty clip skips delivery, but the method still
        // returns true, so the menu item counts as handled.
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // source 1: clipboard; flag 1: convert to plain text
            payload =
                    new ContentInfoCompat.Builder(clip, 1)
                            .setFlags(id != android.R.id.paste ? 1 : 0)
                            .build();
            ViewCompat.performReceiveContent(view, payload);
        }
        return true;
    }

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        // Walks base contexts, for example a ContextThemeWrapper around the Activity, until it
        // finds an Activity; a chain that ends in a non-wrapper context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Handlers for drop operations on text views and other views.
     */
    public static final class DropHandler {
        public static boolean handleDropOnTextView(DragEvent event, TextView view, Activity activity) {
            // Grants access to content URIs in the dropped clip before the receiver reads them.
            activity.requestDragAndDropPermissions(event);
            // The character offset nearest the drop point; putting the selection there makes the
            // content land where it was dropped.
            int offset = view.getOffsetForPosition(event.getX(), event.getY());
            // The batch edit groups the selection change and the insertion; finally makes
            // endBatchEdit run even if the cast or delivery throws.
            view.beginBatchEdit();
            try {
                // The text must be Spannable, as an editable field's is; plain non-spannable text
                // throws ClassCastException here.
                Selection.setSelection((Spannable) view.getText(), offset);
                // source 3: drag and drop
                ContentInfoCompat payload =
                        new ContentInfoCompat.Builder(event.getClipData(), 3).build();
                ViewCompat.performReceiveContent(view, payload);
            } finally {
                view.endBatchEdit();
            }
            return true;
        }

        public static boolean handleDropOnView(DragEvent event, View view, Activity activity) {
            activity.requestDragAndDropPermissions(event);
            // source 3: drag and drop
            ContentInfoCompat payload =
                    new ContentInfoCompat.Builder(event.getClipData(), 3).build();
            ViewCompat.performReceiveContent(view, payload);
            return true;
        }

        private DropHandler() {
        }
    }

    private DragPasteUtils() {
    }
}
