/*
 * Decides what happens when a playback run ends, based on playMode. In "continue" mode, if not
 * stopped and the current tab is above 0, it moves to the previous tab and restarts from
 * currentAyah -1; for example, tab 5 becomes tab 4. In "repeat" mode it restarts the same tab. Any
 * other mode, or a stopped repeat, stops playback and dismisses the progress dialog.
 */
package com.apps.zayn.quranperkata;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class PlaybackModeRunnable implements Runnable 
	{

		final PlayTask owner;
		
		PlaybackModeRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			if(this.owner.activity.playMode.equals("continue"))
			{
				this.owner.activity.initialTab = this.owner.activity.tabHost.getCurrentTab();
				if(!this.owner.activity.stopped)
				{
					// In continue mode with tab 0, or when stopped, nothing is done, and the
					// progress dialog is left as it is.
					if(this.owner.activity.initialTab>0)
					{
						this.owner.activity.tabHost.setCurrentTab(this.owner.activity.initialTab-1);
						this.owner.activity.currentAyah=-1;
						this.owner.activity.startPlayback();
					}
				}
			}
			else
			{
				if(!this.owner.activity.stopped&&this.owner.activity.playMode.equals("repeat"))
				{
					this.owner.activity.currentAyah=-1;
					this.owner.activity.startPlayback();
				}
				else
				{
					this.owner.activity.stopPlayback();
					this.owner.activity.progressDialog.dismiss();
				}
			}
			
		}
		
	}
