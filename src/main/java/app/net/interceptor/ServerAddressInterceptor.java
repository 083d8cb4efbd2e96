package app.net.interceptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the server hosts the code names to the address in the system property
 * "app.server" (for example the stand-in in stubs/server); without the property every request keeps
 * its own address.
 */
public class ServerAddressInterceptor implements Interceptor {
    public static final List<String> HOSTS =
            Arrays.asList("server.example", "app-server.example", "api.example", "quiz-api.example", "api.idiom.example",
                    "api.weixin.qq.com");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty("app.server", ""));
        if (server == null || !HOSTS.contains(request.url().host())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
