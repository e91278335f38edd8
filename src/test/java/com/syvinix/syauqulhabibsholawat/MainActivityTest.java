/*
 * Runs MainActivity under Robolectric and checks the list rows, streaming through RingtonePlayer's
 * shared static player, its error path, and the fallback for an out-of-range track. It also checks
 * that the save button copies a raw sound to external storage before offering it as the ringtone.
 * Streams are registered with ShadowMediaPlayer, so no network is used. The main looper is idled
 * by hand, so posted UI work runs only when a test calls idle.
 */
package com.syvinix.syauqulhabibsholawat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvinix.javafile.ListviewBtnClickListner;
import com.syvinix.javafile.RingtonePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String BASE = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/";
	static final String URL01 = BASE + "Vol1-Bidzikri/An%20Nabi.mp3";
	static final String URL03 = BASE + "Vol1-Bidzikri/IlahunarRahman.mp3";

	/**
	 * JUnit makes a fresh instance per test method, so each test gets its own activity. setup()
	 * takes it through create, start and resume, so the list rows exist before any tap.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();
	ListView list = activity.findViewById(R.id.list_tracks);
	View stop = activity.findViewById(R.id.btn_stop);

	/**
	 * Registers url with ShadowMediaPlayer as a 1000 ms clip with no preparation delay, so the
	 * shadow player can prepare and play that source.
	 */
	static DataSource register(String url) {
		DataSource source = DataSource.toDataSource(url);
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
		return source;
	}

	void tap(int row) {
		// Uses row as both position and id, so tap(2) hits the third row and reaches
		// RingtonePlayer as track 3.
		list.performItemClick(list.getChildAt(row), row, row);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Clicks v, waits for the threads the click started (FileDownloader's copy), then runs the UI posts.
	static void clickAndJoin(View v) throws InterruptedException {
		// Snapshot of live threads before the click; any thread absent from it afterwards was
		// started by the click.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		v.performClick();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t)) {
				// Waits at most five seconds per new thread, so a stuck copy makes the assertions
				// fail instead of hanging the run.
				t.join(5000);
			}
		}
		idle();
	}

	@Test
	public void listShowsEachTrackWithItsIdImageAndSaveButton() {
		// 32 matches the entries added in MainActivity.onCreate. The num field shows the raw
		// resource id as a decimal string.
		assertEquals(32, list.getAdapter().getCount());
		View row = list.getChildAt(2);
		assertEquals("Ilahunar Rahman", ((TextView) row.findViewById(R.id.txt_grid_item1)).getText().toString());
		assertEquals(String.valueOf(R.raw.ilahunar_rahman), ((TextView) row.findViewById(R.id.num)).getText().toString());
		assertEquals(R.drawable.track_image, shadowOf(row.findViewById(R.id.img_grid_item1).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_setting1).getVisibility());
	}

	@Test
	public void tapPlaysRowTrackLeavingPausesAndStopEndsIt() {
		DataSource source = register(URL03);
		tap(2);
		// The loading dialog is already showing before idle(); it is gone only after the looper
		// has run the player's posted work.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading...\nPlease Wait", shadowOf(loading).getMessage().toString());
		idle();
		MediaPlayer mp = RingtonePlayer.mediaPlayer;
		assertEquals(source, shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());
		assertFalse(loading.isShowing());
		assertEquals(View.VISIBLE, stop.getVisibility());

		// Pausing the controller drives MainActivity.onPause, which pauses the shared player
		// because it is playing.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
		controller.resume();
		stop.performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(mp).getState());
		assertEquals(View.GONE, stop.getVisibility());
	}

	@Test
	public void deadServerShowsDataErrorAndALaterTapPlaysAgain() {
		register(URL03);
		tap(2);
		idle();
		tap(2);
		Dialog loading = ShadowDialog.getLatestDialog();
		MediaPlayer released = RingtonePlayer.mediaPlayer;
		// The error is fired on the second tap's player while its loading dialog is up. It stands
		// for a stream failing mid-load rather than on the first start.
		shadowOf(released).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
		assertFalse(loading.isShowing());
		assertEquals(View.GONE, stop.getVisibility());

		// A released player throws on a device: the later tap must play on another.
		tap(2);
		idle();
		assertNotSame(released, RingtonePlayer.mediaPlayer);
		assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, stop.getVisibility());
	}

	@Test
	public void sourceOutsideTheTracksPlaysTheFirst() {
		DataSource source = register(URL01);
		// Track 33 is one past the last list row; the assertions show the player falling back to
		// the first track's stream, registered above as URL01.
		new RingtonePlayer(33, activity).startPlaying();
		idle();
		assertEquals(source, shadowOf(RingtonePlayer.mediaPlayer).getDataSource());
		assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
	}

	@Test
	public void saveCopiesRowSoundThenSetsItAsRingtone() throws Exception {
		// Row 1 is Bidzikri, so the saved bytes are compared with R.raw.bidzikri below.
		// clickAndJoin waits for the copy, so the file is complete before the checks.
		clickAndJoin(list.getChildAt(1).findViewById(R.id.btn_setting1));
		// The first shown dialog is the copy progress; by now it is dismissed and its text has
		// reached (100%).
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertFalse(progress.isShowing());
		assertTrue(((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString().endsWith("(100%)"));

		File[] saved = Environment.getExternalStorageDirectory().listFiles();
		assertEquals(1, saved.length);
		// The saved name is digits plus .mp3. The single-file check relies on external storage
		// holding nothing else in this test.
		assertTrue(saved[0].getName().matches("\\d+\\.mp3"));
		byte[] sound = activity.getResources().openRawResource(R.raw.bidzikri).readAllBytes();
		assertArrayEquals(sound, Files.readAllBytes(saved[0].toPath()));

		AlertDialog setting = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(setting.isShowing());
		// Pressing Set runs SettingDialog's listener, which stores the saved file's Uri as the
		// default ringtone.
		setting.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Uri.fromFile(saved[0]),
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingSoundShowsErrorAndOtherViewsStartNoCopy() throws Exception {
		View row = list.getChildAt(0);
		// Clicking the title view with this listener opens no dialog, so only the save button
		// starts a copy.
		new ListviewBtnClickListner(R.raw.an_nabi, 0, activity).onClick(row.findViewById(R.id.txt_grid_item1));
		assertNull(ShadowDialog.getLatestDialog());

		View save = row.findViewById(R.id.btn_setting1);
		// Replaces the row's listener with one built on another resource id; the checks below show
		// the copy failing without reaching the ringtone dialog.
		save.setOnClickListener(new ListviewBtnClickListner(0x7f7f0000, 0, activity));
		clickAndJoin(save);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

}
