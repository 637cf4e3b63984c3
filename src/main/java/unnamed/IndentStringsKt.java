package unnamed;

/**
 * Adds no members. The indent helpers it exposed by inheritance live in kotlin's StringsKt
 * facade, whose parts are not public, so there is nothing to extend.
 */
public class IndentStringsKt {
   public IndentStringsKt() {
   }
}
