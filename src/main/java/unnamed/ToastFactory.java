/*
 * Two ways to get a Toast for a text: with a caller-given duration, or without one.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's styled toasts.
 */
public interface ToastFactory {
    Toast makeToast(Context context, CharSequence text, int duration);

    Toast makeShortToast(Context context, CharSequence text);
}
