package unnamed;

import org.apache.commons.beanutils.converters.AbstractConverter;

/**
 * <p>
 * Converts a value to a boolean by comparing its lower-cased text with the accepted true and false values.
 *
 * <p>
 * Unless other values are given, this converter understands the following representations, ignoring case:
 * <ul>
 * <li><code>true</code>, <code>false</code></li>
 * <li><code>yes</code>, <code>no</code></li>
 * <li><code>y</code>, <code>n</code></li>
 * <li><code>on</code>, <code>off</code></li>
 * <li><code>1</code>, <code>0</code></li>
 * </ul>
 */
public final class StringBooleanConverter extends AbstractConverter {

    /**
     * Marker meaning that no configuration is passed to a constructor.
     */
    @Deprecated
    public static final Object UNSET = new Object();

    /**
     * Lower-cases each entry into a new array and leaves the input array unchanged. A null array
     * or a null entry throws NullPointerException.
     */
    public static String[] toLowerCaseAll(String[] values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i].toLowerCase();
        }
        return out;
    }

    /**
     * The defaults are already lower case because convert lower-cases only the input, never these
     * lists.
     */
    public String[] trueValues = {"true", "yes", "y", "on", "1"};
    public String[] falseValues = {"false", "no", "n", "off", "0"};

    /**
     * Initializes the converter.
     */
    public StringBooleanConverter() {
    }

    /**
     * Initializes the converter.
     *
     * @param valueConverter applied with setDefaultValue unless it is {@link #UNSET}
     */
    public StringBooleanConverter(Object valueConverter) {
        // UNSET is compared by identity, so only that exact object skips setDefaultValue; null is still
        // passed on to it.
        if (valueConverter != UNSET) {
            setDefaultValue(valueConverter);
        }
    }

    /**
     * Initializes the converter.
     *
     * @param trueValues the true values
     * @param falseValues the false values
     */
    public StringBooleanConverter(String[] trueValues, String[] falseValues) {
        // Lower-cased here so that the exact equals in convert ignores case. For example, "YES"
        // given here matches the input "Yes".
        this.trueValues = toLowerCaseAll(trueValues);
        this.falseValues = toLowerCaseAll(falseValues);
    }

    /**
     * Initializes the converter.
     *
     * @param trueValues the true values
     * @param falseValues the false values
     * @param valueConverter applied with setDefaultValue unless it is {@link #UNSET}
     */
    public StringBooleanConverter(String[] trueValues, String[] falseValues, Object valueConverter) {
        this.trueValues = toLowerCaseAll(trueValues);
        this.falseValues = toLowerCaseAll(falseValues);
        if (valueConverter != UNSET) {
            setDefaultValue(valueConverter);
        }
    }

    @Override
    public <T> T convertToType(Class<T> cls, Object input) throws Throwable {
        // True values are checked first, so a word in both lists converts to true. Other target
        // types, or text found in neither list, fall through to conversionError.
        if (Boolean.class.equals(cls) || boolean.class.equals(cls)) {
            String value = input.toString().toLowerCase();
            for (String accepted : trueValues) {
                if (accepted.equals(value)) {
                    return cls.cast(true);
                }
            }
            for (String accepted : falseValues) {
                if (accepted.equals(value)) {
                    return cls.cast(false);
                }
            }
        }
        throw conversionException(cls, input);
    }

    @Override
    public Class<Boolean> getDefaultType() {
        return Boolean.class;
    }
}
