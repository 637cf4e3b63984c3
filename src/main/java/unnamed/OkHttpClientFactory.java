/*
 * Builds and caches OkHttp clients. The default client has 20-second timeouts, cookie and error
 * interceptors, no proxy, a 512 MiB disk cache and the platform hostname verifier, plus an SSL
 * socket factory from the platform's default trust managers when the certificate config is
 * disabled. The proxy and no-proxy clients are derived from that default through newBuilder, each
 * with its own cache directory, and are held in lazy holder classes so each is built once, on
 * first request.
 */
package unnamed;

import java.io.File;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    /**
     * Starts from the shared default client so its timeouts, interceptors and TLS setup carry
     * over; only cache, proxy and the extra interceptor change. The cache limit is 512 * 1024 *
     * 1024 = 536,870,912 bytes.
     */
    public static OkHttpClient createClient(String type, boolean closeProxy, boolean isRetrofit) {
        OkHttpClient.Builder builder = getCachedClient().newBuilder();
        builder.cache(new Cache(getCheckedCacheDir(type), 512 * 1024 * 1024));
        if (closeProxy) {
            // Null drops the NO_PROXY inherited from the default client, so OkHttp falls back to
            // its proxy selector; with closeProxy false the inherited NO_PROXY stays.
            builder.proxy(null);
        }

        if (isRetrofit) {
            builder.addInterceptor(OkHttpInterceptors.retrofitInterceptor);
        }

        return builder.build();
    }

    public static OkHttpClient getDefaultClient() {
        // Builds a fresh client on every call; the shared instance comes from getCachedClient.
        return createDefaultClient();
    }

    public static OkHttpClient createDefaultClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(getCheckedCacheDir("default"), 512 * 1024 * 1024));
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(OkHttpInterceptors.cookieInterceptor);
        builder.addInterceptor(OkHttpInterceptors.errorInterceptor);
        builder.proxy(Proxy.NO_PROXY);
        // Without the HTTPS check, a dedicated SSL context backed by the platform's default trust managers is used
        if (!CertConfig.getOrCreateConfig().isEnabled()) {
            applyDefaultHostnameVerifier(builder);
            SSLContext sslContext = getSSLContext();
            if (sslContext != null) {
                X509TrustManager x509TrustManager = null;
                if (sslContext.getSocketFactory() != null) {
                    TrustManager[] trustManagers = new TrustManager[0];
                    try {
                        trustManagers = getTrustManagers();
                    } catch (KeyStoreException | NoSuchAlgorithmException e) {
                        ServiceRegistry.getInstance().getLogger().error("OkHttpClientFactory", "[method:createDefaultClient]", e);
                    }
                    x509TrustManager = (X509TrustManager)trustManagers[0];
                    builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
                }
            }
        } else {
            // Here OkHttp's own default socket factory stays in place.
            applyDefaultHostnameVerifier(builder);
        }

        return builder.build();
    }

    public static void applyDefaultHostnameVerifier(OkHttpClient.Builder clientBuilder) {
        clientBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
    }

    public static SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManagers(), new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            ServiceRegistry.getInstance().getLogger().error("OkHttpClientFactory", "[method:getSSLContext] " + e.getMessage(), e);
        } catch (KeyStoreException e) {
            ServiceRegistry.getInstance().getLogger().error("OkHttpClientFactory", "[method:getSSLContext] " + e.getMessage(), e);
        } catch (KeyManagementException e) {
            ServiceRegistry.getInstance().getLogger().error("OkHttpClientFactory", "[method:getSSLContext] " + e.getMessage(), e);
        }
        return sslContext;
    }

    public static TrustManager[] getTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        // Initialising with a null KeyStore loads the platform's default trusted certificates;
        // anything other than exactly one X509TrustManager throws IllegalStateException, so
        // callers may cast element 0.
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return trustManagers;
    }

    public static File getCheckedCacheDir(String type) {
        // Resolves to <app cache dir>/http_cache/<type>, e.g. http_cache/mag_no_proxy; a failed
        // mkdirs is only logged and the path is returned anyway.
        File cacheDir = new File(new File(AppContextProvider.getInstance().getContext().getCacheDir(), "http_cache"), type);
        if (!cacheDir.exists()) {
            boolean isSuccess = cacheDir.mkdirs();
            ServiceRegistry.getInstance().getLogger().info("OkHttpClientFactory", "[method:getCheckedCacheDir] mkdirs: " + isSuccess);
        }
        return cacheDir;
    }

    public static class NoProxyHolder {
        /**
         * Built by class initialisation on the first getClient call; keeps NO_PROXY and adds the
         * retrofit interceptor.
         */
        public static final OkHttpClient client = buildClient("mag_no_proxy", false, true);

        private NoProxyHolder() {
        }

        public static OkHttpClient getClient() {
            return client;
        }
    }

    public static class DefaultProxyHolder {
        /**
         * Same as the no-proxy client but with the proxy cleared, so the proxy selector decides.
         */
        public static final OkHttpClient client = buildClient("mag_default_proxy", true, true);

        private DefaultProxyHolder() {
        }

        public static OkHttpClient getClient() {
            return client;
        }
    }

    public static class DefaultClientHolder {
        /**
         * The single default client that every derived client is based on.
         */
        public static final OkHttpClient client = getDefaultClient();

        private DefaultClientHolder() {
        }

        public static OkHttpClient getClient() {
            return client;
        }
    }

    public static OkHttpClient getDefaultProxyClient() {
        return DefaultProxyHolder.getClient();
    }

    public static OkHttpClient getNoProxyClient() {
        return NoProxyHolder.getClient();
    }

    public static OkHttpClient buildClient(String type, boolean closeProxy, boolean isRetrofit) {
        return createClient(type, closeProxy, isRetrofit);
    }

    public static OkHttpClient getCachedClient() {
        // Triggers construction of the default client on first use.
        return DefaultClientHolder.getClient();
    }
}
