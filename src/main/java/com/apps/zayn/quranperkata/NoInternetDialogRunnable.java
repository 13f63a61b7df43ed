/*
 * Runnable that logs, dismisses the activity's progress dialog, and then shows a no-internet
 * alert. The alert's single OK button is a NoInternetDialogClickListener, which stops playback and
 * cancels the download task. The progress dialog is dismissed first so it does not stay up behind
 * the alert.
 */
package com.apps.zayn.quranperkata;

import android.app.AlertDialog;
import android.util.Log;

import com.apps.zayn.quranperkata.QuranActivity.DownloadTask;

class NoInternetDialogRunnable implements Runnable 
	{

		final DownloadTask owner;
		
		NoInternetDialogRunnable(DownloadTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			Log.d("KEEP DOWNLOADING", "-------BUT NO INET");
			this.owner.activity.progressDialog.dismiss();
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.owner.activity);
			dialogBuilder
			.setMessage(
					"Tidak dapat mendownload file audio karena saat ini anda tidak terhubung dengan internet")
			.setNegativeButton("OK",
					new NoInternetDialogClickListener(this));

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
			
		}
		
		
	}
