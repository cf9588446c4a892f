/*
 * In init, builds one cached OkHttp client and two Retrofit services with Gson conversion, each on
 * a base URL read from string resources. The getters return null until init has run. Calling init
 * again replaces both services with new ones on a new client.
 */
package com.obtetix.lib.kika.request;

import android.content.Context;

import com.obtetix.lib.R;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the resource APIs once init has run. Both share one HTTP client whose disk cache
 * honours the Cache-Control headers that KikaWallpaperApi asks for.
 */
public class RequestManager {
    /**
     * 10 x 1024 x 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private static final RequestManager INSTANCE = new RequestManager();

    private KikaApi mKikaApi;
    private KikaWallpaperApi mKikaWallpaperApi;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // The cache sits in an "http" folder under the app's cache directory.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), HTTP_CACHE_SIZE))
                .build();
        mKikaApi = create(client, context.getString(R.string.kika_api_base_url)).create(KikaApi.class);
        mKikaWallpaperApi = create(client, context.getString(R.string.kika_wallpaper_base_url)).create(KikaWallpaperApi.class);
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, so both URL strings need one; Gson
     * fills the models' public fields by matching JSON names.
     */
    private static Retrofit create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public KikaApi getKikaApi() {
        return mKikaApi;
    }

    public KikaWallpaperApi getKikaWallpaperApi() {
        return mKikaWallpaperApi;
    }
}
