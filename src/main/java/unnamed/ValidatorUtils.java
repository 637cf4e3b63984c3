package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.FastHashMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.Arg;
import org.apache.commons.validator.Msg;
import org.apache.commons.validator.Var;

/**
 * Helpers for copying validator resource maps and for plain string replacement.
 */
public class ValidatorUtils {

    /** Log instance */
    public static final Log LOGGER = LogFactory.getLog(ValidatorUtils.class);

    /**
     * Returns a "deep copy" of <code>form</code>, also,
     * setting <code>fast</code> to <code>true</code>.
     *
     * @param form the form to copy.
     * @return the copied form.
     * @deprecated This is not a real deep copy method.
     */
    @Deprecated
    public static FastHashMap copyFastHashMap(FastHashMap form) {

        // Only Msg, Arg and Var values are cloned. Any other value is shared with the source map,
        // so the copy is only partly deep.
        FastHashMap hashMap = new FastHashMap();
        Set entries = form.entrySet();
        Iterator iterator = entries.iterator();
        String key;

        Object value;

        while (iterator.hasNext())
        {
                Map.Entry entry = (Map.Entry) iterator.next();
                key = (String) entry.getKey();
                value = entry.getValue();

                if(value instanceof Msg)
                {
                        hashMap.put(key, ((Msg) value).clone());
                }
                else if(value instanceof Arg)
                {
                        hashMap.put(key, ((Arg) value).clone());
                }
                else if(value instanceof Var)
                {
                        hashMap.put(key, ((Var) value).clone());
                }
                else
                {
                        hashMap.put(key, value);
                }
        }

        // Fast mode is switched on after filling. In fast mode each put copies the whole map, so
        // filling first avoids one copy per entry.
        hashMap.setFast(true);

        return hashMap;
    }

    /**
     * replaceAll(<String>, <String>, <String>)
     * This method take in a string and does a search/replace with the
     * passed in values.
     *
     * @param   orgStr  original java.lang.String.
     * @param   earStr  java.lang.String to be replaced.
     * @param   nuwStr  java.lang.String that will replace.
     * @return  String
     */
    public static String replaceAll(String orgStr, String earStr, String nuwStr) {
       // If any argument is null, the input is returned unchanged, even when that input is null.
       if (orgStr==null || earStr==null || nuwStr==null) return orgStr;
       int index = orgStr.indexOf(earStr);
       if (index<0) return orgStr;
       int orgLen = orgStr.length() ;
       int earLen = earStr.length() ;
       if (earLen == 0 && orgLen > 0) return orgStr;

       // index now points just past the first match. Example: "a-b-c" with "-" to "+" finds index
       // 1, so index becomes 2. The result is "a" + "+" + replaceAll("b-c"), giving "a+b+c".
       index = index + earLen;
       // indexOf already found a match, so equal lengths mean the whole string is the match.
       if ( orgLen == earLen ) orgStr = nuwStr;
       else if ( index == orgLen ) {
           orgStr = orgStr.substring(0,index-earLen) + nuwStr;
       }
       else {
           // Each match adds one level of recursion on the remaining tail.
           orgStr = orgStr.substring(0,index-earLen) +
                    nuwStr + replaceAll(orgStr.substring(index),earStr,nuwStr);
       }
       return orgStr;
   }

}
