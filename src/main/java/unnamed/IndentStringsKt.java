package unnamed;

import kotlin.text.StringsKt__IndentKt;

/**
 * Adds no members; it only exposes the inherited indent helpers under this name.
 */
public class IndentStringsKt extends StringsKt__IndentKt {
   public IndentStringsKt() {
   }
}
