/*
 * Shows the bundled license page. The page is loaded from the app's assets into a WebView under a
 * fixed toolbar title. onCreate calls init, which sets the title, shows the back icon, adds side
 * margins to the WebView, tints the status bar and then loads the file. The back icon is wired
 * through the generated binding class to onViewClicked, which acts like the system Back.
 */
package com.sm.fevertracker.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.fevertracker.R;

public class LicenseDetailActivity extends BaseActivity {
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.wvAll)
    WebView wvAll;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;

    String assetFolder = "license", pathSeparator = "/";

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.comman_activity_webview_all;
    }

    /**
     * Add initial data and call which require on start.
     */
    private void init() {
        setUpToolbar();
        ivEnd.setVisibility(View.VISIBLE);
        // The cast requires the WebView's parent to supply margin-capable layout params, or it
        // throws a ClassCastException; the margins are 20 pixels, not dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        params.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(params);

        // Setting the status bar color needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        loadUrl();
    }

    private void loadUrl() {
        // Passing true also clears the disk cache, so the asset page is read again on every load.
        wvAll.clearCache(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        // The initial scale is a percentage; overview mode and a wide viewport let the page fit
        // the screen width.
        wvAll.setInitialScale(2);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        wvAll.loadUrl("file:///android_asset" + pathSeparator + assetFolder + pathSeparator + "license.html");
    }

    /**
     * Here we will set toolbar.
     */
    private void setUpToolbar() {
        tvToolbarTitle.setText(getString(R.string.license_credits));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ivEnd)
    public void onViewClicked() {
        onBackPressed();
    }
}
