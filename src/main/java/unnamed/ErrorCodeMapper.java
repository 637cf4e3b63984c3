/*
 * Translates integer error codes through a fixed lookup table and returns the input unchanged when
 * it has no entry. The table is a static ConcurrentHashMap that getCodeMap fills on first use.
 * mapCode reads the table only through that method, so the fill happens before the first lookup.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ErrorCodeMapper {
    public static Map<Integer, Integer> codeMap = new ConcurrentHashMap<>();

    public static Map<Integer, Integer> getCodeMap() {
        // The defaults load only while the map is empty, so entries put into the public map
        // beforehand stop them from loading. Two threads that fill the map at once write the same
        // pairs. Several inputs share one output: for example, 206010000, 206030000 and 206010025
        // all give 10006.
        if (codeMap.isEmpty()) {
            codeMap.put(111070010, 91);
            codeMap.put(111071004, 95);
            codeMap.put(111071058, 103);
            codeMap.put(111071072, 112);
            codeMap.put(111070005, 11070005);
            codeMap.put(111070009, 11070009);
            codeMap.put(111071005, 11071005);
            codeMap.put(111071014, 11071014);
            codeMap.put(111071025, 11071025);
            codeMap.put(111071067, 11071067);
            codeMap.put(111071073, 11071073);
            codeMap.put(111071074, 11071074);
            codeMap.put(111071075, 11071075);
            codeMap.put(111072031, 11072031);
            codeMap.put(111072033, 11072033);
            codeMap.put(111072050, 11072050);
            codeMap.put(111081006, 11081006);
            codeMap.put(412100012, 10005);
            codeMap.put(206010000, 10006);
            codeMap.put(206030000, 10006);
            codeMap.put(206010025, 10006);
            codeMap.put(412100010, 10007);
            codeMap.put(206030015, 10007);
            codeMap.put(412100015, 10009);
            codeMap.put(200000005, 10010);
            codeMap.put(412200010, 10011);
        }

        return codeMap;
    }

    public static int mapCode(int errorCode) {
        if (getCodeMap() == null || getCodeMap().isEmpty()) {
            return errorCode;
        }

        // Example: 111070010 gives 91, while 123 has no entry and comes back as 123.
        return getCodeMap().get(errorCode) != null ? getCodeMap().get(errorCode) : errorCode;
    }
}
