/*
 * Holds one shared instance, exposed as a TypedIterator through the static field.
 */
package unnamed;

public class SharedDefaultInstance extends BaseNodeIterable implements TypedIterator, RecordIterator {
   public static final TypedIterator instance = new SharedDefaultInstance();

   public SharedDefaultInstance() {
   }
}
