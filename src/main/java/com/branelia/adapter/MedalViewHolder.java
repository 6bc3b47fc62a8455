/*
 * Caches a medal row's cover image and two text views so a recycled row skips findViewById.
 */
package com.branelia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MedalViewHolder {
    public ImageView medalImage;
    public TextView countText;
    public TextView titleText;
}
