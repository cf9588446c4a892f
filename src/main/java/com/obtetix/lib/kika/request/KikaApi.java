/*
 * Declares the Retrofit endpoints of the resource service. Retrofit builds an implementation from
 * these annotations, and each method returns an unexecuted Call whose body is a ResultData wrapper
 * around the model type. The paths have no leading slash, so they resolve against the path of the
 * base URL the Retrofit instance is built with. Several pairs share one path and differ only in
 * the query parameter they send, so the server tells a lookup by key from a lookup by package name
 * by the parameter name alone.
 */
package com.obtetix.lib.kika.request;

import com.obtetix.lib.kika.model.Emoji;
import com.obtetix.lib.kika.model.FlipFont;
import com.obtetix.lib.kika.model.Launcher;
import com.obtetix.lib.kika.model.LayoutList;
import com.obtetix.lib.kika.model.Locker;
import com.obtetix.lib.kika.model.PopularList;
import com.obtetix.lib.kika.model.RecommendList;
import com.obtetix.lib.kika.model.ResultData;
import com.obtetix.lib.kika.model.Theme;
import com.obtetix.lib.kika.model.ThemeList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KikaApi {

    @GET("pre-resource/launcher")
    Call<ResultData<Launcher>> fetchLauncherByKey(@Query("launcherKey") String launcherKey);

    @GET("pre-resource/launcher")
    Call<ResultData<Locker>> fetchLauncherPkgName(@Query("packageName") String packageName);

    @GET("pre-resource/locker")
    Call<ResultData<Locker>> fetchLockerByKey(@Query("lockerKey") String lockerKey);

    @GET("pre-resource/locker")
    Call<ResultData<Locker>> fetchLockerPkgName(@Query("packageName") String packageName);

    @GET("pre-resource/wallpaper")
    Call<ResultData<Launcher>> fetchWallpaperByKey(@Query("wallpaperKey") String wallpaperKey);

    @GET("pre-resource/wallpaper")
    Call<ResultData<Locker>> fetchWallpaperPkgName(@Query("packageName") String packageName);

    @GET("pre-resource/theme")
    Call<ResultData<Theme>> fetchTheme(@Query("themeKey") String themeKey);

    @GET("pre-resource/emojis")
    Call<ResultData<PopularList>> fetchEmojis();

    @GET("pre-resource/emoji")
    Call<ResultData<Emoji>> fetchEmoji(@Query("emojiKey") String emojiKey);

    @GET("pre-resource/font")
    Call<ResultData<FlipFont>> fetchFlipFont(@Query("fontKey") String fontKey);

    @GET("home/page")
    Call<ResultData<RecommendList>> fetchLockerAppList();

    @GET("pre-categories/resources")
    Call<ResultData<RecommendList>> fetchRecommend(@Query("categoryKey") String categoryKey);

    @GET("pre-categories/resources")
    Call<ResultData<ThemeList>> fetchCategoryThemes(@Query("categoryKey") String categoryKey);

    /**
     * The themeKey argument is sent as themeCategoryKey. Because count is a primitive int, it is
     * always present in the query string, even when it is 0.
     */
    @GET("pre-home/page")
    Call<ResultData<LayoutList>> fetchHomePage(@Query("themeCategoryKey") String themeKey,
                                               @Query("positionCategoryKey") String positionCategoryKey,
                                               @Query("count") int count);

    @GET("pre-home/theme/page")
    Call<ResultData<LayoutList>> fetchThemePage(@Query("themeCategoryKey") String themeKey,
                                               @Query("positionCategoryKey") String positionCategoryKey,
                                                @Query("count") int count);
}
