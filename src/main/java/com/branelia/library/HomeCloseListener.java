/*
 * Finishes MooreHomeActivity each time the bound view is clicked. This listener does nothing else.
 */
package com.branelia.library;

import android.view.View;

class HomeCloseListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeCloseListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
