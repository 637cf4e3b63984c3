/*
 * Declares yes/no checks for country code, slider verification and retry.
 */
package unnamed;

public interface LoginStateChecker {
    boolean isCountryCodeRequired();

    boolean isSliderRequired();

    boolean canRetry();
}
