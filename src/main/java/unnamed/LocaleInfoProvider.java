/*
 * Fixed LocaleInfo that always reports the "zh" tag and is always enabled.
 */
package unnamed;

public class LocaleInfoProvider implements LocaleInfo {
    @Override
    public String getLanguageTag() {
        return "zh";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
