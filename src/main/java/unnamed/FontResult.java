package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font request: the typeface on success, else the status code of the failure.
 */
public final class FontResult {
    public final Typeface typeface;

    public final int statusCode;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.statusCode = 0;
    }

    public FontResult(int statusCode) {
        this.typeface = null;
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
