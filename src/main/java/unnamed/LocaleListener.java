/*
 * Callback that receives a Locale to apply.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListener {
    void applyLocale(Locale locale);
}
