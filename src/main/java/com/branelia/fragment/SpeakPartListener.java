/*
 * Bridges caption list actions to the speaking fragment: the word and listening actions pause
 * playback, update the caption or word view, bump one of the fragment's counters and report a
 * stats action.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.branelia.adapter.CaptionActionListener;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDCaptionModel;

class SpeakPartListener implements CaptionActionListener{
	final SpeakPartFragment fragment;

	SpeakPartListener(SpeakPartFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public int getSpeakingPosition()
	{
		// The gallery's selected position is treated as the caption being spoken.
		return fragment.gallery.getSelectedItemPosition();
	}

	@Override
	public void onRecordTimeout()
	{
		fragment.hideRecognizePage(false);
	}

	@Override
	public void onWordClick(String s)
	{
		fragment.stopAutoListen();
		// The first argument is true only when the video is not playing.
		fragment.pauseVideoAndShowReplay(!fragment.videoPlaying, true);
		((WatchTvActivity)fragment.getParentActivity()).showWordDetail(s);
		fragment.speakCount = 1 + fragment.speakCount;
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam31);
	}

	@Override
	public void startListening(HDCaptionModel hdcaptionmodel, ImageView imageview)
	{
		// flag is simply the inverse of videoPlaying, the same value onWordClick passes.
		boolean flag;
		if(!fragment.videoPlaying)
		{
			flag = true;
		} else
		{
			flag = false;
		}
		fragment.pauseVideoAndShowReplay(flag, true);
		fragment.updateCaptionView(hdcaptionmodel, imageview);
		// Starting to listen increments wrongCount; stopListening increments correctCount and
		// onWordClick increments speakCount.
		fragment.wrongCount = 1 + fragment.wrongCount;
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam30);
	}

	@Override
	public void stopListening(HDCaptionModel hdcaptionmodel, ImageView imageview)
	{
		fragment.stopAutoListen();
		boolean flag;
		if(!fragment.videoPlaying)
		{
			flag = true;
		} else
		{
			flag = false;
		}
		fragment.pauseVideoAndShowReplay(flag, true);
		fragment.onCaptionClicked(hdcaptionmodel, imageview);
		// The replay button is hidden after each stop.
		fragment.replayButton.setVisibility(View.GONE);
		fragment.correctCount = 1 + fragment.correctCount;
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam32);
	}
}
