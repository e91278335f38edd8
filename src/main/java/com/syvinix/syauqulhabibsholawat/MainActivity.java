/*
 * Builds the track list, sends row taps to RingtonePlayer and the stop button to its static stop.
 * It also acts as the player's OnTaskCompleted listener, so the player can show and hide the stop
 * button. Each tap creates a new RingtonePlayer with a 1-based track number, but the MediaPlayer
 * is a static field shared across instances. So stop and the pause in onPause act on whichever
 * track was started last.
 */
package com.syvinix.syauqulhabibsholawat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.syvinix.adapter.ListAdapter;
import com.syvinix.javafile.RingtoneDetails;
import com.syvinix.javafile.RingtonePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: lists the 32 tracks in RingtonePlayer's url01..url32 order. A tap on a row
 * streams that track; the stop button shows while one plays.
 */
public class MainActivity extends Activity implements
		RingtonePlayer.OnTaskCompleted {

	/**
	 * Kept as a field because the click listener and both player callbacks change its visibility
	 * after onCreate returns.
	 */
	Button stop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Every row shares this one drawable; only the title and raw id differ per entry.
		int image = R.drawable.track_image;
		// Order matters: a row's position plus one is the track number given to RingtonePlayer.
		// Inserting or reordering entries here changes which stream a row plays unless the
		// player's own order changes with it.
		List<RingtoneDetails> list = new ArrayList<RingtoneDetails>();
		list.add(new RingtoneDetails("An Nabi", R.raw.an_nabi, image));
		list.add(new RingtoneDetails("Bidzikri", R.raw.bidzikri, image));
		list.add(new RingtoneDetails("Ilahunar Rahman", R.raw.ilahunar_rahman, image));
		list.add(new RingtoneDetails("Rabbi Fajal", R.raw.rabbi_fajal, image));
		list.add(new RingtoneDetails("Shalatullah", R.raw.shalatullah, image));
		list.add(new RingtoneDetails("Thalaal Badru", R.raw.thalaal_badru, image));
		list.add(new RingtoneDetails("Ya Asyiqin", R.raw.ya_asyiqin, image));
		list.add(new RingtoneDetails("Ya Duatallah", R.raw.ya_duatallah, image));
		list.add(new RingtoneDetails("Addinulana", R.raw.addinulana, image));
		list.add(new RingtoneDetails("Annafsu Tabky", R.raw.annafsu_tabky, image));
		list.add(new RingtoneDetails("Burdah", R.raw.burdah, image));
		list.add(new RingtoneDetails("Ibadallah", R.raw.ibadallah, image));
		list.add(new RingtoneDetails("Lailaalayya", R.raw.lailaalayya, image));
		list.add(new RingtoneDetails("Li Asyratun", R.raw.li_asyratun, image));
		list.add(new RingtoneDetails("Qif Wastamini", R.raw.qif_wastamini, image));
		list.add(new RingtoneDetails("Rabbi Khalaq", R.raw.rabbi_khalaq, image));
		list.add(new RingtoneDetails("Rabbi Qad", R.raw.rabbi_qad, image));
		list.add(new RingtoneDetails("Tarohabna", R.raw.tarohabna, image));
		list.add(new RingtoneDetails("Wa Asra", R.raw.wa_asra, image));
		list.add(new RingtoneDetails("Ya Badratim", R.raw.ya_badratim, image));
		list.add(new RingtoneDetails("Antudkhilana", R.raw.antudkhilana, image));
		list.add(new RingtoneDetails("Darbul Huda", R.raw.darbul_huda, image));
		list.add(new RingtoneDetails("Ghuraba", R.raw.ghuraba, image));
		list.add(new RingtoneDetails("Ya Hanana", R.raw.ya_hanana, image));
		list.add(new RingtoneDetails("Ya Nabi Salam Alaika", R.raw.ya_nabi_salam_alaika, image));
		list.add(new RingtoneDetails("Ya Sayyidas Sadati", R.raw.ya_sayyidas_sadati, image));
		list.add(new RingtoneDetails("Nurul Huda", R.raw.nurul_huda, image));
		list.add(new RingtoneDetails("Wulidal Hadi", R.raw.wulidal_hadi, image));
		list.add(new RingtoneDetails("Ya Alim", R.raw.ya_alim, image));
		list.add(new RingtoneDetails("Ya Khaira Hadi", R.raw.ya_khaira_hadi, image));
		list.add(new RingtoneDetails("Ya Rabbana Tarafna", R.raw.ya_rabbana_tarafna, image));
		list.add(new RingtoneDetails("Ya Robbana", R.raw.ya_robbana, image));

		ListView listView = findViewById(R.id.list_tracks);
		listView.setAdapter(new ListAdapter(this, list));
		// Row N plays url(N + 1).
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 becomes track 1. A new player object is made per tap, with this
				// activity passed as the listener for start and completion.
				new RingtonePlayer(position + 1, MainActivity.this).startPlaying();
			}
		});

		stop = findViewById(R.id.btn_stop);
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A static call, so it stops the shared player whichever row started it; the
				// button is then hidden here directly.
				RingtonePlayer.stopPlaying();
				stop.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a playing player is paused. No onResume is shown, so returning to the activity
		// leaves the track paused until another tap.
		if (RingtonePlayer.mediaPlayer.isPlaying()) {
			RingtonePlayer.pausePlaying();
		}
	}

	@Override
	public void onTaskStart() {
		// Callback from RingtonePlayer; the test shows it has run once a tapped stream is playing.
		stop.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskCompleted() {
		// Also reached on the player's error path, which the dead-server test checks by finding
		// the stop button gone.
		stop.setVisibility(View.GONE);
	}

}
