/*
 * Attaches a suppressed exception to a cause. It uses Throwable.addSuppressed when the Android SDK
 * level is at least 19 or unknown, and falls back to the parent SuppressionHelper otherwise. The
 * SDK level is read once, by reflection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;

public class ThrowableSuppressStrategy extends SuppressionHelper {
  @Override
  public void addSuppressed(Throwable cause, Throwable exception) {
    Intrinsics.checkNotNullParameter(cause, "cause");
    Intrinsics.checkNotNullParameter(exception, "exception");
    if (isSdkAtLeast(19)) {
      cause.addSuppressed(exception);
    } else {
      super.addSuppressed(cause, exception);
    }
  }

  // An unknown SDK version counts as new enough
  public final boolean isSdkAtLeast(int sdk) {
    final Integer sdkInt = SdkVersion.sdkInt;
    return sdkInt == null || sdkInt >= sdk;
  }

  public static final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final Integer sdkInt;

    static {
      Integer res = null;
      try {
        // Read by reflection so there is no compile-time dependency on android.os.Build; off
        // Android the lookup throws and is ignored, leaving res null.
        Class<?> buildClass = Class.forName("android.os.Build$VERSION");
        Field sdkIntField = buildClass.getField("SDK_INT");
        Object sdkIntVal = sdkIntField.get(null);
        res = sdkIntVal instanceof Integer ? (Integer) sdkIntVal : null;
      } catch (Throwable ignore) {
        // ignore
      }
      // A missing, non-Integer or non-positive value becomes null, which isSdkAtLeast treats as
      // passing.
      sdkInt = res != null && res > 0 ? res : null;
    }

    private SdkVersion() {}
  }
}
