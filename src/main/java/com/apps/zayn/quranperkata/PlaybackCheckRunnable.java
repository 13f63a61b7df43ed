/*
 * Checks playback state each time it runs and reacts through fields of the owning PlayTask's
 * activity. When offline, it stops playback and shows an alert once, using the paused flag as a
 * guard. When online and the player has stopped on its own, it either tears playback down (no
 * download running) or shows the progress dialog (download still running).
 */
package com.apps.zayn.quranperkata;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.apps.zayn.quranperkata.QuranActivity.PlayTask;

class PlaybackCheckRunnable implements Runnable 
	{

		final PlayTask owner;
		
		PlaybackCheckRunnable(PlayTask owner) 
		{
			
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			if(!this.owner.activity.isOnline())
			{
				// paused is set before the alert, so later runs while still offline skip it; the
				// alert reappears only after paused is cleared elsewhere.
				if(!this.owner.activity.paused)
				{
					this.owner.activity.paused = true;
					this.owner.activity.stopPlayback();
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.owner.activity);
					dialogBuilder
					.setMessage(
							"Tidak dapat mendownload file audio karena saat ini anda tidak terhubung dengan internet")
					.setNegativeButton("OK",
							new PlaybackCheckDismissListener(this));
					AlertDialog dialog = dialogBuilder.create();
					dialog.show();
				}
			}
			else
			{
				if(this.owner.activity.mediaPlayer!=null)
				{
					// Acts only when the player is idle, no progress dialog is up, and the user
					// has not stopped playback, so a deliberate stop or an existing buffering
					// dialog is left alone.
					if(!this.owner.activity.mediaPlayer.isPlaying()&&!this.owner.activity.progressDialog.isShowing()&&!this.owner.activity.stopped)
					{
						Log.d("---total----", "----------"+this.owner.activity.playAyahCount);
						Log.d("---current----", "----------"+this.owner.activity.currentAyah);
						// With no download task or a cancelled one, no more audio is coming, so
						// controls are hidden, the volume icon is reset and playTask is cancelled.
						// Otherwise the idle player is waiting for data, and the progress dialog
						// is shown.
						if(this.owner.activity.downloadTask==null||this.owner.activity.downloadTask.isCancelled())
						{
							this.owner.activity.controlLayout.setVisibility(View.GONE);
							this.owner.activity.volumeView.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(R.drawable.ic_volume_on));
							this.owner.activity.playing = false;
							Log.d("---STOPPING MUROTOL--", "----------");
							this.owner.activity.stopPlayback();
							if(this.owner.activity.playTask!=null)
							{
								this.owner.activity.playTask.cancel(true);
							}
							this.owner.activity.progressDialog.dismiss();
						}
						else
						{
							this.owner.activity.progressDialog.show();
						}
						
						if(this.owner.activity.playAyahCount<=this.owner.activity.currentAyah)
							this.owner.activity.stopped=false;
					}
				}
			}
			
		}
		
	}
