/*
 * Orders country code items by index letter: null items last, "@" before all letters, "#" after
 * them, and other letters in String order.
 */
package unnamed;

import java.util.Comparator;

public class PrefixSortComparator implements Comparator<CountryCodeItem> {

    @Override
    public int compare(CountryCodeItem first, CountryCodeItem second) {
        // Nulls sort after every non-null item.
        if (first == null && second == null){
            return 0;
        }else if (first == null)
        {
            return 1;
        }else if (second == null)
        {
            return -1;
        }else if (first.indexLetter.equals(second.indexLetter))
        {
            return 0;
        }else {
            // "@" 排在最前，"#" 排在最后
            if ((first.indexLetter.equals("@") || second.indexLetter.equals("#"))) {
                return -1;
            } else if (first.indexLetter.equals("#") || second.indexLetter.equals("@")) {
                return 1;
            } else {
                // Ordinary letters use String.compareTo, so "A" vs "C" gives a negative value.
                return first.indexLetter.compareTo(second.indexLetter);
            }
        }
    }

}
