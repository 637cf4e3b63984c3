/*
 * Holds the server host, port, token and service URL used for login, and builds one from cached
 * login data. loadServerInfo reads the cached server address, port, token and user UUID in
 * sequence. Each value is stashed in a one-element array so the final map step can construct the
 * object.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.util.DomainUtil;

import io.reactivex.rxjava3.core.Observable;

/**
 * 服务器信息Model
 */
public class LoginServerInfo {
    public String host;

    public int port;

    public String token;

    public String serviceUrl;

    public LoginServerInfo(String host, int port, String token, String serviceUrl) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.serviceUrl = serviceUrl;
    }

    public String getHost() {
        // The host passes through DomainUtil.replaceDomain on every read; the stored field stays
        // unchanged.
        return DomainUtil.replaceDomain(host);
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * 查询服务器信息
     */
    public static Observable<LoginServerInfo> loadServerInfo(Application application) {
        // Each subscription runs the whole chain again. No onComplete is sent from here, and any
        // failure in the chain goes to the subscriber's onError.
        return Observable.create(emitter -> {
            // One-element arrays let the lambdas below store results for later steps, since
            // captured locals must be effectively final.
            final String[] host = new String[1];
            final int[] port = new int[1];
            final String[] token = new String[1];
            final String[] serviceUrl = new String[1];

            LoginSettingCache.getInstance(application).getObservable()
                    .flatMap(loginSetting -> {
                        host[0] = loginSetting.getServerAddress();
                        // Each flatMap runs once per upstream value, so a cache that emits
                        // repeatedly yields more than one LoginServerInfo.
                        return LoginInfoCache.getInstance(application).getServerPortObservableValue();
                    })
                    .flatMap(serverPort -> {
                        port[0] = serverPort;
                        return LoginInfoCache.getInstance(application).getLoginTokenObservable();
                    })
                    .flatMap(loginToken -> {
                        token[0] = loginToken;
                        return LoginInfoCache.getInstance(application).getUserUuidObservable();
                    })
                    .map(serverUrl -> {
                        serviceUrl[0] = serverUrl;
                        return new LoginServerInfo(host[0], port[0], token[0], serviceUrl[0]);
                    })
                    .subscribe(
                            emitter::onNext,
                            emitter::onError
                    );
        });
    }
}
