package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one scene row; the fields ending in 2 belong to the second slot and stay
 * null in the single-slot layout.
 */
class SceneViewHolder {
    final SceneAdapter adapter;
    ImageView cover;
    ImageView cover2;
    LinearLayout container;
    LinearLayout container2;
    RelativeLayout curScene;
    RelativeLayout curScene2;
    TextView title;
    TextView title2;

    SceneViewHolder(SceneAdapter adapter) {
        this.adapter = adapter;
    }
}
