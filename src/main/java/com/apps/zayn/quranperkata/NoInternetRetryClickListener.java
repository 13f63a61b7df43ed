/*
 * OK-button handler for NoInternetRetryRunnable's alert: through owner.owner.activity it stops
 * playback, calls downloadTask.cancel(true), then cancels the dialog.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class NoInternetRetryClickListener implements
	DialogInterface.OnClickListener {

		final NoInternetRetryRunnable owner;
		
		
		NoInternetRetryClickListener(NoInternetRetryRunnable owner) 
		{
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog,int which) 
		{
			this.owner.owner.activity.stopPlayback();
			this.owner.owner.activity.downloadTask.cancel(true);
			
			dialog.cancel();
			
		}



		
	}
