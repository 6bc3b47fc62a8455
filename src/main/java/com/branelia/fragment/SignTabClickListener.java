/*
 * Moves the sign fragment's ad pager to this listener's fixed page position on click.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 切换广告页 点击监听器 SignTabClickListener
 */
class SignTabClickListener implements View.OnClickListener {

    final SignFragment fragment;
    final int position;

    SignTabClickListener(SignFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.adPager.setCurrentItem(position);
    }
}
