/*
 * Defines a cookie store contract with one load and one save method, plus a shared no-op instance
 * exposed as NO_COOKIE_JAR.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieJar {
    public static final CookieJarCompanion Companion = CookieJarCompanion.INSTANCE;
    public static final CookieJar NO_COOKIE_JAR = new CookieJarCompanion.NoOpCookieJar();

    /**
     * Returns the cookies to attach to a request for the given URL.
     */
    List<Cookie> loadForRequest(HttpUrl url);

    /**
     * Receives the cookies set by a response for the given URL.
     */
    void saveFromResponse(HttpUrl url, List<Cookie> cookies);

    final class CookieJarCompanion {
        public static final CookieJarCompanion INSTANCE = new CookieJarCompanion();

        private CookieJarCompanion() {}

        // Stores nothing and never returns cookies.
        public static final class NoOpCookieJar implements CookieJar {
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return CollectionsKt.emptyList();
            }

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }
        }
    }
}
