/*
 * Declares two cached Retrofit GET calls for wallpaper JSON; the leading slash makes each path
 * resolve from the host root, not from any path in the base URL.
 */
package com.obtetix.lib.kika.request;

import com.obtetix.lib.kika.model.KikaWallpaperCategoryInfo;
import com.obtetix.lib.kika.model.KikaWallpaperInfo;
import com.obtetix.lib.kika.model.KikaWallpaperList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface KikaWallpaperApi {

    /**
     * As a request header, max-age=3600 accepts a cached response up to one hour old.
     */
    @GET("/wallpaper/category.json")
    @Headers("Cache-Control: public, max-age=3600")
    Call<KikaWallpaperList<KikaWallpaperCategoryInfo>> fetchCategory();

    @GET("/wallpaper/{theme_id}.json")
    @Headers("Cache-Control: public, max-age=3600")
    Call<KikaWallpaperList<KikaWallpaperInfo>> fetchWallpaperByCategory(@Path("theme_id") String themeId);
}
