package app.ads;

import android.os.Environment;

import com.common.module.model.Consent;

/**
 * Values shared across the app.
 */
public class AppConstants {
    /**
     * The adtype value (see AdCodeModel) that selects Ad Manager instead of AdMob.
     */
    public static final String adNetworkName = "adx";
    /**
     * The cross-promotion ad data file, kept in the app's data directory.
     */
    public static final String adDataFileName = "ad_data.json";
    /**
     * Id of the reminder service's ongoing notification.
     */
    public static final int reminderNotificationId = 1;
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/FeverTracker";
    public static final String REPORTS_FOLDER = APP_FOLDER + "/Reports";
    /**
     * The consent loaded from the backend; null until then.
     */
    public static Consent consent;
    /**
     * Screen width in pixels, set at start-up by CommonUtils2.loadScreenSize.
     */
    public static int screenWidth;
}
