/*
 * Holds a name, an optional value and a timeout in milliseconds; only the name-only constructor
 * applies the 10000 ms default.
 */
package unnamed;

public class NamedOption {

    public String name;

    public String value;

    public int timeoutMillis;

    /**
     * value stays null on this path.
     */
    public NamedOption(String name) {
        this.timeoutMillis = 10000;
        this.name = name;
    }

    public NamedOption(String name, int timeoutMillis) {
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }

    public NamedOption(String name, String value, int timeoutMillis) {
        this.name = name;
        this.value = value;
        this.timeoutMillis = timeoutMillis;
    }
}
