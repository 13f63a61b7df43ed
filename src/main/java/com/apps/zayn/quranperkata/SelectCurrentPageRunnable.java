/*
 * Runnable that scrolls the current page to currentAyah, read when run() executes rather than when
 * it was created.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class SelectCurrentPageRunnable implements Runnable 
	{

		final PlayTask owner;
		
		SelectCurrentPageRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			this.owner.activity.currentPage.scrollToPlayingAyat(this.owner.activity.currentAyah);
			
		}
		
	}
