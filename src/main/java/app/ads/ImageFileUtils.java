/*
 * Reads, overwrites and deletes the ad data file kept in the app's data directory, turns a File
 * into a Uri for sharing, and corrects camera image rotation on some devices from the EXIF
 * orientation tag. The three data-file helpers share one path built from the data directory and
 * AppConstants.adDataFileName. Rotation correction decodes the image, rotates it and saves it
 * again through CommonUtils2.saveBitmap. When no correction applies, it returns the original path
 * instead.
 */
package app.ads;

import app.ads.util.DebugLog;

import androidx.exifinterface.media.ExifInterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class ImageFileUtils {

    /**
     * Overwrites the ad data file in the app's data directory. On an IO error the error is printed
     * and the file is closed all the same.
     */
    public static void writeDataFile(Context context, String jsonString) {
        try (FileWriter fw = new FileWriter(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName)) {
            fw.write(jsonString);
            fw.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the whole file into one buffer sized from available() and decodes it with the platform
     * charset; any IO error, including a missing file, is printed and an empty string is returned.
     */
    public static String readDataFile(Context context) {
        String data = "";
        try {
            File myFile = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName);
            FileInputStream fis = new FileInputStream(myFile);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            data = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Does nothing when the file is absent; the result of delete is not checked.
     */
    public static void deleteDataFile(Context context) {
        File file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * From API 24 a content Uri is issued through FileProvider, whose authority here must match
     * the provider's declared authority; older versions get a plain file Uri.
     */
    public static Uri getFileUri(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.sm.fevertracker.provider",
                    file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Applies only on devices matched by the manufacturer and model checks; every other device
     * gets the parsed path back unchanged. On one listed model, an EXIF rotation of 0 is still
     * turned 90 degrees.
     */
    public static String fixImageRotation(Context context, String filePath) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Uri uri = Uri.parse(filePath);
        if (manufacturer.equalsIgnoreCase("samsung") || model.equalsIgnoreCase("samsung") ||
                manufacturer.equalsIgnoreCase("xiaomi")) {
            int rotation = getExifRotation(context, uri, uri.getPath());
            DebugLog.print("Rotate", String.valueOf(rotation));
            Matrix matrix = new Matrix();
            if (model.equalsIgnoreCase("GT-I9500")) {
                if (rotation == 0) {
                    matrix.postRotate(90);
                } else {
                    matrix.postRotate(rotation);
                }
            } else {
                matrix.postRotate(rotation);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            // A file that cannot be decoded returns its original path without rotation.
            if (bitmap == null) {
                return uri.getPath();
            }
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return CommonUtils2.saveBitmap(context, rotated, false);
        } else {
            return uri.getPath();
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees, 90, 180 or 270; normal, mirrored or
     * missing tags and any read error give 0.
     */
    private static int getExifRotation(Context context, Uri imageUri, String path) {
        try {
            // The change notification on the Uri comes first; if it fails, the error is printed
            // and the EXIF read still runs.
            if (imageUri != null)
                context.getContentResolver().notifyChange(imageUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File imageFile = new File(path);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                default:
                    return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
