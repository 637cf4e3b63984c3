/*
 * Clickable text span that, when tapped, forwards the click to an accessibility node by performing
 * a fixed action on it, with the span's id attached.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * 无障碍可点击文本展示
 *
 */
public final class AccessibleClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat listener;
    public final int actionCode;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat listener, int actionCode) {
        this.spanId = spanId;
        this.listener = listener;
        this.actionCode = actionCode;
    }

    @Override
    public void onClick(View view) {
        // The id travels in the action arguments so the node can tell which span was clicked.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        listener.performAction(actionCode, bundle);
    }
}
