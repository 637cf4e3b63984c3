package com.huawei.hwmbiz.dynamicmodel.exception;

/**
 * Thrown from a model download's progress callback to abort the transfer when the user
 * pauses it; the partial file is kept for a later resume.
 */
public class PauseException extends Exception {
    public PauseException(String message) {
        super(message);
    }
}
