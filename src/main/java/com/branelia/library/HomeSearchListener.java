/*
 * Starts MooreSearchActivity from MooreHomeActivity on each click of the bound view.
 */
package com.branelia.library;

import android.view.View;

class HomeSearchListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeSearchListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        MooreSearchActivity.start(activity);
    }
}
