package com.apps.zayn.quranperkata;

/**
 * Hides the shared progressDialog opened by the Show runnables.
 */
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
