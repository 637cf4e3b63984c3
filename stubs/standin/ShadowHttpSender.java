package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import unnamed.ChainableRequest;
import unnamed.HttpSender;

/**
 * The stand-in for the servers behind the engine that the app asks over HTTP (README: Stand-ins): a request to a
 * path that Engine.usg answers (the contacts server) or Engine.confRest (the conference REST service's chat token
 * and 1:1 calls) gets that answer; every other request goes out as before.
 */
@Implements(HttpSender.class)
public class ShadowHttpSender {
    private static final Interceptor SERVERS = chain -> {
        Request request = chain.request();
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        int[] status = {200};
        String text = body.readUtf8();
        String answer = Engine.usg(request.method(), request.url(), text, status);
        answer = answer != null ? answer : Engine.confRest(request.method(), request.url(), text);
        if (answer == null) {
            return chain.proceed(request);
        }
        return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(status[0])
                .message("stand-in").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
    };

    /** The shared client (the conference REST service is built on it) asks the stand-in's servers first. */
    @Implementation
    protected static OkHttpClient getClient() {
        return reflector(Real.class).getClient().newBuilder().addInterceptor(SERVERS).build();
    }

    @ForType(HttpSender.class)
    interface Real {
        @Static
        @Direct
        OkHttpClient getClient();
    }

    @Implementation
    protected static Call executeDefault(ChainableRequest request) throws IOException {
        return HttpSender.executeRequest(HttpSender.getClient().newBuilder().addInterceptor(SERVERS).build(), request);
    }
}
