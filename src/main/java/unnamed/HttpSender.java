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

import okhttp3.k;

/**
 * Responsible for sending http RestAPI requests.
 */
public final class HttpSender {
    private static final String TAG = "HttpSender";

    public static String[] sslCertificates;

    public static String sslPassword;

    public static String baseUrl;

    public static xl4 client;

    public static volatile boolean certRevokedCheckIgnored = false;

    public static volatile boolean caCertCheckSupported = true;

    public static final List<np3> interceptors = new ArrayList<>();

    public static int pingInterval = 0;

    static {
        RxJavaPlugins.setErrorHandler(throwable ->
                HCLog.error(TAG, "uncaught exception: " + throwable.toString()));
    }

    /**
     * Add interceptor.
     *
     * @param interceptor interceptor
     */
    public static void addInterceptor(np3 interceptor) {
        if (interceptors.contains(interceptor)) {
            getClient();
            return;
        }
        resetClient();
        interceptors.add(interceptor);
        getClient();
    }

    // A single connection spec limited to the listed cipher suites
    public static List<okhttp3.e> createProtocols() {
        return Collections.singletonList(
                new okhttp3.e.a_2(okhttp3.e.i)
                        .c(okhttp3.d.l0,
                                okhttp3.d.m0,
                                okhttp3.d.f1,
                                okhttp3.d.e1,
                                okhttp3.d.k1)
                        .a());
    }

    /**
     * createClient.
     *
     * @param progressListener progressListener
     * @return client
     */
    public static xl4 createClient(@NonNull ProgressListener progressListener) {
        return getClient().C()
                .b(new ClientOptionsInterceptor(progressListener))
                .c();
    }

    /**
     * Applies the shared timeouts, dns, hostname verifier and ping interval.
     *
     * @param builder builder
     */
    public static void configureBuilder(xl4.a_2 builder) {
        builder.f(createProtocols())
                .e(10L, TimeUnit.SECONDS)
                .g(HostResolver.getInstance())
                .O(10L, TimeUnit.SECONDS)
                .Q(10L, TimeUnit.SECONDS);
        builder.L(new LenientHostnameVerifier(caCertCheckSupported));
        if (pingInterval > 0) {
            builder.M(pingInterval, TimeUnit.SECONDS);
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

        if (workingThread != null) {
            res = res.subscribeOn(workingThread);
        }

        return res;
    }

    public static xl4 createConfiguredClient(String serverUrl, String[] sslCerts,
            String sslPwd, boolean isCertRevokedCheckIgnored) {
        X509TrustManagerImpl x509TrustManagerImpl =
                new X509TrustManagerImpl(serverUrl, sslCerts, sslPwd, isCertRevokedCheckIgnored);
        SSLSocketFactoryImpl sslSocketFactoryImpl =
                new SSLSocketFactoryImpl(x509TrustManagerImpl);
        xl4.a_2 builder = new xl4.a_2();

        configureBuilder(builder);

        if (!interceptors.isEmpty()) {
            for (np3 interceptor : interceptors) {
                builder.a(interceptor);
            }
        }
        builder.P(sslSocketFactoryImpl, x509TrustManagerImpl);
        return builder.c();
    }

    public static xl4 createDefaultClient(boolean isCertRevokedCheckIgnored) {
        X509TrustManagerImpl x509TrustManagerImpl = new X509TrustManagerImpl(isCertRevokedCheckIgnored);
        SSLSocketFactoryImpl sslSocketFactoryImpl =
                new SSLSocketFactoryImpl(x509TrustManagerImpl);
        xl4.a_2 builder = new xl4.a_2();
        configureBuilder(builder);
        builder.P(sslSocketFactoryImpl, x509TrustManagerImpl);

        return builder.c();
    }

    public static synchronized xl4 getClient() {
        if (client == null) {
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
        return client;
    }

    public static xl4 createUnsafeClient() {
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

            xl4.a_2 okHttpClientBuilder =
                    new xl4.a_2();
            okHttpClientBuilder.P(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

            if (!interceptors.isEmpty()) {
                for (np3 interceptor : interceptors) {
                    okHttpClientBuilder.a(interceptor);
                }
            }

            configureBuilder(okHttpClientBuilder);
            return okHttpClientBuilder.c();
        } catch (KeyManagementException k) {
            HCLog.error(TAG, k.toString());
        } catch (NoSuchAlgorithmException n) {
            HCLog.error(TAG, n.toString());
        }
        return null;
    }

    public static HttpCall executeDefault(ChainableRequest request) throws IOException {
        return executeRequest(HttpSender.getClient(), request);
    }

    public static <T> Observable<T> sendRequest(@NonNull ChainableRequest request,
            @NonNull ResponseConverter<T> converter) {
        return new ObservableHttp<>(request, converter);
    }

    public static HttpCall executeRequest(xl4 httpClient,
            ChainableRequest request) throws IOException {
        ChainableRequest hookedRequest = RxHookUtils.applyAssemblyHook(request);

        if (hookedRequest instanceof CheckedRequestBody) {
            CheckedRequestBody cb = (CheckedRequestBody) hookedRequest;
            cb.checkLength();
        }

        k okRequest = hookedRequest.buildRequest();
        RequestTracer.trace(hookedRequest);

        return httpClient.c(okRequest);
    }

    /**
     * reset client
     */
    public static synchronized void resetClient() {
        client = null;
    }

    /**
     * setCaCertCheckSupported.
     *
     * @param isCaCertCheckSupported isCaCertCheckSupported
     */
    public static synchronized void setCaCertCheckSupported(boolean isCaCertCheckSupported) {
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
        if (workingThread != null) {
            result = result.subscribeOn(workingThread);
        }
        return result;
    }
}
