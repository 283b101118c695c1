/*
 * Lazily builds one shared Retrofit instance for the main web API and hands out service proxies
 * created from it. The base URL comes from a system property, with a default when it is unset. The
 * OkHttp client checks host names through the platform default verifier, installs
 * ApiResponseInterceptor so HTTP and business errors surface as ApiException, and sets fixed
 * timeouts. Bodies are parsed with Gson, and service methods can return RxJava 2 types.
 */
package com.elbevik.webapi.helper;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebapiProvider {
    /**
     * Resolved once when the class loads, so the property must be set before first use.
     */
    private static final String BASE_API_URL = System.getProperty("elbevik.webapi.url", "https://webapi.example/version2/");

    /**
     * Volatile so the double-checked locking below never exposes a partly built instance to
     * another thread.
     */
    private static volatile Retrofit mRetrofit;

    private static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            synchronized (WebapiProvider.class) {
                // Rechecked under the lock so concurrent first callers end up sharing one
                // instance.
                if (mRetrofit != null) {
                    return mRetrofit;
                }
                // Connect waits up to 60 seconds; reads and writes up to 90 seconds each.
                OkHttpClient client = new OkHttpClient.Builder()
                        .hostnameVerifier(getHostnameVerifier())    // 自定义HostnameVerifier
                        .addInterceptor(new ApiResponseInterceptor())
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .build();

                mRetrofit = new Retrofit.Builder()
                        .client(client)
                        .baseUrl(BASE_API_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }
        return mRetrofit;
    }

    // 自定义SSLSocketFactory
    private static SSLSocketFactory getSSLSocketFactory() {
        SSLContext sslContext;
        SSLSocketFactory ssf = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new HttpsTrustManager()}, new SecureRandom());
            ssf = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssf;
    }

    // 自定义HostnameVerifier
    private static HostnameVerifier getHostnameVerifier(){
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {

                // Host names are checked exactly as for HttpsURLConnection, using whatever default
                // verifier is set at the moment of the check.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
        return hostnameVerifier;
    }

    public static <T> T getService(Class<T> serviceClass) {
        // Each call creates a new proxy; all of them share one client, connection pool and
        // interceptor.
        return getRetrofit().create(serviceClass);
    }
}
