/*
 * Puts hostname resolution behind a single lookup method, with SYSTEM as the default resolver
 * backed by InetAddress.getAllByName. Companion holds the SystemDns implementation, so callers can
 * supply another resolver while the default stays reachable as a constant.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用于DNS查询的接口。
 */
public interface DnsResolver {

    Companion COMPANION = Companion.INSTANCE;

    DnsResolver SYSTEM = new Companion.SystemDns();

    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * 使用系统DNS解析的默认实现
         */
        public static final class SystemDns implements DnsResolver {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                Intrinsics.checkNotNullParameter(hostname, "hostname");
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    // Arrays.asList wraps the resolved array as a fixed-size list, so callers
                    // cannot add or remove addresses.
                    return java.util.Arrays.asList(allByName);
                } catch (NullPointerException e) {
                    // A NullPointerException from the platform lookup is rethrown as
                    // UnknownHostException with the original as its cause, so callers only need to
                    // handle the declared exception.
                    UnknownHostException exception =
                            new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    exception.initCause(e);
                    throw exception;
                }
            }
        }
    }
}
