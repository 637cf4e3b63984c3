package com.huawei.hwmbiz.dynamicmodel.exception;

/**
 * Thrown from a model download's progress callback to abort the transfer when the user
 * cancels it.
 */
public class CancelException extends Exception {
    public CancelException(String message) {
        super(message);
    }
}
