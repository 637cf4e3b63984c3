package unnamed;

/**
 * The name the contact screens use for FailureCallback: a result on success, a code and a message
 * on failure.
 */
public interface DeptSelectCallback<T> extends FailureCallback<T> {
}
