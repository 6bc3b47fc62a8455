/*
 * Finishes a level switch when the score bar's slide animation ends. It selects the new level,
 * resets the stored gold count to 0 and hides the bar. It then records the new selected layout and
 * clears isLoading so another switch can start.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * 等级切换 动画监听器 SettingsTabAnimationListener
 */
class SettingsTabAnimationListener implements Animation.AnimationListener {

    final SettingsTabClickListener parent;

    SettingsTabAnimationListener(SettingsTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Levels are 1-based, so the layout at index 0 of levelLayouts selects level 1.
        parent.fragment.selectLevel(parent.fragment.levelLayouts.indexOf(parent.layout) + 1);
        SharedPreferencesUtils.putInt("gold_num", 0);
        parent.fragment.scoreBar.setVisibility(View.GONE);
        parent.fragment.selectedLevelLayout = parent.layout;
        parent.fragment.isLoading = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
