package com.huawei.hwm.logger.pml;

/**
 * Checked exception of the PML parser: the text tells what was malformed.
 */
public class CodecException extends Exception {
    public static final long serialVersionUID = 1L;

    public CodecException(String message) {
        super(message);
    }
}
