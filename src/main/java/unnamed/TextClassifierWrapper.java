/*
 * Keeps a TextView and an optional TextClassifier override, and works out which classifier to use
 * each time one is requested.
 */
package unnamed;

import androidx.core.util.Preconditions;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierWrapper {
    public TextClassifier textClassifier;
    public TextView textView;

    public TextClassifierWrapper(TextView textView) {
        // Rejects a null view up front, so getTextClassifier can always reach its context.
        this.textView = Preconditions.checkNotNull(textView);
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }

    public TextClassifier getTextClassifier() {
        // Without an override, asks the system service on every call and falls back to the no-op
        // classifier instead of returning null; setting null restores this lookup.
        if (textClassifier == null) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        } else {
            return textClassifier;
        }
    }
}
