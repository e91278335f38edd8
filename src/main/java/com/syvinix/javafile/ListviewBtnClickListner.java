/*
 * Handles a row's setting button: a click on the view with id btn_setting1 starts a FileDownloader
 * for the stored ringtone id, and clicks from any other view are ignored.
 */
package com.syvinix.javafile;

import android.app.Activity;
import android.view.View;

import com.syvinix.syauqulhabibsholawat.R;

public class ListviewBtnClickListner implements View.OnClickListener {

	int position, ringtoneid;
	Activity activity;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int ringtoneid, int position,
			Activity activity) {
		this.position = position;

		this.activity = activity;

		this.ringtoneid = ringtoneid;
	}

	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.btn_setting1:
		{
			new FileDownloader(activity, ringtoneid).startDownload();
		}

			break;

		}

	}

}
