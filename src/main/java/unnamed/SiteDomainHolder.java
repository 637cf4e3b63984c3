/*
 * Holds one string, set at construction and kept in a public mutable field.
 */
package unnamed;

public class SiteDomainHolder {

    public String mText;

    public SiteDomainHolder(String text) {

        mText = text;
    }
}
