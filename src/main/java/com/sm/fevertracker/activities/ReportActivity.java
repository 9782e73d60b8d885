/*
 * Lists one user's saved report images and lets the user add images from the camera or from a
 * gallery screen, open one for preview, or select several and delete them. On create, init sets up
 * the toolbar, reads the user id, starts the ads and runs LoadImagesTask. That task queries the
 * database off the UI thread behind a progress dialog and then passes the list to the adapter. The
 * images field is shared by the adapter, the selection methods and every reload, and capture,
 * delete and onResume each replace it with a fresh query result. Selection lives in selectionMode,
 * selectionEnabled, selectedCount, selectedImages and allSelected, and resetSelection returns all
 * five to the idle state.
 */
package com.sm.fevertracker.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityCallback;
import app.ads.AdMobManager;
import app.ads.AppConstants;
import app.ads.CommonUtils2;
import app.ads.DialogHelper;
import app.ads.ImageFileUtils;
import app.ads.PermissionHelper;
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.ReportsAdapter;
import com.sm.fevertracker.datalayers.database.ImagesModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.gallery.GalleryActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

public class ReportActivity extends BaseActivity implements ReportsAdapter.OnReportActionListener, ActivityCallback {

    /**
     * Both camera capture and the gallery require every permission in this array, and the
     * rationale check and the settings fallback use the same array.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.cvAddImage)
    NeumorphCardView cvAddImage;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvReport)
    CustomRecyclerView rvReport;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.cvChooseImage)
    NeumorphCardView cvChooseImage;
    @BindView(R.id.cvCaptureImage)
    NeumorphCardView cvCaptureImage;
    @BindView(R.id.llCamera)
    LinearLayout llCamera;

    UserDatabase database;
    /**
     * Rows for userId, read by the adapter and the selection loops; reloads assign a new list here
     * and then pass it to the adapter through setReports.
     */
    List<ImagesModel> images;
    ReportsAdapter adapter;
    /**
     * LoadImagesTask builds its dialog with this reference, so it must be set before the task is
     * executed.
     */
    ReportActivity activity;
    int userId;
    /**
     * Full path of the file the camera was told to write; saveCapturedImage reads it when result
     * 222 arrives, and onSaveInstanceState keeps it if the screen is recreated.
     */
    String capturedImagePath;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;
    /**
     * Models currently chosen for deletion; its size tracks selectedCount through selectImage,
     * deselectImage, selectAll and resetSelection.
     */
    List<ImagesModel> selectedImages;
    /**
     * Mirrors the select-all tint and decides whether a tap on ivInApp selects everything or
     * cancels the selection.
     */
    private boolean allSelected;
    /**
     * Set to the running load task; only a back press or onDestroy cancels it and sets it back to
     * null.
     */
    private AsyncTask loadTask;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_report;
    }

    private void initAds() {
        //INIT ADS HERE
        AdMobManager.loadBanner(rlAds, this);
        AdMobManager.loadInterstitial(this);
    }

    private void readUserId() {
        Intent intent = getIntent();
        // Falls back to user 1 when the launching intent carries no "userId" extra.
        userId = intent.getIntExtra("userId", 1);
    }

    /**
     * Gives the day/month/four-digit-year form in the default locale; saveCapturedImage joins it
     * to currentTime with " | " to make the row's label.
     */
    private String currentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(c.getTime());
    }

    /**
     * Gives a 12-hour clock with an AM/PM marker, for example "03:07 PM".
     */
    private String currentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        return df.format(c.getTime());
    }

    /**
     * The order matters: activity and database must be set before initAdapterAndLoad, because
     * execute runs onPreExecute at once on this thread and doInBackground then queries the
     * database; selectedImages must exist before any click can reach the selection code.
     */
    private void init() {
        setupToolbar();
        readUserId();
        initAds();
        activity = this;
        database = UserDatabase.getInstance(this);
        selectedImages = new ArrayList<>();
        setupEmptyView();
        initAdapterAndLoad();
    }

    /**
     * The adapter starts with an empty list, so the empty view can show until LoadImagesTask hands
     * over the real rows.
     */
    private void initAdapterAndLoad() {
        images = new ArrayList<>();
        adapter = new ReportsAdapter(this, images, this);
        rvReport.setAdapter(adapter);
        loadTask = new LoadImagesTask().execute();
    }

    private void setupEmptyView() {
        rvReport.setEmptyView(llEmptyViewMain);
        // Passes the report description and the empty-screen drawable for the list's empty state.
        rvReport.setEmptyData(getString(R.string.report_dscrp), R.drawable.ic_empty_screen, false);
    }

    /**
     * ivEnd acts as a back button, ivAppCenter holds the delete icon and ivInApp the select-all
     * icon; the selection code shows and hides the last two.
     */
    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.reports);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.ic_delete_icon);
        ivInApp.setImageResource(R.drawable.ic_all_select);
    }

    /**
     * Marks the model selected, records it and counts it. Once the count equals the list size, the
     * select-all tint turns on. For example, with 3 images, choosing the third makes selectedCount
     * 3 == size, so the next tap on ivInApp cancels the selection. Callers reach this only for
     * unselected models, so nothing is added twice.
     */
    private void selectImage(ImagesModel model) {

        //update model
        for (ImagesModel imageModel : images) {
            if (model.equals(imageModel)) {
                model.setSelected(true);
                break;
            }
        }
        selectedImages.add(model);
        selectedCount++;

        // updateSelectionUi then shows the select-all icon, but only when the list has more than
        // one image.
        if (selectedCount == images.size()) {
            updateSelectAllTint(true);
        }
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the model's flag and drops it from the selection. The select-all tint always goes
     * off, because at least one row is now unselected. When the count falls to 0, for example
     * deselecting the only chosen image, updateSelectionUi calls resetSelection and selection mode
     * ends.
     */
    private void deselectImage(ImagesModel model) {
        //update model
        for (ImagesModel imageModel : images) {
            if (model.equals(imageModel)) {
                model.setSelected(false);
                break;
            }
        }
        selectedImages.remove(model);
        selectedCount--;
        updateSelectAllTint(false);
        updateSelectionUi(selectedCount);

        adapter.notifyDataSetChanged();
    }


    private void confirmDeleteImages() {
        // Deletion runs only from the dialog's confirm callback.
        DialogHelper.showDeleteItemDialog(this, getString(R.string.delete_images), v -> deleteSelectedImages(v), null);
    }

    /**
     * For each selected model, the row is removed from the database only if its file existed and
     * was deleted; a row whose file is already absent stays in the database. A media-scan
     * broadcast goes out for every path so the system media index sees the change. The list is
     * then reloaded from the database and the selection is cleared.
     */
    private void deleteSelectedImages(View v) {
        for (ImagesModel imagesModel : selectedImages) {
            File file = new File(imagesModel.getImagePath());
            if (file.exists()) {
                if (file.delete()) {
                    database.userDao().deleteByImageId(imagesModel.getId());
                    images.remove(imagesModel);
                } else {
                    DebugLog.d("file_q", "not deleted");
                }
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // Reloading replaces the local removals with what the database now holds, so the list
        // matches storage.
        images = database.userDao().getImagesFromUserId(userId);
        adapter.setReports(images);
        resetSelection();
    }

    /**
     * Black marks "all selected" and lightIndigo marks the normal state; allSelected is set here
     * so the tint and the flag never disagree.
     */
    private void updateSelectAllTint(boolean selected) {
        if (selected) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(filter);
            allSelected = true;
        } else {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.lightIndigo), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(filter);
            allSelected = false;
        }
    }

    private void requestStoragePermission(int requestCode, View view) {
        // When PermissionHelper says no rationale should be shown, the app's settings screen opens
        // with the same request code instead of another system request, and allowResumeAction is
        // cleared first.
        if (!PermissionHelper.shouldShowRationale(this, storagePermissions)) {
            allowResumeAction = false;
            CommonUtils2.openAppSettings(this, requestCode);
            return;
        }
        PermissionHelper.requestPermissions(this, storagePermissions, requestCode);
    }

    private void showPermissionAlert(int requestCode, String title, String message) {
        PermissionHelper.dismissDialog();
        // The first callback retries through requestStoragePermission with the original request
        // code; the second callback does nothing.
        PermissionHelper.showPermissionDialog(this, title, message, view -> requestStoragePermission(requestCode, view), view -> {
        });
    }

    /**
     * With permission granted, this creates the app folder and then the reports folder (mkdir
     * makes one level each, so the parent comes first). It names the file
     * Report_<yyyyMMdd_HHmmss>.png in the US locale so the stamp is plain ASCII digits, stores the
     * path and starts the camera with request 222. Without permission it asks with code 1002,
     * whose result calls this method again.
     */
    private void captureImage() {
        if (PermissionHelper.hasAllPermissions(this, storagePermissions)) {
            allowResumeAction = false;
            File appFolder = new File(AppConstants.APP_FOLDER);
            if (!appFolder.exists()){
                appFolder.mkdir();
            }
            File dirRoot = new File(AppConstants.REPORTS_FOLDER);
            if (!dirRoot.exists())
                dirRoot.mkdir();

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            // The leading "/" makes dirRoot + fName a valid path string, while new File(dirRoot,
            // fName) resolves to the same file.
            String fName = "/Report_" + timeStamp + ".png";
            capturedImagePath = dirRoot + fName;
            File newFile = new File(dirRoot, fName);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = ImageFileUtils.getFileUri(newFile, this);
            // EXTRA_OUTPUT tells the camera to write the full image to this URI instead of
            // returning a thumbnail.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, 222);
        } else {
            PermissionHelper.requestPermissions(this, storagePermissions, 1002);
        }
    }

    private void animateLayoutIn(LinearLayout llCamera) {
        Animation upAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        // clearAnimation stops any slide-in still running, so every opening starts from the top.
        llCamera.clearAnimation();
        llCamera.startAnimation(upAnim);
    }

    /**
     * A row is inserted only if the camera actually wrote the file at capturedImagePath, and it is
     * labelled "date | time". The whole list is then reloaded so the new row appears in database
     * order.
     */
    private void saveCapturedImage() {
        File imgFile = new File(capturedImagePath);

        if (imgFile.exists()) {
            ImagesModel model = new ImagesModel(capturedImagePath, currentDate().concat(" | ").concat(currentTime()), userId);
            database.userDao().insertImage(model);
            images = database.userDao().getImagesFromUserId(userId);
            adapter.setReports(images);
        } else {
            DebugLog.d("file", "not exist");
        }

    }

    /**
     * Launches GalleryActivity with code 111 and the user id. onActivityResult does not handle
     * result 111, so the list refreshes through the reload in onResume.
     */
    private void openGallery() {
        if (PermissionHelper.hasAllPermissions(this, storagePermissions)) {
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("code", 111);
            intent.putExtra("userId", userId);
            startActivityForResult(intent, 111);
        } else {
            PermissionHelper.requestPermissions(this, storagePermissions, 1001);
        }
    }

    private void toggleCameraLayout() {
        if (llCamera.getVisibility() == View.GONE) {
            // The animation starts before the panel becomes visible, so it plays from its first
            // frame.
            animateLayoutIn(llCamera);
            llCamera.setVisibility(View.VISIBLE);
        } else {
            llCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the task's background thread and only assigns the field; onPostExecute passes the
     * list to the adapter on the UI thread.
     */
    public void loadImages() {
        images = database.userDao().getImagesFromUserId(userId);
    }

    @Override
    public void onItemClick(int position, ImagesModel model) {
        // In selection mode a tap toggles the row; otherwise it hides the camera panel and opens
        // the preview with the image path and the user id.
        if (selectionMode) {
            if (!model.isSelected()) {
                selectImage(model);
            } else {
                deselectImage(model);
            }
        } else {
            llCamera.setVisibility(View.GONE);
            Intent intent = new Intent(this, ReportPreviewActivity.class);
            intent.putExtra("imagePath", model.getImagePath());
            intent.putExtra("userId", userId);
            startActivity(intent);

        }
    }

    @Override
    public void onItemLongClick(int position, ImagesModel model) {

        // A long press starts selection mode only when selectionEnabled is true; setting it to
        // false blocks further long presses until resetSelection sets it back.
        if (selectionEnabled) {
            selectionMode = true;
            llCamera.setVisibility(View.GONE);
            selectImage(model);
            ivAppCenter.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            selectionEnabled = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on, so a cancelled capture adds no row. Code 1001 arrives here
        // when returning from the settings screen that requestStoragePermission opened, and it
        // retries the gallery.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 222) {
                saveCapturedImage();
            } else if (requestCode == 1001) {
                openGallery();
            }
        }
    }

    public void updateSelectionUi(int selCount) {
        // A count of zero leaves selection mode entirely instead of keeping an empty selection.
        if (selCount == 0) {
            resetSelection();
        } else {
            if (images.size() > 1)
                ivInApp.setVisibility(View.VISIBLE);
        }
    }

    public void selectAll() {
        // Clearing first keeps models from being added twice; the loop then rebuilds the count to
        // equal images.size().
        if (selectedImages.size() > 0) {
            selectedImages.clear();
            selectedCount = 0;
        }
        for (ImagesModel model : images) {
            model.setSelected(true);
            selectedImages.add(model);
            selectedCount++;
        }
        updateSelectAllTint(true);
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    public void cancelSelection() {
        resetSelection();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            List<String> grantedPermissionList = new ArrayList<>();
            // Proceeds only when every result is granted and at least one result came back; an
            // empty grantResults array does nothing. A partial grant shows the storage message for
            // 1001 and the camera message for 1002.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissionList.add(permissions[i]);
                }
            }
            if (grantedPermissionList.size() == grantResults.length) {
                if (grantResults.length > 0)
                    openGallery();
            } else {
                showPermissionAlert(requestCode, getString(R.string.app_name), getString(R.string.permission_alert_msg_for_storage));
            }
        } else if (requestCode == 1002) {
            List<String> grantedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissionList.add(permissions[i]);
                }
            }
            if (grantedPermissionList.size() == grantResults.length) {
                if (grantResults.length > 0)
                    captureImage();
            } else {
                showPermissionAlert(requestCode, getString(R.string.app_name), getString(R.string.permission_alert_msg_for_camera));
            }
        }
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    @Override
    public void onComplete() {
        // Reloads the banner and the interstitial whenever the callback returned above is told the
        // work is complete.
        initAds();
    }

    @OnClick({R.id.ivEnd, R.id.ivAppCenter, R.id.ivInApp, R.id.cvChooseImage, R.id.cvCaptureImage, R.id.cvAddImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivAppCenter:
                confirmDeleteImages();
                break;
            case R.id.ivInApp:
                // allSelected decides the toggle: when not everything is selected, the tap selects
                // all; otherwise it clears the selection.
                if (!allSelected)
                    selectAll();
                else
                    cancelSelection();
                break;
            case R.id.cvAddImage:
                toggleCameraLayout();
                break;
            case R.id.cvChooseImage:
                // The gallery is opened before the camera panel is hidden.
                openGallery();
                llCamera.setVisibility(View.GONE);
                break;
            case R.id.cvCaptureImage:
                captureImage();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so rows changed
        // while another screen was in front appear.
        images = database.userDao().getImagesFromUserId(userId);
        adapter.setReports(images);
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves selection mode; only a press outside selection mode cancels
        // the load task, closes its dialog and leaves the screen.
        if (selectionMode) {
            resetSelection();
            adapter.notifyDataSetChanged();
        } else {
            if (loadTask != null) {
                loadTask.cancel(true);
                progressDialog.dismiss();
                loadTask = null;
            }
            super.onBackPressed();

        }
    }

    /**
     * Also called from onStop, so a selection never survives leaving the screen; every flag, the
     * count, both toolbar icons, the tint and each model's flag return to idle.
     */
    public void resetSelection() {
        selectionMode = false;
        selectionEnabled = true;
        selectedCount = 0;
        ivAppCenter.setVisibility(View.GONE);
        ivInApp.setVisibility(View.GONE);
        selectedImages.clear();
        for (ImagesModel model : images) {
            model.setSelected(false);
        }
        updateSelectAllTint(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * True while taps toggle selection instead of opening the preview.
     */
    public boolean selectionMode = false;
    /**
     * Allows a long press to start selection mode; it is false while a selection is active.
     */
    public boolean selectionEnabled = true;
    int selectedCount = 0;

    /**
     * Loads the user's rows off the UI thread while a non-cancelable progress dialog is shown;
     * onPreExecute, doInBackground and onPostExecute run in that order.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            loadImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the finishing check, so it is closed even if the
            // screen is going away.
            progressDialog.dismiss();
            // A finishing screen skips the adapter update.
            if (isFinishing())
                return;
            adapter.setReports(images);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogBuilder = new AlertDialog.Builder(activity);
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(dialogView);

            // Not cancelable, so it stays up until onPostExecute or a cancel dismisses it.
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            // A transparent window background leaves only the inflated progress layout visible.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was open still knows where the capture goes.
        if (savedInstanceState != null) capturedImagePath = savedInstanceState.getString("capturedImagePath");
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturedImagePath", capturedImagePath);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always clears any selection in progress.
        resetSelection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load that is still tracked and closes its dialog, so the task does not report
        // to a destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }
}
