/*
 * Builds the Retrofit search client once per process and keeps it in a static field; later
 * initRetrofit calls return that same instance. Each request passes through an OkHttp interceptor
 * that can swap its host, and Gson turns the JSON body into MyData. Callbacks are posted to the
 * main looper, so callers may touch views from them, and under Robolectric they run only when the
 * test idles that looper.
 */
package dil.heart.hd.gif.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import dil.heart.hd.gif.model.MyData;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The search service and a toast helper. When the system property api.base is set, such as
 * http://127.0.0.1:8089/, every request goes to its scheme, host and port instead of the url's.
 */
public class Global {

    public interface Api {
        @GET
        Call<MyData> search(@Header("X-APP-VERSION") String appVersion,
                            @Header("X-Pinterest-AppState") String status,
                            @Header("X-Requested-With") String requestType,
                            @Url String url);
    }

    private static Api api;

    public static Api initRetrofit(Context context) {
        // The context argument is never read, here or in the build below.
        if (api != null) {
            return api;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The property is read on every request, so setting it after the client is built
                // still takes effect. When it is unset or holds nothing HttpUrl can parse, parse
                // gives null and the request goes out unchanged.
                HttpUrl base = HttpUrl.parse(System.getProperty("api.base", ""));
                if (base != null) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
                }
                return chain.proceed(request);
            }
        }).build();
        api = new Retrofit.Builder()
                .baseUrl("https://www.pinterest.com/")
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting runs each onResponse or onFailure on the UI thread, after
                        // whatever that thread is already doing.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
        return api;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
