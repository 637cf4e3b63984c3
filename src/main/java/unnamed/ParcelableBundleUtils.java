/*
 * Stores a VersionedParcelable in a Bundle by wrapping it in a ParcelImpl, placing that under key
 * "a" of an inner Bundle, and putting the inner Bundle under the caller's key. readParcelable
 * reverses these steps, so both methods must keep the same "a" key and nesting.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public class ParcelableBundleUtils {

    public static <T extends VersionedParcelable> T unwrapParcel(Parcelable p) {
        // Anything that is not a ParcelImpl, null included, fails instanceof and throws.
        if (p instanceof ParcelImpl) {
            return ((ParcelImpl) p).getVersionedParcel();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    public static <T extends VersionedParcelable> T readParcelable(Bundle bundle, String key) {
        try {
            Bundle inner = (Bundle) bundle.getParcelable(key);
            if (inner == null) {
                return null;
            }
            // Sets the class loader so the inner Bundle can unmarshal the ParcelImpl class.
            inner.setClassLoader(ParcelableBundleUtils.class.getClassLoader());
            return unwrapParcel(inner.getParcelable("a"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void writeParcelable(Bundle bundle, String key, VersionedParcelable value) {
        // A null value writes nothing, so a later read of the key also returns null.
        if (value == null) {
            return;
        }
        Bundle inner = new Bundle();
        inner.putParcelable("a", wrapParcel(value));
        bundle.putParcelable(key, inner);
    }

    private ParcelableBundleUtils() {
    }

    public static Parcelable wrapParcel(VersionedParcelable value) {
        return new ParcelImpl(value);
    }
}
