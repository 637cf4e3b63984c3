package unnamed;

import java.util.Comparator;

/**
 * Orders by indexLetter with "@" first, "#" last and other letters by String.compareTo. Null items
 * sort last, and a null indexLetter throws NullPointerException.
 */
public class PrefixSortComparator implements Comparator<CountryCodeItem> {

    @Override
    public int compare(CountryCodeItem obj1, CountryCodeItem obj2) {
        if (obj1 == null && obj2 == null){
            return 0;
        }else if (obj1 == null)
        {
            return 1;
        }else if (obj2 == null)
        {
            return -1;
        }else if (obj1.indexLetter.equals(obj2.indexLetter))
        {
            return 0;
        }else {
            // "@" 排在最前，"#" 排在最后
            if ((obj1.indexLetter.equals("@") || obj2.indexLetter.equals("#"))) {
                return -1;
            } else if (obj1.indexLetter.equals("#") || obj2.indexLetter.equals("@")) {
                return 1;
            } else {
                return obj1.indexLetter.compareTo(obj2.indexLetter);
            }
        }
    }

}
