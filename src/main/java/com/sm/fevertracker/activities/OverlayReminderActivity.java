/*
 * Shows a full-screen reminder that can appear over the lock screen and turn the screen on, either
 * for a check-up or for a medicine, as chosen by an intent extra. onCreate runs init, which reads
 * the extras, fills the matching text panel and starts a looping alarm tone, vibrating too if
 * enabled in AppPref. onStart then raises the music stream to its maximum. Closing, leaving via
 * Home, or destruction all go through silenceAlarm. The alarmSilenced flag makes the release and
 * volume restore happen once, whichever path comes first.
 */
package com.sm.fevertracker.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.storage.AppPref;
import com.sm.fevertracker.R;

import java.io.IOException;

import soup.neumorphism.NeumorphCardView;

public class OverlayReminderActivity extends BaseActivity {

    @BindView(R.id.rlFromCheckup)
    RelativeLayout rlFromCheckup;
    @BindView(R.id.tvUserName)
    AppCompatTextView tvUserName;
    @BindView(R.id.cvCloseCheckupReminder)
    NeumorphCardView cvCloseCheckupReminder;
    @BindView(R.id.cvGoToCheckup)
    NeumorphCardView cvGoToCheckup;
    @BindView(R.id.lottieAnimationCheckup)
    LottieAnimationView lottieAnimationCheckup;
    @BindView(R.id.rlFromMedicine)
    RelativeLayout rlFromMedicine;
    @BindView(R.id.tvMedicineName)
    AppCompatTextView tvMedicineName;
    @BindView(R.id.cvCloseMedicineReminder)
    NeumorphCardView cvCloseMedicineReminder;
    @BindView(R.id.lottieAnimationMedicine)
    LottieAnimationView lottieAnimationMedicine;

    /**
     * Chooses between the check-up panel and the medicine panel. It is true when the extra is
     * missing.
     */
    boolean isCheckup;
    String userName, medicineName, medicineDose;
    MediaPlayer alarmPlayer;
    AppPref prefs;
    Vibrator vibrator;
    AudioManager audioManager;
    /**
     * The music-stream volume from before the alarm raised it. Every path that ends the alarm
     * writes it back.
     */
    int originalVolume;
    /**
     * Guards silenceAlarm, because the close button, onUserLeaveHint and onDestroy can each reach
     * it for the same alarm.
     */
    boolean alarmSilenced;

    private void setWindowFlags() {
        Window window = getWindow();
        // Together these flags let the window show above the keyguard and wake the display, so the
        // reminder is seen on a locked device.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    private void vibrate() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A single 2500 ms vibration at default amplitude. Older releases use the
            // duration-only call.
            vibrator.vibrate(VibrationEffect.createOneShot(2500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(2500);
        }
    }

    private void init() {
        prefs = AppPref.getInstance(this);
        setWindowFlags();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
        readIntentExtras();
        showReminderText();
        startAlarm();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        isCheckup = intent.getBooleanExtra("checkupOrMedicine", true);
        // Both panels use this name, taken from the "formCheckup" extra.
        userName = intent.getStringExtra("formCheckup");
        medicineName = intent.getStringExtra("medicineName");
        medicineDose = intent.getStringExtra("medicineDose");
    }

    private void showReminderText() {
        if (isCheckup) {
            rlFromCheckup.setVisibility(View.VISIBLE);
            rlFromMedicine.setVisibility(View.GONE);
            tvUserName.setText("Hey ".concat(userName).concat(",").concat("\n").concat("It's time for your Check-up."));
        } else {
            rlFromCheckup.setVisibility(View.GONE);
            rlFromMedicine.setVisibility(View.VISIBLE);
            tvMedicineName.setText("Hey ".concat(userName).concat(",").concat("\n").concat("It's time to take your medicine")
                    .concat("\n").concat(medicineName).concat(" ").concat(medicineDose));
        }
    }

    private void startAlarm() {
        alarmPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saved once, before onStart first raises the stream, so a later onStart (the screen
        // turned off and on again) does not save the raised volume in its place.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The tone plays only if focus is granted. Otherwise the reminder shows without sound or
        // vibration.
        int result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            // Uses the tone saved under "ToneOfAlarm", falling back to the system default alarm
            // sound.
            Uri toneUri = Uri.parse(prefs.getValue("ToneOfAlarm", alarmSound.toString()));
            try {
                alarmPlayer.setDataSource(this, toneUri);
                alarmPlayer.setVolume(100.0f, 100.0f);
                alarmPlayer.prepare();
                alarmPlayer.start();
                // Looping is set after start, so the tone repeats until silenceAlarm releases the
                // player.
                alarmPlayer.setLooping(true);
                // Vibration happens only when the tone was prepared and started without an
                // exception.
                if (prefs.getValue("Vibrate", true)) vibrate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.cvCloseCheckupReminder, R.id.cvGoToCheckup, R.id.cvCloseMedicineReminder, R.id.cvGotoMedicine})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cvCloseCheckupReminder:
            case R.id.cvCloseMedicineReminder:
                // Restores the volume before stopAlarm. silenceAlarm does the same again, so both
                // leave the earlier level.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                stopAlarm();
                finish();
                break;
            case R.id.cvGoToCheckup:
                // This branch does not stop the tone itself. finish leads to onDestroy, which
                // silences the alarm.
                intent = new Intent(this, CheckUpActivity.class);
                intent.putExtra("fromOverlay", true);
                startActivity(intent);
                finish();
                break;
            // The medicine branch opens SplashActivity with the same fromOverlay flag.
            case R.id.cvGotoMedicine:
                intent = new Intent(this, SplashActivity.class);
                intent.putExtra("fromOverlay",true);
                startActivity(intent);
                finish();

        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_overlay_reminder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen goes away (Back, a newer alarm clearing the task), the alarm stops.
        silenceAlarm();
        // Releases the focus that startAlarm requested with the same null listener.
        audioManager.abandonAudioFocus(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Raises the stream to maximum; startAlarm saved the earlier volume. audioManager is already
        // set because onCreate ran init.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // A Home press or a switch to another app ends the alarm and closes this screen.
        stopAlarm();
    }

    public void stopAlarm() {
        silenceAlarm();
        // From Lollipop on, the task is also removed from recents. Older releases only finish the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAndRemoveTask();
        else
            finish();
    }

    /**
     * Ends the tone (releasing the player, which works whether or not it ever played) and the
     * vibration and restores the earlier volume, once.
     */
    private void silenceAlarm() {
        if (alarmSilenced) return;
        alarmSilenced = true;
        // After release the player cannot be reused. The alarmSilenced guard above ensures this
        // runs once.
        alarmPlayer.release();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        if (vibrator != null) vibrator.cancel();
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }
}
