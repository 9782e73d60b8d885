package app.base.common.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.sm.fevertracker.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads this app's store page (the store_url setting) for the published version and date, and
 * reports on the main thread whether it is newer than the installed one.
 */
public class VersionChecker {

    public interface Callback {
        /**
         * storeVersion and storeDate are null when the page could not be read; isPublish is true
         * only when the store has a newer version than packageInfo's.
         */
        void onVersionChecked(PackageInfo packageInfo, String storeVersion, String storeDate, boolean isPublish);
    }

    private final Context context;

    public VersionChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void checkVersion(PackageInfo packageInfo, Callback callback) {
        String url = context.getString(R.string.store_url) + "store/apps/details?id=" + context.getPackageName();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String version = null, date = null;
            try {
                Document page = Jsoup.connect(url).timeout(10000).get();
                version = text(page.selectFirst("[itemprop=softwareVersion]"));
                date = text(page.selectFirst("[itemprop=datePublished]"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isPublish = version != null && packageInfo != null && isNewer(version, packageInfo.versionName);
            String storeVersion = version, storeDate = date;
            main.post(() -> callback.onVersionChecked(packageInfo, storeVersion, storeDate, isPublish));
        }).start();
    }

    private static String text(Element element) {
        return element == null ? null : element.text().trim();
    }

    /**
     * Compares dotted versions number by number, e.g. 1.1.10 is newer than 1.1.6.
     */
    static boolean isNewer(String storeVersion, String installedVersion) {
        String[] store = storeVersion.split("\\."), installed = installedVersion.split("\\.");
        for (int i = 0; i < Math.max(store.length, installed.length); i++) {
            int a = i < store.length ? parse(store[i]) : 0, b = i < installed.length ? parse(installed[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
