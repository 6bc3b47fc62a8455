/*
 * Serves GuideActivity's prebuilt page views to the ViewPager. Each page view is itself the item
 * object: it is added to the container on instantiate and removed on destroy. For that reason
 * isViewFromObject is a plain identity check.
 */
package com.branelia.library;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter  {
	final GuideActivity activity;
	
	GuidePagerAdapter(GuideActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.pages.size();
	}
	
    
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
         container.addView(activity.pages.get(position));  
         return activity.pages.get(position);
    }  
    
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
         container.removeView(activity.pages.get(position));  
    }   
    
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
