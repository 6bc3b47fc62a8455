/*
 * Shows a song's cover as a circular image and spins it while spinning is true. The URL comes from
 * the "extra0" argument in onCreate or later from setCoverUrl. The image is drawn only while the
 * fragment is active, so onViewCreated draws it once the view exists. A play state listener built
 * with this fragment is registered through the base class.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.MessageListener;
import com.branelia.widget.GifView;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MooreSongCoverFragment extends BaseFragment {

	private String coverUrl;
	@ResId(R.id.song_cover_img)
	private GifView coverView;

	boolean spinning = false;

	private MessageListener playStateListener = new SongCoverCallback(this);

	private void loadCover() {
		if (isFragmentActive()) {
			coverView.displayCircleImage(coverUrl);
		}
	}

	final void updateRotation() {
		if (spinning) {
			// Ten turns over 100 seconds, one turn every ten seconds around the view's centre. The
			// linear interpolator and the endless repeat keep the speed even across repeats.
			RotateAnimation anim = new RotateAnimation(0, 360 * 10,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(100 * 1000);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setFillAfter(true);
			anim.setInterpolator(new LinearInterpolator());
			coverView.startAnimation(anim);
		} else {
			coverView.clearAnimation();
		}
	}

	public void setCoverUrl(String url) {
		this.coverUrl = url;
		loadCover();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.coverUrl = getArguments().getString("extra0");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moore_song_cover, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only clears the flag; the cover keeps any running animation until updateRotation is
		// called.
		spinning = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		
		loadCover();
		
		addAutoUnregisterObserver(playStateListener);
	}
}
