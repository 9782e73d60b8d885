package com.sm.fevertracker.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.CommonUtils2;

import com.sm.fevertracker.activities.BaseActivity;
import com.sm.fevertracker.activities.ReportPreviewActivity;

import java.io.InputStream;

/**
 * Lets the user pick a report image with the system picker, then hands a copy of it to
 * ReportPreviewActivity (fromGallery, so it offers Save) for the user in the "userId" extra.
 */
public class GalleryActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // Leaving for the picker on purpose: coming back shows no app-open ad.
            BaseActivity.allowResumeAction = false;
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) path = CommonUtils2.saveBitmap(this, bitmap, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (path != null) {
                Intent preview = new Intent(this, ReportPreviewActivity.class);
                preview.putExtra("imagePath", path);
                preview.putExtra("fromGallery", true);
                preview.putExtra("userId", getIntent().getIntExtra("userId", 0));
                startActivity(preview);
            }
        }
        finish();
    }
}
