/*
 * Holds the views of one learn-week row. These split into a week block (date, avatar, crown, name,
 * two counters and a friend link) and a today block (day, counter and friend link). injectViews
 * fills every @ResId field from the row's root view through Injector, so no field may be used
 * before it runs.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LearnWeekViewHolder {
    private final LearnWeekAdapter adapter;

    LearnWeekViewHolder(LearnWeekAdapter learnWeekAdapter) {
        super();
        adapter = learnWeekAdapter;
    }

    @ResId(R.id.learnweek_date)
    TextView learnweekDate;

    @ResId(R.id.week_layout)
    RelativeLayout weekLayout;

    @ResId(R.id.week_date)
    TextView weekDate;

    @ResId(R.id.week_avatar)
    ImageView weekAvatar;

    @ResId(R.id.week_crown)
    ImageView weekCrown;

    @ResId(R.id.week_childrename)
    TextView weekChildName;

    @ResId(R.id.week_czz)
    TextView weekCzz;

    @ResId(R.id.week_addnlz)
    TextView weekAddnlz;

    @ResId(R.id.week_lookfriend)
    RelativeLayout weekLookFriend;

    @ResId(R.id.today_layout)
    RelativeLayout todayLayout;

    @ResId(R.id.today_day)
    TextView todayDay;

    @ResId(R.id.today_czz)
    TextView todayCzz;

    @ResId(R.id.today_lookfriend)
    ImageView todayLookFriend;

    final void injectViews(View root) {
        Injector.inject(this, root);
    }
}
