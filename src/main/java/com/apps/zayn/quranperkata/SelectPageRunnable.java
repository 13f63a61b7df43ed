package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

/**
 * Calls currentPage.scrollToJuz with the fixed value 2, unlike SelectCurrentPageRunnable.
 */
class SelectPageRunnable implements Runnable 
	{

		final PlayTask owner;
		
		SelectPageRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.currentPage.scrollToJuz(2);
		}
		
	}
