/*
 * OK-button handler for PlaybackCheckRunnable's offline alert; it only cancels the dialog, because
 * playback was stopped before the alert was shown.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class PlaybackCheckDismissListener implements
	DialogInterface.OnClickListener {

		final PlaybackCheckRunnable owner;
		
		
		PlaybackCheckDismissListener(PlaybackCheckRunnable owner) 
		{
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog,int which) 
		{
			dialog.cancel();
			
		}



		
	}
