package com.app.sdk.core.exception;

/**
 * A write went past the end of a fixed-size byte buffer.
 */
public class ByteOverflowException extends Exception {
    public ByteOverflowException(String message) {
        super(message);
    }
}
