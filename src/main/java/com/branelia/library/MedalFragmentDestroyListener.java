/*
 * When the medal list fragment is destroyed, refreshes the activity's medal adapter, reached
 * through the transition listener and its MedalImageLoadRunnable. A null adapter is skipped.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class MedalFragmentDestroyListener
    implements BaseFragment.onDestroyListener
{
    final MedalTransitionListener outer;

    MedalFragmentDestroyListener(MedalTransitionListener medaltransitionlistener)
    {
        super();
        outer = medaltransitionlistener;
    }

    @Override
    public void onDestroy()
    {
        if (outer.outer.activity.medalAdapter != null)
        {
            outer.outer.activity.medalAdapter.notifyDataSetChanged();
        }
    }
}
