/*
 * Caches the views of one caption row, filled once when the row is inflated, plus the model last
 * bound to it; click listeners read model at click time, so a rebind redirects them.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.widget.HDCaptionTextView;

public class CaptionViewHolder {
    public TextView indexView;
    public HDCaptionTextView contentView;
    public ImageView coinAnim;
    public TextView coinNum;
    public ImageView tapeView;
    public ImageView recordView;
    public View progressBg;
    public SeekBar progressBar;
    public TextView progressDuration;
    public LinearLayout starsLayout;
    public View star1, star2, star3, star4, star5;
    public HDCaptionModel model;
}
