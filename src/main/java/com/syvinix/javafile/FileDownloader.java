/*
 * Copies a raw resource of the app into a new file at the external storage root while a progress
 * dialog shows bytes copied, then hands the file's path to SettingDialog. startDownload builds the
 * dialog on the calling thread and runs downloadFile on a new thread. The worker touches widgets
 * only through runOnUiThread. The dialog, pb and cur_val fields are set by showProgress and read
 * by those posted runnables, so showProgress must run first. downloadedSize and totalSize are
 * written by the worker and read by the posted runnables.
 */
package com.syvinix.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvinix.syauqulhabibsholawat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

	Activity activity;
	int downloadedSize = 0;
	int totalSize = 0;
	TextView cur_val;
	ProgressBar pb;
	String downloadedFileName;
	Dialog dialog;
	String localStoreFilePath;
	/**
	 * The raw resource id of the sound to copy.
	 */
	int dwnload_file_id;

	public FileDownloader(Activity activity, int file_id) {
		this.activity = activity;
		dwnload_file_id = file_id;
	}

	public void startDownload() {

		// Must be called on the UI thread, since it creates and shows a Dialog.
		showProgress(dwnload_file_id);

		new Thread(new Runnable() {

			@Override
			public void run() {

				downloadFile();

			}
		}).start();
	}

	// Copies the raw resource to external storage, then opens the setting dialog
	void downloadFile() {

		FileOutputStream fileOutput = null;
		InputStream inputStream = null;
		AssetFileDescriptor sampleFD = null;
		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// Naming the file by elapsedRealtime milliseconds, e.g. 123456789.mp3, gives each copy
			// a new file, so earlier copies are kept.
			downloadedFileName = SystemClock.elapsedRealtime() + ".mp3";
			File file = new File(SDCardRoot, downloadedFileName);

			localStoreFilePath = file.getAbsolutePath();

			fileOutput = new FileOutputStream(file);

			inputStream = activity.getResources().openRawResource(
					dwnload_file_id);

			// This second handle is opened only to learn the length for the progress maximum; the
			// bytes come from inputStream.
			sampleFD = activity.getResources()
					.openRawResourceFd(dwnload_file_id);
			totalSize = (int) sampleFD.getLength();

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pb.setMax(totalSize);
				}
			});

			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// One runnable is posted per chunk of up to 1024 bytes; it reads downloadedSize
				// when it runs, so the shown value can be ahead of the chunk that posted it.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pb.setProgress(downloadedSize);
						// For example, 51200 of 204800 bytes gives 25 and the text "Downloaded
						// 50KB / 200KB (25%)".
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize / 1024
								+ "KB / " + totalSize / 1024 + "KB (" + (int) per
								+ "%)");
					}
				});
			}
			
			// The file is closed before SettingDialog gets the path, so all bytes are written
			// first; the second close in the finally block has no effect on a closed stream.
			fileOutput.close();

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					new SettingDialog(activity, localStoreFilePath).showDialog();
					
				}
			});

		} catch (final Exception e) {
			// Any failure, including storage errors, is reported as a toast on the UI thread, where
			// the progress dialog is closed.
			showError("Error : Please check your internet connection " + e);

		} finally {
			// The streams and the descriptor are closed whether the copy ends or fails.
			try {
				if (fileOutput != null) {
					fileOutput.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (sampleFD != null) {
					sampleFD.close();
				}
			} catch (IOException e) {
			}
		}

	}

	/**
	 * It also dismisses the progress dialog, so it relies on showProgress having set the dialog
	 * field.
	 */
	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	void showProgress(int file_id) {

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		// Not cancelable, so only the completion runnable or showError closes it.
		dialog.setCancelable(false);

		TextView text = dialog.findViewById(R.id.tv1);
		text.setText("Downloading... ");

		cur_val = dialog.findViewById(R.id.cur_pg_tv);

		cur_val.setText("Starting download...");
		dialog.show();

		pb = dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(activity.getResources().getDrawable(
				R.drawable.green_progress));
		
	}

}
