/*
 * Builds the app-wide networking and video-playback setup when the process starts and exposes it
 * through static accessors. onCreate stores the instance and creates one Retrofit over an OkHttp
 * client whose interceptor can redirect requests to the configured API server. It also sets up an
 * ExoCreator whose media sources read through a caching data source factory. getClient and
 * getFeedHeaders read state that only onCreate sets, and getClientFrRx builds a separate
 * RxJava-capable client on each call.
 */
package com.dradalio.governeye.ui.application;

import android.app.Application;

import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.utils.CacheDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.ToroExo;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GovernEyeApplication extends Application {
    private static final String PLATFORM = "platform";
    private static final String VERSION = "version";

    private static final String TAG = GovernEyeApplication.class.getSimpleName();

    private static Retrofit sRetrofit;

    public static ExoCreator exoCreator;

    private static GovernEyeApplication sObj;

    /** The REST base URL; the system property "governeye.api.url" points the app at another server. */
    public static final String API_URL = System.getProperty("governeye.api.url", "https://service.example/api/");

    @Override
    public void onCreate() {
        super.onCreate();
        sObj = this;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> chain.proceed(toApiServer(chain.request())))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        // Retrofit rejects a base URL that doesn't end in a slash, so a property value without one
        // makes startup throw here.
        sRetrofit = new Retrofit.Builder().baseUrl(API_URL).
                client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();

        Config builder = null;
        try {
            // Each media source reads through a CacheDataSourceFactory given 104857600 and
            // 5242880, which are 100 and 5 times 1024 squared. If building the Config throws, the
            // error is printed and builder is still null when passed to getCreator.
            builder = new Config.Builder().setMediaSourceBuilder((context, uri, mainHandler, mediaSourceEventListener, drmSessionManager, flags, listener) -> new ExtractorMediaSource.Factory(new CacheDataSourceFactory(this, 100 * 1024 * 1024, 5 * 1024 * 1024)).setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(uri)).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        exoCreator = ToroExo.with(this).getCreator(builder);

    }

    /** With the setting given, ApiClient's absolute user-search URL goes to the same server as API_URL. */
    private static Request toApiServer(Request request) {
        // Rewrites only when the property is set and the request's host equals one specific name.
        // For example, with the property naming an HTTP server on port 8080, a matching request
        // keeps its path and query but takes that scheme, host and port. The property is read on
        // every request, while API_URL was set when the class loaded.
        if (System.getProperty("governeye.api.url") == null || !request.url().host().equals("www.service.example")) {
            return request;
        }
        HttpUrl api = HttpUrl.get(API_URL);
        return request.newBuilder().url(request.url().newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build()).build();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized GovernEyeApplication getInstance() {
        return sObj;
    }

    public static ApiClient getClient() {
        // Creates a new ApiClient proxy on every call; all of them share the OkHttp client built
        // in onCreate.
        ApiClient apiInterface = sRetrofit.create(ApiClient.class);
        return apiInterface;
    }

    public static ApiClient getClientFrRx() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // This client has no toApiServer interceptor, so requests made through it keep their
        // original host whatever the property says.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(API_URL).
                client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        ApiClient apiInterface = retrofit.create(ApiClient.class);
        return apiInterface;
    }

    private static final String SID = "sid";

    /**
     * Returns a new map holding the stored sid plus the common platform and version headers, read
     * afresh on each call.
     */
    public static Map<String, String> getFeedHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(SID, SharedPrefHandler.getInstance(GovernEyeApplication.getInstance()).getString(SID));
        headers.putAll(getCommonHeaders());
        return headers;
    }

    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(PLATFORM, "Android");
        headers.put(VERSION, "7.1.0");
        return headers;
    }

    private Scheduler mScheduler;

    public void setScheduler(Scheduler scheduler) {
        this.mScheduler = scheduler;
    }

    /**
     * Falls back to Schedulers.io() on first use if setScheduler was never called, and keeps that
     * choice until setScheduler replaces it.
     */
    public Scheduler subscribeScheduler() {
        if (mScheduler == null) {
            mScheduler = Schedulers.io();
        }
        return mScheduler;
    }

}
