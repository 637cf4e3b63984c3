/*
 * Declares one lookup that returns a typed object for a context and class name.
 */
package unnamed;

import android.content.Context;

public interface ServiceLocator {
  <T> T locate(Context context, final String className);
}
