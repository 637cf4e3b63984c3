/*
 * Contract for computing a code's check digit, which may throw, and for validating whole codes.
 */
package unnamed;

import org.apache.commons.validator.routines.checkdigit.CheckDigitException;

public interface CheckDigitRoutine {

    public abstract String calculate(String code)
        throws CheckDigitException;

    public abstract boolean isValid(String code);
}
