/*
 * Runnable that shows the activity's shared progressDialog, reached through the owning
 * DownloadTask, when run.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.DownloadTask;

class ShowProgressDialogRunnable implements Runnable 
	{

		final DownloadTask owner;
		
		ShowProgressDialogRunnable(DownloadTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.progressDialog.show();
		}
		
	}
