/*
 * On click, finishes MooreHistoryPlayActivity and then posts true to BooleanEventListener2
 * subscribers. HomeRadioTabListener implements that type and can move the home pager to page 1.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.BooleanEventListener2;
import com.branelia.event.EventBus;

class HistoryPlayExitListener
    implements android.view.View.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayExitListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        EventBus.post(BooleanEventListener2.class, Boolean.valueOf(true));
    }
}
