/*
 * Closes a possibly null resource: if a cause is given, a close failure is added to it as
 * suppressed, otherwise any close failure is rethrown unchecked.
 */
package unnamed;

import java.io.Closeable;

public final class Closeables {

   public static final void closeAndSuppress(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  kotlin.ExceptionsKt.addSuppressed(cause, closeException);
               }
            }

         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so the original throwable escapes unchanged; the return type only lets
      // callers write throw.
      throw (T) thrown;
   }
}
