package sdk.device.protocol.codec.exception;

/**
 * A field of a device protocol message holds a value that its encoding does not allow.
 */
public class InvalidFieldException extends Exception {
    public InvalidFieldException(String message) {
        super(message);
    }
}
