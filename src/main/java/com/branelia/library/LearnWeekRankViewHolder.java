/*
 * Holds the views of one ranking row: the rank number, the plain and VIP avatars, the crown, the
 * name, the growth count, the date and the own-row mark. Injector fills them from the @ResId
 * annotations in bindViews, and LearnWeekRankAdapter keeps the holder in the row's tag.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LearnWeekRankViewHolder {

    @ResId(R.id.rank_number)
    TextView rankNumber;
    @ResId(R.id.avatar)
    ImageView avatar;
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(R.id.crown)
    ImageView crown;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    @ResId(R.id.rank_username)
    TextView nameText;
    @ResId(R.id.rank_czznum)
    TextView growCount;
    @ResId(R.id.item_date)
    TextView dateText;
    @ResId(R.id.learnweek_me)
    ImageView meMark;
    final LearnWeekRankAdapter adapter;

    LearnWeekRankViewHolder(LearnWeekRankAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Call once on each newly inflated row before the adapter reads any field; the fields stay
     * null until then.
     */
    final void bindViews(View view) {
        Injector.inject(this, view);
    }

}
