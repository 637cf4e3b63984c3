/*
 * Builds and caches one shared OkHttpClient and creates the request, upload and download
 * observables that use it. getClient chooses how to build the client from static settings:
 * caCertCheckSupported first, then whether baseUrl is empty. All three builders share
 * configureBuilder's TLS spec, timeouts, resolver and hostname verifier, plus every registered
 * interceptor. A change to an interceptor, the CA flag or the revocation flag goes through
 * resetClient and then getClient, so the cached client is rebuilt with it. baseUrl,
 * sslCertificates, sslPassword and pingInterval are read only at build time, so set them before
 * the first getClient or reset afterwards.
 */
package unnamed;

import android.os.Build;

import com.huawei.cloudlink.http.ObservableDownload;
import com.huawei.cloudlink.http.ObservableHttp;
import com.huawei.cloudlink.http.ObservableUpload;
import com.huawei.cloudlink.http.wrapper.ssl.SSLSocketFactoryImpl;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Responsible for sending http RestAPI requests.
 */
public final class HttpSender {
    private static final String TAG = "HttpSender";

    /**
     * Passed to the trust manager only on the configured path, where CA checking is on and baseUrl
     * is non-empty.
     */
    public static String[] sslCertificates;

    public static String sslPassword;

    public static String baseUrl;

    /**
     * Null until getClient builds it and again after resetClient; guarded by the class lock.
     */
    public static OkHttpClient client;

    /**
     * Written only by its synchronized setter, which also rebuilds the client; volatile keeps
     * readers outside the lock current.
     */
    public static volatile boolean certRevokedCheckIgnored = false;

    public static volatile boolean caCertCheckSupported = true;

    /**
     * Each client built afterwards adds these interceptors in registration order; additions go
     * through the synchronized addInterceptor.
     */
    public static final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * In seconds; zero or a negative value leaves OkHttp's ping interval unset.
     */
    public static int pingInterval = 0;

