/*
 * Stand-in for the maker's unpublished rxfamily base library: one Retrofit (OkHttp, RxJava 1
 * call adapter, Gson) per base URL. The system property api.base.url, when set and not empty,
 * replaces the base URL the code passes.
 */
package rxfamily.net;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpService {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final Map<String, HttpService> INSTANCES = new HashMap<>();

    private final Retrofit retrofit;

    private HttpService(String baseUrl, final boolean log) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (log) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    Log.d("HttpService", request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized HttpService getInstance(String baseUrl, boolean log) {
        String url = resolveBaseUrl(baseUrl);
        String key = url + "|" + log;
        HttpService service = INSTANCES.get(key);
        if (service == null) {
            service = new HttpService(url, log);
            INSTANCES.put(key, service);
        }
        return service;
    }

    /** The base URL in use: api.base.url when set, else the given one (Retrofit wants a final "/"). */
    static String resolveBaseUrl(String baseUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = baseUrl;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public Retrofit getHttpService() {
        return retrofit;
    }
}
