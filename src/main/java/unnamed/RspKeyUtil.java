package unnamed;

/**
 * Key that pairs a response with its request: the protocol code and the call number.
 */
public class RspKeyUtil {
    private RspKeyUtil() {
    }

    public static String buildKey(int rspCode, int sno) {
        return rspCode + "_" + sno;
    }
}
