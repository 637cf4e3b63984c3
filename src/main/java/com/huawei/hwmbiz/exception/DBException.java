package com.huawei.hwmbiz.exception;

/**
 * A failed local database operation, with the text of what went wrong.
 */
public class DBException extends RuntimeException {
    public DBException(String message) {
        super(message);
    }
}
