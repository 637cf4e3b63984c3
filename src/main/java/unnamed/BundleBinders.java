/*
 * Stores and reads an IBinder in an Android Bundle under a string key. The outer static methods
 * only forward to the nested BinderHelper, which makes the actual Bundle.putBinder and
 * Bundle.getBinder calls, and neither class can be instantiated.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BundleBinders {

	private BundleBinders() {
	}

	public static IBinder getBinder(@NonNull Bundle bundle, String key) {
		return BinderHelper.getBinder(bundle, key);
	}

	public static void putBinder(@NonNull Bundle bundle, String key, IBinder val) {
		BinderHelper.putBinder(bundle, key, val);
	}


	public static class BinderHelper {
		private BinderHelper() {
		}

		public static IBinder getBinder(@NonNull Bundle bundle, @Nullable String key) {
			return bundle.getBinder(key);
		}

		public static void putBinder(@NonNull Bundle bundle, @Nullable String key,
			@Nullable IBinder val) {
			bundle.putBinder(key, val);
		}
	}


}
