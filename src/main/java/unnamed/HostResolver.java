/*
 * Resolves host names for the OkHttp client by passing each lookup straight to Dns.SYSTEM. One
 * shared instance is created by the nested holder on first use and returned from getInstance.
 */
package unnamed;

import okhttp3.Dns;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DNS resolver used by the http client; delegates to the default resolver.
 */
public class HostResolver implements Dns {
    public Map<String, String> textCache = new HashMap<>();

    public Map<String, byte[]> byteCache = new HashMap<>();

    public HostResolver() {
    }

    /**
     * single instance.
     *
     * @return HostResolver
     */
    public static HostResolver getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // A name that cannot be resolved surfaces as the UnknownHostException thrown by the system
        // resolver.
        return Dns.SYSTEM.lookup(host);
    }

    public static class InstanceHolder {
        public static final HostResolver INSTANCE = new HostResolver();

        public static HostResolver get() {
            return INSTANCE;
        }
    }
}
