package unnamed;

import kotlin.text.StringsKt__StringsKt;

/**
 * Declares no members; everything is inherited from the Kotlin string class.
 */
public class StringExtensionsKt extends StringsKt__StringsKt {

}
