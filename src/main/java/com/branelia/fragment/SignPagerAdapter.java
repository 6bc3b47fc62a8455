/*
 * Pages through the SignFragment's adViews list. A page's view is added to the container when the
 * page is created and removed when it is destroyed. Each page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.branelia.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SignPagerAdapter extends PagerAdapter {

    final SignFragment fragment;

    SignPagerAdapter(SignFragment fragment) {
        this.fragment = fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.adViews.get(position));
    }

    public int getCount() {
        return fragment.adViews.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.adViews.get(position));
        return fragment.adViews.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
