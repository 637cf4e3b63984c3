package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Outcome of a font request for ResultDispatcher: the typeface on success, else the status code
 * of the failure.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int statusCode;

    public FontResult(int statusCode) {
        this.typeface = null;
        this.statusCode = statusCode;
    }

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.statusCode = FontsContractCompat.FontRequestCallback.RESULT_OK;
    }

    public boolean isSuccess() {
        return statusCode == FontsContractCompat.FontRequestCallback.RESULT_OK;
    }
}
