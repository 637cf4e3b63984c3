/*
 * Holds four public strings; only the tertiary and quaternary values have getters.
 */
package unnamed;

public class StringQuad {
    public String primary;

    public String secondary;

    public String tertiary;

    public String quaternary;

    public String getQuaternary() {
        return quaternary;
    }

    public String getTertiary() {
        return tertiary;
    }
}
