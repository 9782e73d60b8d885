/*
 * Covers report photos for one user from end to end: capture through the camera intent, picking
 * through the gallery screen and saving from its preview, listing with thumbnails, and deleting a
 * selection. setUp points Robolectric's external storage at the parent of AppConstants.APP_FOLDER,
 * grants the storage permissions and makes the second of two users the subject. tearDown removes
 * APP_FOLDER, so files from one test do not reach the next. openReports waits for the loading
 * dialog to close, rows renders the list into text, and capture performs the camera step shared by
 * the capture tests. Native graphics let png produce real PNG bytes that decode back to their
 * size.
 */
package com.sm.fevertracker.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConstants;

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.ImagesModel;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UsersModel;
import com.sm.fevertracker.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report photos of a user: captured with the camera or picked through the gallery screen and its
 * preview, listed, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    private UserDao dao;
    /**
     * Id of the second inserted user, which the screens are asked for by the "userId" extra.
     */
    private int userId;
    /**
     * External storage root given to Robolectric; files the camera writes through the provider Uri
     * are placed under it.
     */
    private Path external;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        // AppConstants fixes its folders when it loads, under the external storage Robolectric gave
        // the test running then (each test gets its own): this test's external storage, and so
        // the FileProvider's root, is pointed there too.
        external = Paths.get(AppConstants.APP_FOLDER).getParent();
        // The folder may not exist in a fresh test sandbox, so it is created before being handed
        // to ShadowEnvironment.
        external.toFile().mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so a runtime check for either storage permission passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dao = UserDatabase.getInstance(app).userDao();
        // The second user, so that the screens' default user (1) is not the one asked for.
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        // lastEnteredUser after the second insert gives Bob's id.
        userId = dao.lastEnteredUser();
    }

    @After
    public void tearDown() {
        // Recursive delete of everything under APP_FOLDER, the reports folder included.
        deleteAll(new File(AppConstants.APP_FOLDER));
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        // Children go first because File.delete fails on a directory that still has entries;
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    private ActivityController<ReportActivity> openReports() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("userId", userId);
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        ReportActivity reports = controller.get();
        // Waits for the progress dialog to hide, so the first load has run before any click.
        waitFor(() -> !reports.progressDialog.isShowing());
        return controller;
    }

    private static byte[] png() {
        // A 4×3 opaque red bitmap; the gallery test later checks the width 4 after the copy.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The rows the list shows, each as "Report N|date".
     */
    private static String rows(ReportActivity reports) {
        RecyclerView list = reports.rvReport;
        // The RecyclerView creates row views only during layout, so it is measured and laid out at
        // 480×800 on each call and the rows reflect the adapter's current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder text = new StringBuilder();
        // Each row adds "label|date;", so three rows give three segments and an empty list gives
        // "".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            text.append(((TextView) row.findViewById(R.id.tvReport)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tvDateAndTime)).getText()).append(';');
        }
        return text.toString();
    }

    /**
     * Clicks the capture card and returns the camera's request: its EXTRA_OUTPUT names the file.
     */
    private ShadowActivity.IntentForResult capture(ReportActivity reports) {
        click(reports.cvCaptureImage);
        ShadowActivity.IntentForResult camera = shadowOf(reports).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 222 is the request code the camera's result must come back with.
        assertEquals(222, camera.requestCode);
        return camera;
    }

    @Test
    public void aCapturedPhotoIsStoredForTheUserAndListed() throws Exception {
        ActivityController<ReportActivity> controller = openReports();
        // The add card opens the choice of source; llCamera visible means the capture card can be
        // clicked.
        click(controller.get().cvAddImage);
        assertEquals(View.VISIBLE, controller.get().llCamera.getVisibility());
        ShadowActivity.IntentForResult camera = capture(controller.get());
        // The screen is recreated (a rotation) while the camera is open.
        ReportActivity reports = controller.recreate().get();
        // The recreated instance loads again, so it too is waited for; the result below reaches
        // it, not the instance that launched the camera, so the output file must still be known
        // after recreation.
        waitFor(() -> !reports.progressDialog.isShowing());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri under the app's FileProvider authority, not a file path.
        assertEquals("com.sm.fevertracker.provider", output.getAuthority());
        // The camera writes the file the shared Uri names, under the external storage.
        File written = new File(external.toFile(), output.getPath().substring(output.getPath().indexOf('/', 1)));
        try (OutputStream out = new FileOutputStream(written)) {
            out.write(png());
        }
        // Null data, as the camera writes to EXTRA_OUTPUT and returns nothing, so the screen must
        // find the picture through the file it named.
        shadowOf(reports).receiveResult(camera.intent, Activity.RESULT_OK, null);

        List<ImagesModel> images = dao.getImagesFromUserId(userId);
        assertEquals(1, images.size());
        File file = new File(images.get(0).getImagePath());
        assertEquals(new File(AppConstants.REPORTS_FOLDER), file.getParentFile());
        // The stored name is "Report_", eight digits, an underscore, six digits and ".png".
        assertTrue(file.getName().matches("Report_\\d{8}_\\d{6}\\.png"));
        assertTrue(file.length() > 0);
        // The stored date string has the form "dd/dd/dddd | dd:dd" plus a suffix, and the list
        // shows it unchanged.
        assertTrue(images.get(0).getDateAndTime().matches("\\d\\d/\\d\\d/\\d{4} \\| \\d\\d:\\d\\d \\S+"));
        assertEquals("Report 1|" + images.get(0).getDateAndTime() + ";", rows(reports));
        ImageView thumbnail = reports.rvReport.getChildAt(0).findViewById(R.id.ivReport);
        // The thumbnail is loaded asynchronously, so the test waits for a drawable instead of
        // checking at once.
        waitFor(() -> thumbnail.getDrawable() != null);

        // Tapping a listed report opens the preview for its path.
        reports.rvReport.getChildAt(0).performClick();
        Intent preview = nextStarted();
        assertEquals(ReportPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(file.getPath(), preview.getStringExtra("imagePath"));
        // Opened from the list, the preview hides its bottom buttons, unlike the gallery path
        // below where they show.
        assertEquals(View.GONE, Robolectric.buildActivity(ReportPreviewActivity.class, preview).setup().get().llBottomButtons.getVisibility());
    }

    @Test
    public void aCancelledCaptureOrOneWithoutAFileStoresNothing() throws Exception {
        ReportActivity reports = openReports().get();
        click(reports.cvAddImage);
        ShadowActivity.IntentForResult camera = capture(reports);
        // A cancelled capture is followed by one reported OK although nothing was written to its
        // output file; neither may add a row.
        shadowOf(reports).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        camera = capture(reports);
        shadowOf(reports).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(dao.getImagesFromUserId(userId).isEmpty());
        assertEquals("", rows(reports));
    }

    @Test
    public void aPickedImageIsSavedFromThePreviewAndListed() throws Exception {
        ActivityController<ReportActivity> controller = openReports();
        ReportActivity reports = controller.get();
        click(reports.cvAddImage);
        click(reports.cvChooseImage);
        // The gallery is started for a result with request code 111, and the same code is also
        // sent as the "code" extra.
        ShadowActivity.IntentForResult gallery = shadowOf(reports).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(111, gallery.requestCode);
        assertEquals(111, gallery.intent.getIntExtra("code", 0));
        // The reports screen is paused and stopped while the gallery covers it, and is brought
        // back at the end to see the saved report.
        controller.pause().stop();

        // On setup the gallery at once asks the system for content with ACTION_GET_CONTENT.
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, gallery.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver returns the PNG bytes when the picked Uri is opened.
        shadowOf(picker.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // After the pick the gallery finishes and starts the preview with fromGallery, the user id
        // and the path of its copy of the image.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(picker.isFinishing());

        Intent previewIntent = shadowOf(picker).getNextStartedActivity();
        assertTrue(previewIntent.getBooleanExtra("fromGallery", false));
        assertEquals(userId, previewIntent.getIntExtra("userId", 0));
        // The copy the preview shows is the picked image.
        try (InputStream in = new FileInputStream(previewIntent.getStringExtra("imagePath"))) {
            // Width 4 confirms that the copy decodes as the 4×3 picture.
            assertEquals(4, BitmapFactory.decodeStream(in).getWidth());
        }
        ReportPreviewActivity preview = Robolectric.buildActivity(ReportPreviewActivity.class, previewIntent).setup().get();
        assertEquals(View.VISIBLE, preview.llBottomButtons.getVisibility());
        // Save in the preview stores the image for the user and closes the preview.
        click(preview.cvSave);
        assertTrue(preview.isFinishing());

        // Bringing the reports screen back must show the new row, since the save happened while it
        // was stopped.
        controller.restart().start().resume();
        List<ImagesModel> images = dao.getImagesFromUserId(userId);
        assertEquals(1, images.size());
        File file = new File(images.get(0).getImagePath());
        assertEquals(new File(AppConstants.REPORTS_FOLDER), file.getParentFile());
        assertTrue(file.length() > 0);
        assertEquals("Report 1|" + images.get(0).getDateAndTime() + ";", rows(reports));
    }

    @Test
    public void deletingSelectedReportsRemovesTheirRowsAndFiles() throws Exception {
        File folder = new File(AppConstants.REPORTS_FOLDER);
        folder.mkdirs();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(folder, "Report_" + i + ".png");
            try (OutputStream out = new FileOutputStream(files[i])) {
                out.write(png());
            }
            // Each file gets a database row whose date string grows with i, so the third file is
            // the newest.
            dao.insertImage(new ImagesModel(files[i].getPath(), "0" + (i + 1) + "/02/2024 | 09:00 AM", userId));
        }
        ReportActivity reports = openReports().get();
        // Newest first, with labels counting up from the bottom: the third file is "Report 3" at
        // the top.
        assertEquals("Report 3|03/02/2024 | 09:00 AM;Report 2|02/02/2024 | 09:00 AM;Report 1|01/02/2024 | 09:00 AM;", rows(reports));

        // Newest first: the middle row is the second file.
        assertTrue(reports.rvReport.getChildAt(1).performLongClick());
        // With a selection, ivAppCenter asks for confirmation, and its positive button deletes the
        // selected rows' files and database rows.
        click(reports.ivAppCenter);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        // Labels renumber after the delete: the third file is now "Report 2" and keeps its own
        // date.
        assertEquals("Report 2|03/02/2024 | 09:00 AM;Report 1|01/02/2024 | 09:00 AM;", rows(reports));

        reports.rvReport.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, reports.ivInApp.getVisibility());
        // ivInApp, visible once a row is selected, extends the selection to every row, as both
        // remaining files are then gone.
        click(reports.ivInApp);
        click(reports.ivAppCenter);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(files[0].exists() || files[2].exists());
        assertTrue(dao.getImagesFromUserId(userId).isEmpty());
        assertEquals("", rows(reports));
    }
}
