/*
 * Checks the API clients from RequestManager against a local resource server that serves files
 * under stubs/data. startServer takes the port from the kika_api_base_url string, so the clients
 * and the server meet on the same port. Each test starts a server in setUp and stops it in
 * tearDown, which frees the port for the next test. Calls run synchronously through execute, and
 * the parsed bodies are checked field by field.
 */
package com.obtetix.lib.kika.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.obtetix.lib.R;
import com.obtetix.lib.kika.model.KikaWallpaperCategoryInfo;
import com.obtetix.lib.kika.model.KikaWallpaperInfo;
import com.obtetix.lib.kika.model.KikaWallpaperList;
import com.obtetix.lib.kika.model.Locker;
import com.obtetix.lib.kika.model.ResultData;
import com.obtetix.lib.kika.model.Theme;
import com.obtetix.lib.kika.model.ThemeList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import resourceserver.ResourceServer;

/**
 * The APIs that the app's start (lib App.init) set up, against the stand-in server on the port
 * that the base URL setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer mServer;
    private KikaApi mApi;

    /** Starts the stand-in resource server where the settings point. */
    public static HttpServer startServer(Context context) throws Exception {
        // Only the port of the base URL is used; a URL without an explicit port would give -1
        // here.
        int port = Uri.parse(context.getString(R.string.kika_api_base_url)).getPort();
        return ResourceServer.start(port, new File("stubs/data"));
    }

    @Before
    public void setUp() throws Exception {
        mServer = startServer(RuntimeEnvironment.getApplication());
        // The API client the app's start configured, reached through RequestManager.
        mApi = RequestManager.getInstance().getKikaApi();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void fetchByKeyReturnsTheKeysItem() throws Exception {
        ResultData<Theme> theme = mApi.fetchTheme("neon_butterfly").execute().body();
        // Status OK and a parsed data object, including its nested designer.
        assertEquals(ResultData.STATUS_OK, theme.status);
        assertEquals("Neon Butterfly", theme.data.name);
        assertEquals("Mia Lin", theme.data.designer.name);

        Locker locker = mApi.fetchLockerByKey("neon_locker").execute().body().data;
        assertEquals("com.example.locker.neon", locker.pkgName);
    }

    @Test
    public void listsComeForACategory() throws Exception {
        ThemeList themes = mApi.fetchCategoryThemes("neon").execute().body().data;
        // The neon category serves two themes; checking index 1 also checks their order.
        assertEquals(2, themes.list.size());
        assertEquals("Pink Night", themes.list.get(1).name);
    }

    @Test
    public void wallpaperApiGivesCategoriesAndTheirWallpapers() throws Exception {
        KikaWallpaperApi api = RequestManager.getInstance().getKikaWallpaperApi();
        KikaWallpaperList<KikaWallpaperCategoryInfo> categories = api.fetchCategory().execute().body();
        assertEquals(1, categories.list.size());
        assertEquals("neon", categories.list.get(0).id);

        // The category id from the first call feeds the second, so the two endpoints must agree on
        // ids.
        KikaWallpaperList<KikaWallpaperInfo> wallpapers = api.fetchWallpaperByCategory(categories.list.get(0).id).execute().body();
        assertEquals(2, wallpapers.list.size());
    }
}
