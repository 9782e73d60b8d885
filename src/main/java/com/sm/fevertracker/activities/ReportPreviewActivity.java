/*
 * Shows an image file on a preview screen and, when the screen was opened from the gallery, lets
 * the user store it as a report for a user. init reads the intent extras before loadPreviewImage,
 * so imagePath and fromGallery are already set when the image and buttons are prepared. The banner
 * loads during init and again each time onComplete fires. Saving re-encodes the file through
 * CommonUtils2, inserts an ImagesModel row through UserDatabase's DAO tagged with the current date
 * and time, and closes the screen.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdMobManager;
import app.ads.CommonUtils2;
import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.ImagesModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import soup.neumorphism.NeumorphCardView;

public class ReportPreviewActivity extends BaseActivity implements ActivityCallback {
    @BindView(R.id.ivReport)
    AppCompatImageView ivReport;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @BindView(R.id.cvCancel)
    NeumorphCardView cvCancel;

    @BindView(R.id.cvSave)
    NeumorphCardView cvSave;

    @BindView(R.id.llBottomButtons)
    LinearLayout llBottomButtons;

    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;

    @BindView(R.id.tbMain)
    Toolbar tbMain;

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;

    /**
     * Path of the image to show; it comes from the "imagePath" extra and saveReport replaces it
     * with the path of the re-saved file.
     */
    String imagePath;
    Bitmap previewBitmap;
    UserDatabase database;


    /**
     * True only when the caller passes "fromGallery" as true; it decides whether the Save/Cancel
     * row is shown.
     */
    boolean fromGallery;
    //Default User Id = 1
    int userId = 1;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_report_preview;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick({R.id.cvSave, R.id.cvCancel, R.id.ivEnd})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Cancel closes the screen without storing anything.
            case R.id.cvCancel:
                finish();
                break;
            case R.id.cvSave:
                saveReport();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;

        }

    }

    /**
     * Re-encodes the image with CommonUtils2.saveBitmap and inserts an ImagesModel labelled
     * "<date> | <time>". If reading throws IOException, the path from the intent is kept; if saving
     * fails, saveBitmap returns null and the path becomes null. The row is inserted either way.
     */
    private void saveReport() {

        try {
            // The plain file path is wrapped in a file URI so the content resolver can decode it
            // into a Bitmap.
            previewBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
            imagePath = CommonUtils2.saveBitmap(this, previewBitmap, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The label joins both parts with " | ", so a save at 15:07 gives "<dd/MM/yyyy> | 03:07
        // PM".
        database.userDao().insertImage(new ImagesModel(imagePath, getCurrentDate().concat(" | ").concat(getCurrentTime()), userId));
        finish();

    }

    private void loadPreviewImage() {
        // Save and Cancel are shown only for gallery images; otherwise the screen is view-only and
        // saveReport can't be reached from it.
        if (fromGallery) {
            llBottomButtons.setVisibility(View.VISIBLE);
        } else {
            llBottomButtons.setVisibility(View.GONE);
        }
        // The placeholder drawable stays in ivReport until Glide finishes loading imagePath.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_picture_placeholde))
                .load(imagePath)
                .into(ivReport);
    }

    @Override
    public void onComplete() {
        setupAds();
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.report_prw);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
    }

    private void init() {
        database = UserDatabase.getInstance(this);
        setupToolbar();
        readIntentExtras();
        setupAds();
        loadPreviewImage();
    }

    private void setupAds() {
        AdMobManager.loadBanner(rlAds, this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imagePath");
        fromGallery = intent.getBooleanExtra("fromGallery", false);
        // A missing extra falls back to user 1, the same default as the field.
        userId = intent.getIntExtra("userId", 1);
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Two-digit day and month followed by the full year, formatted in the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(calendar.getTime());
    }

    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // 12-hour clock with an AM/PM marker, so 15:07 becomes "03:07 PM" and 00:05 becomes "12:05
        // AM".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        return df.format(calendar.getTime());
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

}
