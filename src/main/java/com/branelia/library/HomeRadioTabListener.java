/*
 * Reacts to BooleanEventListener2 events by moving the home pager to page 1, unless the activity's
 * pushPage is "radio". The posted Boolean itself is ignored.
 */
package com.branelia.library;

import com.branelia.event.BooleanEventListener2;

class HomeRadioTabListener
    implements BooleanEventListener2
{
    final MooreHomeActivity activity;

    HomeRadioTabListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void notify(Object obj)
    {
        onRadioChanged((Boolean)obj);
    }

    public void onRadioChanged(Boolean boolean1)
    {
        if (!"radio".equals(activity.pushPage))
        {
            activity.viewPager.setCurrentItem(1);
        }
    }
}
