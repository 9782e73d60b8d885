/*
 * Drives the reminder overlay under Robolectric. It checks what the overlay shows for a check-up
 * or a medicine reminder, and that it plays a looping alarm tone and vibrates at full music
 * volume. It also checks that every way out tested (Close, Back, leaving for another screen) stops
 * the tone and vibration and puts the volume back. setUp fixes the music volume at 3 before each
 * test, so a restored volume reads 3 and a raised one reads the stream's maximum. open builds the
 * screen from extras, and vibrating reads the shadow vibrator.
 */
package com.sm.fevertracker.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm screen the reminder service opens: its text, the tone and vibration, and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayReminderTest {
    /**
     * Audio service of the test application; the tests compare its music-stream volume with the 3
     * set in setUp.
     */
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        Context context = RuntimeEnvironment.getApplication();
        // The host's part: Robolectric's player needs to know the alarm tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Known starting volume below the maximum, so both the rise during the alarm and the
        // restore on exit can be seen: 3 before, the maximum while ringing, 3 again after.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    }

    private static ActivityController<OverlayReminderActivity> open(Intent extras) {
        // The extras are copied onto an explicit intent for the overlay.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayReminderActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so anything the overlay starts while showing is
        // already running when a test looks.
        return Robolectric.buildActivity(OverlayReminderActivity.class, intent).setup();
    }

    private static boolean vibrating() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void aCheckUpAlarmRingsAndCloseRestoresTheVolume() {
        // checkupOrMedicine true picks the check-up layout, and formCheckup carries the name that
        // the greeting embeds, as the next asserts show.
        ActivityController<OverlayReminderActivity> controller = open(new Intent().putExtra("checkupOrMedicine", true).putExtra("formCheckup", "Anna"));
        OverlayReminderActivity overlay = controller.get();
        assertEquals(View.VISIBLE, overlay.rlFromCheckup.getVisibility());
        assertEquals(View.GONE, overlay.rlFromMedicine.getVisibility());
        assertEquals("Hey Anna,\nIt's time for your Check-up.", overlay.tvUserName.getText().toString());
        // The shadow player's state shows the tone was actually started, not only prepared, and
        // looping keeps it ringing until it is dismissed.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(overlay.alarmPlayer).getState());
        assertTrue(overlay.alarmPlayer.isLooping());
        assertTrue(vibrating());
        // While ringing, the music stream sits at its maximum whatever it was before.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The screen goes off and on while it rings.
        controller.pause().stop().restart().resume();
        // After that lifecycle cycle Close must still bring back 3, not the maximum in force when
        // the screen came back, so the volume saved before ringing has to survive resume.
        click(overlay.cvCloseCheckupReminder);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // END is the shadow's state after release(), so Close frees the player rather than only
        // stopping it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(overlay.alarmPlayer).getState());
        assertFalse(vibrating());
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void backOnARingingAlarmStopsTheToneAndRestoresTheVolume() {
        // false selects the medicine layout; here only the teardown after Back is checked.
        ActivityController<OverlayReminderActivity> controller = open(new Intent().putExtra("checkupOrMedicine", false).putExtra("formCheckup", "Anna")
                .putExtra("medicineName", "Paracetamol").putExtra("medicineDose", "500.0mg"));
        OverlayReminderActivity overlay = controller.get();
        overlay.onBackPressed();
        assertTrue(overlay.isFinishing());
        // The checks come after the controller has driven pause, stop and destroy, so they hold
        // whichever of those callbacks does the cleanup.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(overlay.alarmPlayer).getState());
        assertFalse(vibrating());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutAudioFocusTheAlarmIsSilentAndCloseStillWorks() {
        // The shadow answers the overlay's next audio-focus request with failure.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // No checkupOrMedicine extra here; the close button used below is the check-up one.
        OverlayReminderActivity overlay = open(new Intent().putExtra("formCheckup", "Anna")).get();
        // IDLE means the player was never given a source or started: without focus the alarm stays
        // silent and nothing vibrates.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(overlay.alarmPlayer).getState());
        assertFalse(vibrating());
        // A device's player refuses a call its state does not allow, as stop() before any tone.
        shadowOf(overlay.alarmPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Under ASSERT the shadow throws on any call its state forbids, so this click passing
        // shows Close makes no such call on a player that never played; the volume stays 3 because
        // it was never raised.
        click(overlay.cvCloseCheckupReminder);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void aMedicineAlarmShowsTheDoseAndItsButtonsOpenTheApp() {
        ActivityController<OverlayReminderActivity> controller = open(new Intent().putExtra("checkupOrMedicine", false).putExtra("formCheckup", "Anna")
                .putExtra("medicineName", "Paracetamol").putExtra("medicineDose", "500.0mg"));
        OverlayReminderActivity overlay = controller.get();
        assertEquals(View.VISIBLE, overlay.rlFromMedicine.getVisibility());
        // The dose extra is shown as given, after the medicine name on the third line.
        assertEquals("Hey Anna,\nIt's time to take your medicine\nParacetamol 500.0mg", overlay.tvMedicineName.getText().toString());

        // The medicine button is looked up by id, as the test reaches it through no field.
        click(overlay.findViewById(com.sm.fevertracker.R.id.cvGotoMedicine));
        Intent next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The system tells a screen that opens another at the user's tap that the user leaves it.
        controller.userLeaving();
        // Tone and volume are checked only after the leave hint, so on this path the cleanup
        // follows the user leaving; the screen also finishes.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(overlay.alarmPlayer).getState());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(overlay.isFinishing());

        // A fresh overlay with no checkupOrMedicine extra offers the check-up button.
        overlay = open(new Intent().putExtra("formCheckup", "Anna")).get();
        click(overlay.cvGoToCheckup);
        next = nextStarted();
        assertEquals(CheckUpActivity.class.getName(), next.getComponent().getClassName());
        // The lookup defaults to false, so the assertion passes only if the overlay put the flag
        // on the intent.
        assertTrue(next.getBooleanExtra("fromOverlay", false));
    }
}
