/*
 * A plain data holder with no checks: values are not validated, so ranges and meanings are
 * whatever the code filling it in provides. Only the rule type and DSCP have setters; every other
 * field is written directly, since all fields are public. Each getter returns its field as is, and
 * neither the rule type nor the DSCP has a getter. toString packs the whole rule into one line.
 */
package unnamed;

import java.util.Arrays;

/**
 * One packet-filter rule handed to the 5G kit (SetPriFilterRulesInfo): its type, priority and
 * DSCP value, which match fields are in use (the op bits, 0 or 1), the action, the protocol,
 * source and destination addresses with their masks and port ranges, and two reserved bytes.
 */
public class IpFilterRule {
    public int ruleType;
    public int dscp;
    public int priority;
    public int opDscp;
    public int opDstPort;
    public int opSrcPort;
    public int opDstIpAddr;
    public int opSrcIpAddr;
    public int action;
    public int srcIpMask;
    public int dstIpMask;
    public int protocol;
    /**
     * The initializer runs per instance, so each rule gets its own two-element array, starting as
     * zeros.
     */
    public int[] reserved = {0, 0};
    public String srcIpAddr;
    public String dstIpAddr;
    public int srcPortStart;
    public int srcPortEnd;
    public int dstPortStart;
    public int dstPortEnd;

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setDscp(int dscp) {
        this.dscp = dscp;
    }

    public int getPriority() {
        return priority;
    }

    public int getOpDscp() {
        return opDscp;
    }

    public int getOpDstPort() {
        return opDstPort;
    }

    public int getOpSrcPort() {
        return opSrcPort;
    }

    public int getOpDstIpAddr() {
        return opDstIpAddr;
    }

    public int getOpSrcIpAddr() {
        return opSrcIpAddr;
    }

    public int getAction() {
        return action;
    }

    public int getSrcIpMask() {
        return srcIpMask;
    }

    public int getDstIpMask() {
        return dstIpMask;
    }

    public int getProtocol() {
        return protocol;
    }

    /**
     * Returns the field's own array, so writing into the result changes this rule's reserved
     * bytes.
     */
    public int[] getReserved() {
        return reserved;
    }

    public String getSrcIpAddr() {
        return srcIpAddr;
    }

    public String getDstIpAddr() {
        return dstIpAddr;
    }

    public int getSrcPortStart() {
        return srcPortStart;
    }

    public int getSrcPortEnd() {
        return srcPortEnd;
    }

    public int getDstPortStart() {
        return dstPortStart;
    }

    public int getDstPortEnd() {
        return dstPortEnd;
    }

    @Override
    public String toString() {
        // The five op flags are joined with no separator, in the order DSCP, destination port,
        // source port, destination address, source address; flags 1,0,1,1,1 print as "op=10111".
        // Port ranges print as start-end, such as "1000-2000".
        return "IpFilterRule{ruleType=" + ruleType + ", dscp=" + dscp + ", priority=" + priority
                + ", op=" + opDscp + opDstPort + opSrcPort + opDstIpAddr + opSrcIpAddr + ", action=" + action
                + ", protocol=" + protocol + ", srcIpMask=" + srcIpMask + ", dstIpMask=" + dstIpMask
                + ", srcPorts=" + srcPortStart + "-" + srcPortEnd + ", dstPorts=" + dstPortStart + "-" + dstPortEnd
                + ", reserved=" + Arrays.toString(reserved) + "}";
    }
}
