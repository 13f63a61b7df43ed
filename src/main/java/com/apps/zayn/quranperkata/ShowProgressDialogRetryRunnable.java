package com.apps.zayn.quranperkata;

/**
 * Shows the same shared progressDialog as ShowProgressDialogRunnable does.
 */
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