    static {
        // Runs once when the class is first used and replaces the process-wide RxJava error
        // handler, so errors RxJava cannot deliver to a subscriber are logged instead of reaching
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable ->
                HCLog.error(TAG, "uncaught exception: " + throwable.toString()));
    }

    /**
     * Add interceptor.
     *
     * @param interceptor interceptor
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        // An interceptor already in the list triggers no rebuild; the call only makes sure a
        // shared client exists.
        if (interceptors.contains(interceptor)) {
            getClient();
            return;
        }
        // The cached client is dropped before adding, so the getClient below builds a fresh client
        // whose chain includes the new interceptor. Clients obtained earlier keep their old chain.
        resetClient();
        interceptors.add(interceptor);
        getClient();
    }

    // A single connection spec limited to the listed cipher suites
    public static List<ConnectionSpec> createProtocols() {
        // Starts from MODERN_TLS and narrows it to five ECDHE suites with AES-GCM or
        // ChaCha20-Poly1305; a server offering none of them fails the TLS handshake.
        return Collections.singletonList(
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256)
                        .build());
    }

    /**
     * createClient.
     *
     * @param progressListener progressListener
     * @return client
     */
    public static OkHttpClient createClient(@NonNull ProgressListener progressListener) {
        // newBuilder copies the shared client's settings and shares its connection pool. The
        // progress interceptor is added only to the returned client, and getClient builds the
        // shared client first if needed.
        return getClient().newBuilder()
                .addNetworkInterceptor(new ClientOptionsInterceptor(progressListener))
                .build();
    }

    /**
     * Applies the shared timeouts, dns, hostname verifier and ping interval.
     *
     * @param builder builder
     */
    public static void configureBuilder(OkHttpClient.Builder builder) {
        builder.connectionSpecs(createProtocols())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .dns(HostResolver.getInstance())
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS);
        // The verifier captures the CA flag when the client is built; setCaCertCheckSupported
        // rebuilds the client so a new value takes effect.
        builder.hostnameVerifier(new LenientHostnameVerifier(caCertCheckSupported));
        // For example, a pingInterval of 30 makes OkHttp send a ping every 30 seconds on
        // connections that support it, and 0 skips the setting.
        if (pingInterval > 0) {
            builder.pingInterval(pingInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * download.
     *
     * @param request         ChainableRequest
     * @param destinationFile destinationFile
     * @param notifyProgress  notifyProgress
     * @param workingThread   workingThread
     * @return download
     */
    public static Observable<DownloadProgress<String>> download(
            @NonNull ChainableRequest request, String destinationFile, long notifyProgress,
            Scheduler workingThread) {
        Observable<DownloadProgress<String>> res = new ObservableDownload(request, destinationFile,
                notifyProgress);

        // A null scheduler leaves the observable subscribing on whichever thread subscribes to it.
        if (workingThread != null) {
            res = res.subscribeOn(workingThread);
        }

        return res;
    }

    public static OkHttpClient createConfiguredClient(String serverUrl, String[] sslCerts,
            String sslPwd, boolean isCertRevokedCheckIgnored) {
        // The server URL, certificates, password and revocation flag all go into this trust
        // manager, which also backs the socket factory below.
        X509TrustManagerImpl x509TrustManagerImpl =
                new X509TrustManagerImpl(serverUrl, sslCerts, sslPwd, isCertRevokedCheckIgnored);
        SSLSocketFactoryImpl sslSocketFactoryImpl =
                new SSLSocketFactoryImpl(x509TrustManagerImpl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        configureBuilder(builder);

        if (!interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.sslSocketFactory(sslSocketFactoryImpl, x509TrustManagerImpl);
        return builder.build();
    }

    public static OkHttpClient createDefaultClient(boolean isCertRevokedCheckIgnored) {
        // Used when no base URL is configured, so the trust manager gets only the revocation flag
        // and no certificates.
        X509TrustManagerImpl x509TrustManagerImpl = new X509TrustManagerImpl(isCertRevokedCheckIgnored);
        SSLSocketFactoryImpl sslSocketFactoryImpl =
                new SSLSocketFactoryImpl(x509TrustManagerImpl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureBuilder(builder);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.sslSocketFactory(sslSocketFactoryImpl, x509TrustManagerImpl);

        return builder.build();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // The CA flag is checked before baseUrl, so turning CA checks off selects this branch
            // even when a base URL is set.
            if (!caCertCheckSupported) {
                HCLog.info(TAG, " init getUnsafeOkHttpClient ");
                client = createUnsafeClient();
            } else if (StringUtil.isNullOrEmptyText(baseUrl)) {
                HCLog.info(TAG, " init getDefaultClient ");
                client = createDefaultClient(certRevokedCheckIgnored);
            } else {
                HCLog.info(TAG, " init getClient ");
                client = createConfiguredClient(baseUrl, sslCertificates, sslPassword,
                        certRevokedCheckIgnored);
            }
        }
        // If building fails and createUnsafeClient returns null, the field stays null; this call
        // returns null and the next call tries to build again.
        return client;
    }

    public static OkHttpClient createUnsafeClient() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(
                                java.security.cert.X509Certificate[] chain, String authType)
                                throws CertificateException {
                            // skips check
                        }

                        @Override
                        public void checkServerTrusted(
                                java.security.cert.X509Certificate[] chain, String authType)
                                throws CertificateException {
                            // skips check
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[]{};
                        }
                    }
            };

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            SecureRandom random;
            try {
                // Android O and later use the platform's strong SecureRandom and earlier versions
                // use SHA1PRNG; if the algorithm is missing, a default SecureRandom is used
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    random = SecureRandom.getInstanceStrong();
                } else {
                    random = SecureRandom.getInstance("SHA1PRNG");
                }
            } catch (NoSuchAlgorithmException e) {
                HCLog.error(TAG, " NoSuchAlgorithmException" + e);
                random = new SecureRandom();
            }

            sslContext.init(null, trustAllCerts, random);
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory
                    sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder okHttpClientBuilder =
                    new OkHttpClient.Builder();
            okHttpClientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

            if (!interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    okHttpClientBuilder.addInterceptor(interceptor);
                }
            }

            configureBuilder(okHttpClientBuilder);
            return okHttpClientBuilder.build();
        } catch (KeyManagementException k) {
            HCLog.error(TAG, k.toString());
        } catch (NoSuchAlgorithmException n) {
            HCLog.error(TAG, n.toString());
        }
        // Reached only when the TLS context cannot be created or initialised; the error is logged
        // and getClient receives null.
        return null;
    }

    public static Call executeDefault(ChainableRequest request) throws IOException {
        // Uses the shared client and builds it on first use.
        return executeRequest(HttpSender.getClient(), request);
    }

    public static <T> Observable<T> sendRequest(@NonNull ChainableRequest request,
            @NonNull ResponseConverter<T> converter) {
        return new ObservableHttp<>(request, converter);
    }

    public static Call executeRequest(OkHttpClient httpClient,
            ChainableRequest request) throws IOException {
        // The hook may return a different request object; the length check, build and trace all
        // use the returned one.
        ChainableRequest hookedRequest = RxHookUtils.applyAssemblyHook(request);

        // Only requests that are CheckedRequestBody get the length check, and it runs before the
        // OkHttp request is built or traced.
        if (hookedRequest instanceof CheckedRequestBody) {
            CheckedRequestBody cb = (CheckedRequestBody) hookedRequest;
            cb.checkLength();
        }

        Request okRequest = hookedRequest.buildRequest();
        RequestTracer.trace(hookedRequest);

        // The returned Call has not run yet; the caller must call execute or enqueue on it.
        return httpClient.newCall(okRequest);
    }

    /**
     * reset client
     */
    public static synchronized void resetClient() {
        // The next getClient rebuilds from the current settings. Clients handed out earlier,
        // including those from createClient, keep working with their old settings.
        client = null;
    }

    /**
     * setCaCertCheckSupported.
     *
     * @param isCaCertCheckSupported isCaCertCheckSupported
     */
    public static synchronized void setCaCertCheckSupported(boolean isCaCertCheckSupported) {
        // Setting the current value again does nothing, so repeated calls do not rebuild the
        // client.
        if (caCertCheckSupported != isCaCertCheckSupported) {
            HCLog.info(TAG, "setCACertCheckSupported : " + isCaCertCheckSupported);
            caCertCheckSupported = isCaCertCheckSupported;
            resetClient();
            getClient();
        }
    }

    /**
     * setCertRevokedCheckIgnored
     *
     * @param checkIgnored certRevokedCheckIgnored
     */
    public static synchronized void setCertRevokedCheckIgnored(boolean checkIgnored) {
        if (certRevokedCheckIgnored != checkIgnored) {
            HCLog.info(TAG, "setCertRevokedCheckIgnored : " + checkIgnored);
            certRevokedCheckIgnored = checkIgnored;
            resetClient();
            getClient();
        }
    }

    /**
     * upload.
     *
     * @param request           ChainableRequest
     * @param responseConverter responseConverter
     * @param workingThread     workingThread
     * @param <T>               Generics
     * @return DownloadProgress
     */
    public static <T> Observable<DownloadProgress<T>> upload(@NonNull ChainableRequest request,
            @NonNull ResponseConverter<T> responseConverter, Scheduler workingThread) {
        Observable<DownloadProgress<T>>
                result =
                new ObservableUpload<>(request, responseConverter);
        // A null scheduler leaves the upload subscribing on the subscriber's thread, the same rule
        // as download.
        if (workingThread != null) {
            result = result.subscribeOn(workingThread);
        }
        return result;
    }
}
