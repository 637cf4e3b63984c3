package unnamed;

/**
 * A row of the country-code picker: its index letter (the first letter of the name's spelling, or
 * the "common use" heading), the country name and its calling code. The index letter is read as
 * indexLetter when sorting, sortKey by the adapter and section by the side bar.
 */
public class CountryCodeItem {
    public final String indexLetter;
    public final String sortKey;
    public final String section;
    public final String name;
    public final String code;

    public CountryCodeItem(String indexLetter, String name, String code) {
        this.indexLetter = indexLetter;
        this.sortKey = indexLetter;
        this.section = indexLetter;
        this.name = name;
        this.code = code;
    }
}
