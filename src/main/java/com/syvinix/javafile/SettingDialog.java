/*
 * Asks with a yes/no dialog whether to make the file at path the phone's default ringtone. On Set
 * it stores a file Uri for that path and shows a toast; Cancel has no listener, so it only closes
 * the dialog.
 */
package com.syvinix.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Offers to set a saved file as the phone's ringtone.
 */
public class SettingDialog {

	Activity activity;
	String path;

	public SettingDialog(Activity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public void showDialog() {

		new AlertDialog.Builder(activity)
				.setMessage("Set this sound as your ringtone?")
				.setPositiveButton("Set", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uri.fromFile builds a file Uri straight from the path, so nothing here
						// checks that the file exists or is readable.
						RingtoneManager.setActualDefaultRingtoneUri(activity,
								RingtoneManager.TYPE_RINGTONE,
								Uri.fromFile(new File(path)));
						Toast.makeText(activity, "Ringtone set", Toast.LENGTH_SHORT)
								.show();
					}
				}).setNegativeButton("Cancel", null).show();
	}

}
