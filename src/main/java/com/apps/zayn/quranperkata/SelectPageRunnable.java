package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

/**
 * Calls currentPage.scrollToPlayingAyat with the fixed value 2, so the first row shows while the
 * bismillah plays, unlike SelectCurrentPageRunnable.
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
			this.owner.activity.currentPage.scrollToPlayingAyat(2);
		}
		
	}
