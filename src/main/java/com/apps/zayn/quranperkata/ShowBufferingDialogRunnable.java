/*
 * Runnable that shows the activity's shared progressDialog, reached through the owning PlayTask.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class ShowBufferingDialogRunnable implements Runnable 
	{

		final PlayTask owner;
		
		ShowBufferingDialogRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.progressDialog.show();
		}
		
	}
