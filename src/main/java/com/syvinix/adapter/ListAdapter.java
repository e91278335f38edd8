/*
 * Fills a list view from a list of RingtoneDetails, one row per entry showing its title, its id as
 * a number and its image. Each row's setting button gets a ListviewBtnClickListner, which copies
 * that entry's raw resource through FileDownloader. Rows are recycled, so getView rewrites every
 * view and the button's listener on each call.
 */
package com.syvinix.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.javafile.ListviewBtnClickListner;
import com.syvinix.javafile.RingtoneDetails;
import com.syvinix.syauqulhabibsholawat.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {

	public static MediaPlayer mediaPlayer = new MediaPlayer();
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * The constructor stores the caller's list reference, and getCount, getItem and getView read
	 * it on every call.
	 */
	public List<RingtoneDetails> ringtoneDetails;
	boolean isPlaying = true;

	public ListAdapter(Activity context, List<RingtoneDetails> ringtoneDetails) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.ringtoneDetails = ringtoneDetails;
	}

	public int getCount() {

		return ringtoneDetails.size();
	}

	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	public long getItemId(int position) {

		// The id is the position, so ids shift if the list is reordered.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {	

		// A row is inflated only when no recycled view is given; a reused row keeps its child
		// views, so every field below must be set again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_ringtome_list_items,
					parent, false);
		}

		TextView textView = convertView
				.findViewById(R.id.txt_grid_item1);

		TextView no = convertView.findViewById(R.id.num);
		
		ImageView im = convertView
				.findViewById(R.id.img_grid_item1);

		Button btn_setting = convertView
				.findViewById(R.id.btn_setting1);
		

		// The listener is replaced on each bind, so a recycled button acts for the item now at
		// this position and not for the one it showed before.
		btn_setting
				.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(),position, mContext));
		
		
		textView.setText(ringtoneDetails.get(position).getTitle());
		// The ringtone id shown here is the same value later passed to openRawResource, so it must
		// be a raw resource id.
		no.setText(String.valueOf(ringtoneDetails.get(position).getRingtoneid()));
		Log.i("media_url",""
				+ ringtoneDetails.get(position).getTitle());
		im.setBackgroundResource(ringtoneDetails.get(position).getImage());
		
		return convertView;
	}
	
}
