package com.apps.zayn.quranperkata;

/**
 * Calls currentPage.b with the fixed value 2, unlike SelectCurrentPageRunnable.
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
			this.owner.activity.currentPage.b(2);
		}
		
	}
