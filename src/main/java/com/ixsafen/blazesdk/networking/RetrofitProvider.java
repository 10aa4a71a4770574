/*
 * Lazily builds and caches two Retrofit instances: one for the SDK API at the CDN base URL and one
 * for the analytics API at the audit base URL. Each gets its own OkHttp client with the
 * token-refresh authenticator, the auth and header interceptors, 60-second timeouts and no retry
 * on connection failure, plus Gson with the custom type adapter factory. Both base URLs are picked
 * once at class load from the SDK's production flag and passed through backendUrl. Each getter
 * returns a service proxy from its cached Retrofit; any failure is reported to the SDK's global
 * catcher and gives null.
 */
package com.ixsafen.blazesdk.networking;

import at.cyvovio.application.injection.BackendUrlKt;
import com.ixsafen.blazesdk.analytics.AnalyticsApi;
import com.ixsafen.blazesdk.networking.apis.BlazeApi;
import com.ixsafen.blazesdk.networking.interceptors.RequestHeadersInterceptor;
import com.ixsafen.blazesdk.networking.type_adapters.JsonTypeAdapterFactory;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.user_management.auth.AuthInterceptor;
import com.ixsafen.blazesdk.user_management.auth.TokenRefreshAuthenticator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitProvider {

    /**
     * Null until getBlazeApi first builds it; later calls reuse it instead of building another
     * client.
     */
    @Nullable
    public static Retrofit retrofit;

    @NotNull public static final String cdnBaseUrl;
    static {
        // Evaluated once, when the class loads, so a later change to the production flag does not
        // move this URL.
        cdnBaseUrl = BlazeSDK.INSTANCE.isProd$blazesdk_release()
                ? "https://sdk-prod-cdn.example/api/sdk/"
                : "https://sdk-uat-cdn.example/api/sdk/";
    }

    @Nullable
    public static BlazeApi blazeApi;

    /**
     * Returns Object, so callers must cast the result to BlazeApi and handle null. Each call
     * creates a fresh proxy from the cached Retrofit rather than returning a stored one.
     */
    @SuppressWarnings("unused")
    @Nullable
    public static Object getBlazeApi(){
        try {
            if (retrofit != null) {
                Object api = retrofit.create(BlazeApi.class);
                if (api != null) {
                    return api;
                }
            }
            // OkHttp consults the authenticator on 401 responses, and interceptors run in the
            // order they are added, so AuthInterceptor sees each request before
            // RequestHeadersInterceptor. callTimeout caps the whole call, including redirects and
            // re-authentication.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .authenticator(new TokenRefreshAuthenticator())
                    .addInterceptor(new AuthInterceptor())
                    .addInterceptor(new RequestHeadersInterceptor())
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .build();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapterFactory()).create();
            // Stored in the static field so that the next call takes the early return above.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BackendUrlKt.backendUrl(cdnBaseUrl))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();
            if (retrofit != null) {
                return retrofit.create(BlazeApi.class);
            }
            return null;
        } catch (Throwable t) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(t, null);
            return null;
        }
    }

    /**
     * Kept apart from retrofit because the analytics API needs a different base URL and client.
     */
    @Nullable
    public static Retrofit auditRetrofit;

    @Nullable
    public static AnalyticsApi analyticsApi;

    @NotNull public static final String auditBaseUrl;
    static {
        // Chosen once at class load, like cdnBaseUrl.
        auditBaseUrl = BlazeSDK.INSTANCE.isProd$blazesdk_release()
                ? "https://audit.example/api/eventaudit/"
                : "https://audit-uat.example/api/eventaudit/";
    }

    /**
     * Same steps as getBlazeApi, but for AnalyticsApi and auditRetrofit. It builds its own
     * OkHttpClient, so the two APIs do not share a connection pool.
     */
    @SuppressWarnings("unused")
    @Nullable
    public static Object getAnalyticsApi(){
        try {
            if (auditRetrofit != null) {
                Object api = auditRetrofit.create(AnalyticsApi.class);
                if (api != null) {
                    return api;
                }
            }
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .authenticator(new TokenRefreshAuthenticator())
                    .addInterceptor(new AuthInterceptor())
                    .addInterceptor(new RequestHeadersInterceptor())
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .build();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonTypeAdapterFactory()).create();
            auditRetrofit = new Retrofit.Builder()
                    .baseUrl(BackendUrlKt.backendUrl(auditBaseUrl))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();
            if (auditRetrofit != null) {
                return auditRetrofit.create(AnalyticsApi.class);
            }
            return null;
        } catch (Throwable t) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(t, null);
            return null;
        }
    }

}
