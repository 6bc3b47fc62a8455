/*
 * Holds the views of one day-record row, so RecordListAdapter can rebind a recycled view without
 * looking them up again.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordRowHolder {
    LinearLayout container;
    ImageView moreIcon;
    TextView scoreText;
    TextView indexText;
    TextView titleText;
    final RecordListAdapter owner;

    public RecordRowHolder(RecordListAdapter recordlistadapter) {
        this.owner = recordlistadapter;
    }
}
