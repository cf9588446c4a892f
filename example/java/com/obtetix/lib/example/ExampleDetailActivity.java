/*
 * Reads a theme key from the launching intent, asks the shared KikaApi for that theme, and on an
 * OK answer hands the theme to buildUi on the UI thread. buildUi stores the theme, so
 * getDetailPackageName is null until the request has answered. The other overrides return fixed
 * settings that BaseDetailActivity asks for: the ad callback and AdMob unit from Config, the THEME
 * detail type, and constant tracking names.
 */
package com.obtetix.lib.example;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obtetix.lib.Config;
import com.obtetix.lib.ad.utils.MADAdLoaderCallback;
import com.obtetix.lib.kika.model.ResultData;
import com.obtetix.lib.kika.model.Theme;
import com.obtetix.lib.kika.request.RequestManager;
import com.obtetix.lib.ui.BaseDetailActivity;
import com.obtetix.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Example of an app's detail screen built on the library: it fetches the theme named by the
 * EXTRA_THEME_KEY extra from the resource server and shows it.
 */
public class ExampleDetailActivity extends BaseDetailActivity<Theme> {
    public static final String EXTRA_THEME_KEY = "theme_key";

    @Nullable
    private Theme mTheme;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts once the base class has set the screen up; if the intent lacks the
        // extra, the key is null and is passed on as it is.
        fetchItem(getIntent().getStringExtra(EXTRA_THEME_KEY));
    }

    @Override
    protected void fetchItem(String itemId) {
        RequestManager.getInstance().getKikaApi().fetchTheme(itemId).enqueue(new Callback<ResultData<Theme>>() {
            @Override
            public void onResponse(Call<ResultData<Theme>> call, Response<ResultData<Theme>> response) {
                final ResultData<Theme> result = response.body();
                // A missing body, or any status other than STATUS_OK, leaves the screen unchanged,
                // and nothing is logged for it.
                if (result != null && result.status == ResultData.STATUS_OK) {
                    // Posting to the UI thread keeps buildUi's view updates on the main thread,
                    // whichever thread delivered the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buildUi(result.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResultData<Theme>> call, Throwable t) {
                // A failed request is only logged, and the screen stays as it was.
                LogUtils.error(t);
            }
        });
    }

    @Override
    protected void buildUi(Theme theme) {
        // Stored first so that getDetailPackageName, and the download that relies on it, see this
        // theme.
        mTheme = theme;
        setTitle(theme.name);
        buildUi(this, theme.name, theme.image, theme.pkgName, theme.designer);
    }

    @Override
    public void onClick(View view) {
        // Only the download button is handled here, and clicks on any other view are ignored.
        if (view == buttonDownload) {
            onClickDownload();
        }
    }

    @Nullable
    @Override
    protected MADAdLoaderCallback getAdLoaderCallback() {
        return Config.getDetailAdMobCallback();
    }

    @Override
    protected boolean showAuthor() {
        return true;
    }

    @NonNull
    @Override
    protected DetailType getDetailType() {
        return DetailType.THEME;
    }

    @Nullable
    @Override
    protected String getDetailPackageName() {
        // Null until a fetched theme has reached buildUi.
        return mTheme == null ? null : mTheme.pkgName;
    }

    @Override
    protected String getKAEFrom() {
        return source;
    }

    @Override
    protected String getAdId() {
        return Config.getAdmobNativeIdDetailedView();
    }

    @Override
    protected String getDetailFacebookAdId() {
        return null;
    }

    @Override
    protected String getKAEDetail() {
        return "theme_detail";
    }

    @Override
    protected String getKoalaOid() {
        return "theme_detail";
    }
}
