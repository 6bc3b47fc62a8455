/*
 * When the medal transition animation ends, opens a MedalListFragment for the chosen medal and
 * resets the animation layer. The start and repeat hooks do nothing.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.MedalListFragment;

class MedalTransitionListener implements Animation.AnimationListener
{
    final MedalImageLoadRunnable outer;

    MedalTransitionListener(MedalImageLoadRunnable medalimageloadrunnable)
    {
        super();
        outer = medalimageloadrunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        MedalListFragment fragment = new MedalListFragment();
        Bundle bundle = new Bundle();
        // The medal model travels in the fragment's arguments under the key "extra0".
        bundle.putSerializable("extra0", outer.model);
        fragment.setArguments(bundle);
        // This hook refreshes the medal adapter when the fragment is destroyed.
        fragment.setOnDestroyListener(new MedalFragmentDestroyListener(this));
        // Added into fragment_layout with slide-in-from-bottom and slide-out-to-bottom animations.
        outer.activity.addFragment(fragment, R.id.fragment_layout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        // Removes the views that played the finished animation before the layer is hidden.
        outer.activity.animLayout.removeAllViews();
        // The medal view and animLayout are restored 300 ms later by ShowViewRunnable.
        outer.activity.animLayout.setVisibility(View.GONE);
        outer.activity.getHandler().postDelayed(new ShowViewRunnable(this), 300L);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
