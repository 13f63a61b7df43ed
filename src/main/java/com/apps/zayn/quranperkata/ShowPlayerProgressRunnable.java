/*
 * Runnable that shows the activity's shared progressDialog, reached through the owning PlayTask.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class ShowPlayerProgressRunnable implements Runnable 
	{

		final PlayTask owner;
		
		ShowPlayerProgressRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.progressDialog.show();
		}
		
	}
