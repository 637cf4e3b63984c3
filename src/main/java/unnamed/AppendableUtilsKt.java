/*
 * Appends one element to an Appendable, using the caller's transform when one is given and
 * otherwise choosing the append form from the element's runtime type.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public class AppendableUtilsKt {
    public static final <T> void appendElement(Appendable appendable, T element, OneArgFunction<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }
}
