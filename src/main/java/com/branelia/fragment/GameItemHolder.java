/*
 * View holder for a game list row. PlayGameListAdapter fills it once when it inflates the row and
 * stores it as the view's tag, so recycled rows skip the view lookups.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;

public class GameItemHolder {

    final PlayGameListAdapter adapter;
    View marginView;
    GifView coverView;
    TextView noMoreView;
    TextView titleView;
    ImageView liftIcon;
    ImageView passIcon;
    LinearLayout itemLayout;

    public GameItemHolder(PlayGameListAdapter adapter) {
        this.adapter = adapter;
    }


}
