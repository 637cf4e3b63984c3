/*
 * Checked exception that keeps a Node.DecodeResults code; its message is that code's text, then "
 * at ", then the name passed in.
 */
package com.huawei.hwm.logger.xml;

public class XmlCodecException extends Exception {
    public static final long serialVersionUID = 1L;

    public Node.DecodeResults err_;

    /**
     * Leaves err_ null, so getErr then returns null.
     */
    public XmlCodecException() {
    }

    public XmlCodecException(Node.DecodeResults err, String name) {
        super(err.toString() + " at " + name);
        this.err_ = err;
    }

    public Node.DecodeResults getErr() {
        return this.err_;
    }
}
