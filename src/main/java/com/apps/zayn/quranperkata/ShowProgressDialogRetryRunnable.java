/*
 * Runnable that shows the activity's shared progressDialog, reached through the owning
 * DownloadTask.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.DownloadTask;

class ShowProgressDialogRetryRunnable implements
		Runnable {

	final DownloadTask owner;
	
	ShowProgressDialogRetryRunnable(DownloadTask owner) 
	{
		
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		this.owner.activity.progressDialog.show();
		
	}
}
