package unnamed;

/**
 * Throws for accessors that local property references do not support.
 */
public final class LocalPropertyReferenceKt {
   /**
    * Declared to return Void but never returns; it always throws.
    */
   public static final Void unsupportedLocalProperty() {
      return LocalPropertyReferenceKt.throwUnsupportedLocal();
   }

   public static final Void throwUnsupportedLocal() {
      throw new UnsupportedOperationException("Not supported for local property reference.");
   }
}
