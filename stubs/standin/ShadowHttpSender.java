package standin;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.ChainableRequest;
import unnamed.HttpSender;

/**
 * The stand-in for the servers behind the engine that the app asks over HTTP (README: Stand-ins): a request to a
 * path that Engine.usg answers (the contacts server) gets that answer; every other request goes out as before.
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
        String answer = Engine.usg(request.method(), request.url(), body.readUtf8(), status);
        if (answer == null) {
            return chain.proceed(request);
        }
        return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(status[0])
                .message("stand-in").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
    };

    @Implementation
    protected static Call executeDefault(ChainableRequest request) throws IOException {
        return HttpSender.executeRequest(HttpSender.getClient().newBuilder().addInterceptor(SERVERS).build(), request);
    }
}
