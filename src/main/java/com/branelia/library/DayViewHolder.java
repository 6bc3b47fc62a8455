/*
 * Holds one calendar cell's background layout and day text, so DayGridAdapter can rebind a
 * recycled view without looking them up again.
 */
package com.branelia.library;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class DayViewHolder {
    RelativeLayout background;
    TextView dayText;
    final DayGridAdapter owner;

    public DayViewHolder(DayGridAdapter daygridadapter) {
        this.owner = daygridadapter;
    }
}
