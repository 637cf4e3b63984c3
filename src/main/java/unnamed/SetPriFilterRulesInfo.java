/*
 * Holds a set of IP filter rules, a valid-rule count, and a three-int reserved array;
 * validRulesNum is stored independently of the rule array's length.
 */
package unnamed;

import java.util.Arrays;

/**
 * 过滤规则设置信息
 */
public class SetPriFilterRulesInfo {

    public int validRulesNum;

    public int[] rsv = {0, 0, 0};

    public IpFilterRule[] ipFilterRulesInfo;

    public IpFilterRule[] getIpFilterRulesInfo() {
        return ipFilterRulesInfo;
    }

    public int[] getRsv() {
        // Replaces a null or too-short rsv with three zeros and stores it, so indexes 0 to 2 are
        // always present; a longer array is returned unchanged.
        if (rsv == null || rsv.length < 3) {
            rsv = new int[]{0, 0, 0};
        }
        return rsv;
    }

    public int getValidRulesNum() {
        return validRulesNum;
    }

    public void setIpFilterRulesInfo(IpFilterRule[] ipFilterRulesInfo) {
        this.ipFilterRulesInfo = ipFilterRulesInfo;
    }

    public void setValidRulesNum(int validRulesNum) {
        this.validRulesNum = validRulesNum;
    }

    @Override
    public String toString() {
        return "SetPriFilterRulesInfo{"
            + "validRulesNum=" + validRulesNum
            + ", rsv=" + Arrays.toString(rsv)
            + ", ipFilterRulesInfo=" + Arrays.toString(ipFilterRulesInfo)
            + '}';
    }
}
