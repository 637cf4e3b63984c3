/*
 * Builds an HTTP Basic authorization value as "Basic " followed by the Base64 of
 * "username:password", encoded with the given charset. For example, "a" and "b" give "Basic YTpi".
 */
package unnamed;

import java.nio.charset.Charset;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;

public final class BasicAuth {
    public static final BasicAuth INSTANCE = new BasicAuth();

    private BasicAuth() {
    }

    public static final String credentials(String username, String password, Charset charset) {
        Intrinsics.checkNotNull(username, "username");
        Intrinsics.checkNotNull(password, "password");
        Intrinsics.checkNotNull(charset, "charset");
        StringBuilder sb = new StringBuilder();
        sb.append(username);
        sb.append(':');
        sb.append(password);
        return "Basic " + ByteString.Companion.encodeString(sb.toString(), charset).base64();
    }
}
