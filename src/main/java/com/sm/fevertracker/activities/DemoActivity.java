/*
 * Screen that shows content parsed from a locally stored JSON data file: a logo loaded with Glide,
 * a description, and a button label with an optional name. The parsed response is kept in adData,
 * so a tap on the navigate text can open its store URL as a view intent. Skip opens MainActivity
 * with a flag and closes this screen, and back closes this activity together with those beneath it
 * in its task.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.ActivityCallback;
import app.ads.ImageFileUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.google.gson.Gson;
import com.sm.fevertracker.R;

public class DemoActivity extends BaseActivity {
  @BindView(R.id.ivLogo) AppCompatImageView ivLogo;
  @BindView(R.id.tvName) AppCompatTextView tvName;
  @BindView(R.id.tvDescription) AppCompatTextView tvDescription;
  @BindView(R.id.tvNavigate) AppCompatTextView tvNavigate;
  /**
   * Set once in init and read again when the navigate text is tapped, which relies on init having
   * run during onCreate.
   */
  AdDataResponse adData;

  @Override
  protected Integer getLayoutId() {
    return R.layout.activity_demo;
  }

  @Override
  protected ActivityCallback getActivityCallback() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  private void init() {
    // The file contents are taken as a JSON string and mapped by Gson onto AdDataResponse.
    String data = ImageFileUtils.readDataFile(this);
    adData = new Gson().fromJson(data, AdDataResponse.class);
    ChangeStatus changeStatus = adData.getChangeStatus();
    // A failing logo load is caught and logged, so the description and button text below are still
    // filled in.
    try {
      Glide.with(this)
          .load(changeStatus.getAppLogo())
          .into(ivLogo);
    } catch (Exception e) {
      e.printStackTrace();
    }

    tvDescription.setText(changeStatus.getDescription());
    // Button text may carry "name##label"; otherwise it is the label alone
    if (changeStatus.getButtonText().split("##").length==2){
      // For example, "Fever##Install" gives the name "Fever" and the label "Install". "Name##"
      // splits to a single part because split drops trailing empty strings, so its full text
      // becomes the label.
      String[] parts = changeStatus.getButtonText().split("##");
      tvName.setText(parts[0]);
      tvNavigate.setText(parts[1]);
    }else {
      tvNavigate.setText(changeStatus.getButtonText());
    }

  }
  @OnClick({R.id.tvNavigate, R.id.tvSkip})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvNavigate:
        openUrl(adData.getChangeStatus().getPlayStoreUrl());
        break;
      case R.id.tvSkip:
        openMainActivity();
        break;
      default:
        break;
    }
  }

  private void openUrl(String url) {
    // A null or empty URL does nothing.
    if (!TextUtils.isEmpty(url)) {
      // If starting the view intent throws, for example when no app can open the URL, the
      // exception is swallowed and the screen stays as it is.
      try {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      } catch (Exception e) {
      }
    }
  }
  @Override public void onBackPressed() {
    // Back closes this activity and the activities below it in the same task, instead of returning
    // to the previous screen.
    finishAffinity();
  }

  private void openMainActivity() {
    Intent i = new Intent(DemoActivity.this, MainActivity.class);
    // Flags to MainActivity that it was opened from this screen. finish then removes this screen
    // from the back stack.
    i.putExtra("comeFromDemo", true);
    startActivity(i);
    finish();
  }

  @OnClick(R.id.tvNavigate)
  public void onViewClicked() {
  }
}
