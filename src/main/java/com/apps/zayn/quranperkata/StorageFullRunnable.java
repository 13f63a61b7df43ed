/*
 * Shows a long toast saying storage is full and the download was stopped, then cancels the
 * activity's download task if one exists. Playback is torn down only while the progress dialog is
 * showing.
 */
package com.apps.zayn.quranperkata;

import android.view.View;
import android.widget.Toast;

import com.apps.zayn.quranperkata.QuranActivity.DownloadTask;

class StorageFullRunnable implements Runnable 
	{

		final DownloadTask owner;
		
		StorageFullRunnable(DownloadTask owner) 
		{
			this.owner = owner;
		}

		@Override
		public void run() 
		{
			Toast.makeText(this.owner.activity.getApplicationContext(), "Media Penyimpanan penuh, proses download terhenti. ", Toast.LENGTH_LONG).show();
			if(this.owner.activity.downloadTask!=null)
				this.owner.activity.downloadTask.cancel(true);
			// A showing progress dialog means playback is waiting on this download, so everything
			// is reset: controls hidden, volume icon reset, playing cleared, playback stopped, and
			// playTask cancelled.
			if(this.owner.activity.progressDialog.isShowing())
			{
				this.owner.activity.controlLayout.setVisibility(View.GONE);
				this.owner.activity.volumeView.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(R.drawable.ic_volume_on));
				this.owner.activity.playing = false;
				this.owner.activity.stopPlayback();
				if(this.owner.activity.playTask!=null)
				{
					this.owner.activity.playTask.cancel(true);
				}
				// Setting stopped makes PlaybackCheckRunnable skip its idle-player handling and
				// keeps PlaybackModeRunnable from restarting playback.
				this.owner.activity.stopped=true;
				this.owner.activity.progressDialog.dismiss();
			}
		}
		
	}
