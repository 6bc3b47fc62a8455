/*
 * Supplies banner pages to a ViewPager from the fragment's bannerList, inflating one image page
 * per banner and wiring a BannerClickListener to its image. Each page view serves as its own key
 * object. That is why instantiateItem returns the view, isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.branelia.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.SceneBannerModel;
import com.cyrerex.lib.utils.ImageProxy;

class BannerPagerAdapter extends PagerAdapter {
    final LibiaryStoryFragment fragment;
private Context context;
	public BannerPagerAdapter(LibiaryStoryFragment libiaryStoryFragment, Context context) {
	super();
	fragment = libiaryStoryFragment;
	this.context = context;
}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return (fragment.bannerList == null)?0:fragment.bannerList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createBannerItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View)object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, so a replaced
		// bannerList shows fresh images.
		return POSITION_NONE;
	}

	public View createBannerItem(ViewGroup container, int position){
		final SceneBannerModel banner = fragment.bannerList.get(position);

		// The page is inflated without a parent and attached to the container by hand a few steps
		// later.
		View v = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
		ImageView coverImg = (ImageView)(v.findViewById(R.id.banneritem_img));
        ImageProxy.displayImage(coverImg, banner.coverpath);
		container.addView(v);

		coverImg.setOnClickListener(new BannerClickListener(this, banner));
		
		return v;
	}
}
