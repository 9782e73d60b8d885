/*
 * A screen with a toolbar and a WebView that opens the page given in the url extra; its ivEnd
 * toolbar icon finishes it.
 */
package com.common.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sm.fevertracker.R;

/**
 * Shows the privacy policy page given as the "url" extra.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comman_activity_webview_all);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.privacy_policy);
        View back = findViewById(R.id.ivEnd);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank, but the screen still shows and can be closed.
        if (url != null) {
            ((WebView) findViewById(R.id.wvAll)).loadUrl(url);
        }
    }
}
