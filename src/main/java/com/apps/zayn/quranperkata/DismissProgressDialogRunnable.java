/*
 * Runnable that closes the shared progress dialog of the activity reached through the given
 * PlayTask.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class DismissProgressDialogRunnable implements Runnable 
	{

		final PlayTask owner;
		
		DismissProgressDialogRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.progressDialog.dismiss();
		}
		
	}
