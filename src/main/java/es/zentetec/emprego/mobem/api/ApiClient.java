/*
 * Builds one Retrofit instance on the first call and returns that same instance afterwards; its
 * OkHttp interceptor can move every request to another server.
 */
package es.zentetec.emprego.mobem.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the remote texts and the sign-in server. When the system property
 * mobem.services.url is set, each request goes to its scheme, host and port, keeping path and
 * query.
 */
public class ApiClient {

    private static final String BASE_URL = "https://emprego.zentetec.gal/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The property is read on each request, so setting it later still
                        // redirects. When it is unset, the empty default does not parse and the
                        // request goes out unchanged.
                        HttpUrl services = HttpUrl.parse(System.getProperty("mobem.services.url", ""));
                        if (services == null) {
                            return chain.proceed(chain.request());
                        }
                        HttpUrl url = chain.request().url().newBuilder()
                                .scheme(services.scheme())
                                .host(services.host())
                                .port(services.port())
                                .build();
                        return chain.proceed(chain.request().newBuilder().url(url).build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
