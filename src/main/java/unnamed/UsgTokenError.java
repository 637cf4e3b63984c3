/*
 * Maps four SDKERR token errors to fixed string names and back, and holds one such string as
 * value.
 */
package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

public class UsgTokenError {
    public final String value;

    public UsgTokenError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Any other error returns an empty string, and fromTokenString maps that empty string to null.
     */
    public static String toTokenString(SDKERR sdkerr) {
        if (sdkerr == SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE) {
            return "tokenCreateByOtherSite";
        } else if (sdkerr == SDKERR.USG_ILLEGAL_REQ) {
            return "tokenUsgBIllegalReq";
        } else if (sdkerr == SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF) {
            return "tokenInvalidByKickoff";
        } else if (sdkerr == SDKERR.USG_INVALID_TOKEN) {
            return "usgInvalidToken";
        } else {
            return "";
        }
    }

    /**
     * Any unrecognized string, including null, returns null. Only the four names produced by
     * toTokenString map back to an SDKERR.
     */
    public static SDKERR fromTokenString(String token) {
        if ("tokenCreateByOtherSite".equals(token)) {
            return SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE;
        } else if ("tokenUsgBIllegalReq".equals(token)) {
            return SDKERR.USG_ILLEGAL_REQ;
        } else if ("tokenInvalidByKickoff".equals(token)) {
            return SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF;
        } else if ("usgInvalidToken".equals(token)) {
            return SDKERR.USG_INVALID_TOKEN;
        } else {
            return null;
        }
    }

}
