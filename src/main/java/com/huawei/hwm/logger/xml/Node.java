package com.huawei.hwm.logger.xml;

/**
 * XML node of the log configuration codec; only its decode outcome is used here.
 */
public class Node {
    /**
     * Outcome of decoding a node.
     */
    public enum DecodeResults {
        SUCCESS,
        FAILED
    }
}
