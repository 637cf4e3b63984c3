package unnamed;

import java.io.IOException;

/**
 * A request whose body is checked before it is sent: HttpSender calls checkLength first, and a
 * body over its limit fails the request with an IOException.
 */
public interface CheckedRequestBody {
    void checkLength() throws IOException;
}
