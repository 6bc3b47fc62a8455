/*
 * Starts a level switch when a level layout is tapped, sliding the score bar over 600 ms from the
 * selected layout's position to this one. SettingsTabAnimationListener completes the switch.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.branelia.utility.AnimationHelper;

/**
 * 等级切换的 监听器 SettingsTabClickListener
 */
class SettingsTabClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final LinearLayout layout;

    SettingsTabClickListener(SettingsFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Taps on the layout that is already selected are ignored, as are taps while a switch is
        // running, since isLoading stays true until the animation ends.
        if (layout != fragment.selectedLevelLayout && !fragment.isLoading) {
            fragment.isLoading = true;
            fragment.selectedLevelLayout
                    .setBackgroundResource(0);
            fragment.scoreBar.setVisibility(View.VISIBLE);
            AnimationHelper.translate(
                    600,
                    fragment.scoreBar,
                    fragment.selectedLevelLayout.getLeft(),
                    layout.getLeft(),
                    fragment.selectedLevelLayout.getTop(),
                    layout.getTop(),
                    new SettingsTabAnimationListener(this)
            );
        }
    }
}
