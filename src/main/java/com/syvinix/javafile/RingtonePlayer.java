/*
 * Streams one of 32 fixed remote MP3 addresses through one static MediaPlayer shared by all
 * instances, with a loading dialog until playback starts. The constructor shows the dialog and
 * stops any current playback. startPlaying resets the player, picks the address by the source
 * number and prepares it asynchronously. onPrepared starts playback, tells the given activity
 * through OnTaskCompleted and closes the dialog; completion is forwarded the same way, so that
 * activity must implement OnTaskCompleted. The static stopPlaying and pausePlaying act on the same
 * shared player.
 */
package com.syvinix.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.widget.Button;
import android.widget.Toast;

public class RingtonePlayer extends Activity implements
		OnPreparedListener,
		OnBufferingUpdateListener, OnCompletionListener,
		OnErrorListener {

	/**
	 * onError can replace this object with a new player, so code should read the field each time
	 * rather than keep its own reference.
	 */
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	Button set;

	/**
	 * Implemented by the activity passed to the constructor: onTaskStart follows the start of
	 * playback in onPrepared, and onTaskCompleted follows onCompletion.
	 */
	public interface OnTaskCompleted {

		void onTaskStart();

		void onTaskCompleted();
	}

	/**
	 * Used for the error Toast and cast to OnTaskCompleted when events are forwarded.
	 */
	Activity act;

	/**
	 * startPlaying maps source 1 to url01 and so on up to 32 to url32.
	 */
	final String url01 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/An%20Nabi.mp3";
	final String url02 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/Bidzikri.mp3";
	final String url03 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/IlahunarRahman.mp3";
	final String url04 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/RabbiFajal.mp3";
	final String url05 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/Shalatullah.mp3";
	final String url06 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/ThalaalBadru.mp3";
	final String url07 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/YaAsyiqin.mp3";
	final String url08 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol1-Bidzikri/YaDuatallah.mp3";
	final String url09 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/Addinulana.mp3";
	final String url10 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/AnnafsuTabky.mp3";
	final String url11 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/Burdah.mp3";
	final String url12 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/Ibadallah.mp3";
	final String url13 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/Lailaalayya.mp3";
	final String url14 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/LiAsyratun.mp3";
	final String url15 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/QifWastamini.mp3";
	final String url16 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/RabbiKhalaq.mp3";
	final String url17 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/RabbiQad.mp3";
	final String url18 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/Tarohabna.mp3";
	final String url19 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/WaAsra.mp3";
	final String url20 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Vol2-Tarohabna/YaBadratim.mp3";
	final String url21 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/Antudkhilana.mp3";
	final String url22 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/DarbulHuda.mp3";
	final String url23 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/Ghuraba.mp3";
	final String url24 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/YaHanana.mp3";
	final String url25 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/YaNabiSalamAlaika.mp3";
	final String url26 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Harmoni%20Sholawat/YaSayyidasSadati.mp3";
	final String url27 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/NurulHuda.mp3";
	final String url28 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/WulidalHadi.mp3";
	final String url29 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/YaAlim.mp3";
	final String url30 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/YaKhairaHadi.mp3";
	final String url31 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/YaRabbanaTarafna.mp3";
	final String url32 = "https://archive.org/download/SyauqulHabib-HadrahAl-Banjari/Lailatus%20Sholawat/YaRobbana.mp3";

	public ProgressDialog dialog;

	/**
	 * Values outside 1 to 32 fall back to url01.
	 */
	int source;

	public RingtonePlayer(final int source, final Activity activity) {

		// The dialog is shown as soon as the object is built and stays until onPrepared or the
		// server-died branch of onError dismisses it.
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...\nPlease Wait");

		dialog.show();

		// Only a playing player is stopped here; a paused or idle one is left alone, and
		// startPlaying's reset covers every state.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		this.source = source;
		this.act = activity;
	}

	public void startPlaying() {

		try {

			// reset returns the player to the idle state, the only state in which setDataSource is
			// accepted, so a second call on a prepared player works.
			mediaPlayer.reset();

			// For example, source 7 selects url07, while 0 or 33 reach the final else and play
			// url01.
			if (source == 1) {
				mediaPlayer.setDataSource(url01);// url01

			}

			else if (source == 2) {

				mediaPlayer.setDataSource(url02);// url02

			} else if (source == 3) {
				mediaPlayer.setDataSource(url03);// url03
			} else if (source == 4) {

				mediaPlayer.setDataSource(url04);// url04
			} else if (source == 5) {

				mediaPlayer.setDataSource(url05);// url05
			}

			else if (source == 6) {

				mediaPlayer.setDataSource(url06);// url06
			} else if (source == 7) {

				mediaPlayer.setDataSource(url07);// url07
			} else if (source == 8) {

				mediaPlayer.setDataSource(url08);// url08
			} else if (source == 9) {

				mediaPlayer.setDataSource(url09);// url09
			} else if (source == 10) {

				mediaPlayer.setDataSource(url10);// url10
			} else if (source == 11) {

				mediaPlayer.setDataSource(url11);// url11
			} else if (source == 12) {

				mediaPlayer.setDataSource(url12);// url12
			} else if (source == 13) {

				mediaPlayer.setDataSource(url13);// url13
			} else if (source == 14) {

				mediaPlayer.setDataSource(url14);// url14
			} else if (source == 15) {

				mediaPlayer.setDataSource(url15);// url15
			} else if (source == 16) {

				mediaPlayer.setDataSource(url16);// url16
			} else if (source == 17) {

				mediaPlayer.setDataSource(url17);// url17
			}

			else if (source == 18) {

				mediaPlayer.setDataSource(url18);// url18
			} else if (source == 19) {

				mediaPlayer.setDataSource(url19);// url19
			}

			else if (source == 20) {

				mediaPlayer.setDataSource(url20);// url20
			} else if (source == 21) {

				mediaPlayer.setDataSource(url21);// url21
			} else if (source == 22) {

				mediaPlayer.setDataSource(url22);// url22
			}

			else if (source == 23) {

				mediaPlayer.setDataSource(url23);// url23
			} else if (source == 24) {

				mediaPlayer.setDataSource(url24);// url24
			}

			else if (source == 25) {

				mediaPlayer.setDataSource(url25);// url25
			} else if (source == 26) {

				mediaPlayer.setDataSource(url26);// url26
			} else if (source == 27) {

				mediaPlayer.setDataSource(url27);// url27
			} else if (source == 28) {

				mediaPlayer.setDataSource(url28);// url28
			} else if (source == 29) {

				mediaPlayer.setDataSource(url29);// url29
			} else if (source == 30) {

				mediaPlayer.setDataSource(url30);// url30
			} else if (source == 31) {

				mediaPlayer.setDataSource(url31);// url31
			} else if (source == 32) {

				mediaPlayer.setDataSource(url32);// url32
			}

			else {
				mediaPlayer.setDataSource(url01);
			}

			// The listeners are attached before prepareAsync so the prepared event reaches
			// onPrepared.
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			// This returns at once; playback begins only when onPrepared runs.
			mediaPlayer.prepareAsync();
			// Looping makes the track start again each time it ends.
			mediaPlayer.setLooping(true);

		} catch (Exception e) {
			// Exceptions from setDataSource or from the player's state checks are printed and not
			// rethrown to the caller.
			e.printStackTrace();
		}

	}

	/**
	 * Both static methods act on whatever player the shared field holds at the time; a stopped
	 * player needs startPlaying's reset before it can be prepared again.
	 */
	public static void stopPlaying() {

		mediaPlayer.stop();

	}

	public static void pausePlaying() {

		mediaPlayer.pause();

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// A new forwarding wrapper is built for each event, and its constructor casts act at that
		// moment.
		new TaskCompleted().onTaskCompleted();

	}

	// Forwards playback events to the hosting activity
	class TaskCompleted implements
			RingtonePlayer.OnTaskCompleted {

		RingtonePlayer.OnTaskCompleted listener;

		public TaskCompleted() {

			// The cast throws ClassCastException if the activity does not implement
			// OnTaskCompleted.
			listener = (RingtonePlayer.OnTaskCompleted) act;
		}

		@Override
		public void onTaskStart() {
			listener.onTaskStart();

		}

		@Override
		public void onTaskCompleted() {
			listener.onTaskCompleted();
		}

	}

	/**
	 * Buffering percentages are received but not used.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// mp is the player that finished preparing; it is started before the activity is told and
		// before the dialog closes.
		mp.start();
		new TaskCompleted().onTaskStart();
		// The isShowing check keeps an already dismissed dialog from being dismissed again.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Only a dead media server is handled here; the shared player's resources are released
		// and a new player takes its place, so the next track can play.
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();

			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			mediaPlayer.release();
			mediaPlayer = new MediaPlayer();

		}
		// Returning false marks the error as unhandled, in which case MediaPlayer calls the
		// completion listener, so onCompletion also forwards onTaskCompleted after an error.
		return false;
	}

}
