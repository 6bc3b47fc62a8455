/*
 * Runs the guide screen: a pager of full-screen images with a row of dots marking the current
 * page. buildPages creates one page view, one dot and one hidden go button for each entry in
 * guideImages, keeping them in parallel lists at the same index. It then attaches the adapter and
 * a page-change listener. updateDots resets every dot to the inactive drawable and marks the one
 * at the given index, so that index must lie within the dots list. onCreate writes the
 * "show_guide" preference before building the views.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.GyViewPager;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 引导页面.
 */
public class GuideActivity extends BaseFragmentActivity
{ 
  @ResId(R.id.guidepager) GyViewPager pager; 
  
  @ResId(R.id.dotslayout) 
  private LinearLayout dotsLayout;
  
  private GuidePagerAdapter pagerAdapter; 
  
  int index;
  
  ArrayList<View> pages = new ArrayList<View>(); 
  
  private ArrayList<ImageView> dots = new ArrayList<ImageView>();
  
  ArrayList<ImageView> images = new ArrayList<ImageView>(); 
  
  ArrayList<ImageView> goButtons = new ArrayList<ImageView>();
  
  /**
   * The order here is the page order. Adding an entry adds a page, a dot and a go button.
   */
  private int[] guideImages = new int[]
  {          
    R.drawable.guide_1, R.drawable.guide_2,R.drawable.guide_3
  }; 
  
  final void updateDots(int index)
  {
    for ( ImageView image : dots )
    {
      image.setImageResource(R.drawable.circle_dot_);
    }
      
    // With three images the valid indexes are 0 to 2. Any other index throws
    // IndexOutOfBoundsException.
    dots.get(index).setImageResource(R.drawable.circle_dot);
  }
  
  private void buildPages()
  {      
    for ( int i=0; i<guideImages.length; i++ ) 
    {
      final View rootView = LayoutInflaterUtils.inflate(GuideActivity.this, R.layout.adpager_item); 
      final ImageView adImage = (ImageView) rootView.findViewById(R.id.adimg); 
      final ImageView goButton = (ImageView) rootView.findViewById(R.id.ad_go);      
      // Every go button starts hidden, and nothing in this method shows one.
      goButton.setVisibility(View.GONE);
      if ( i == guideImages.length - 1 )
      {
      }    
      adImage.setImageResource(guideImages[i]);
      pages.add(rootView); 
      
      ImageView dot = new ImageView(this);
      dot.setImageResource(R.drawable.circle_dot_);

      // Each dot is px_13 square. Every dot after the first gets a px_12 left margin, so the
      // spacing sits only between dots.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_13),(int)getResources().getDimension(R.dimen.px_13));         
      if( i!=0 ){
        params.setMargins((int)getResources().getDimension(R.dimen.px_12), 0, 0, 0);              
      }    
      dot.setLayoutParams(params);
      images.add(adImage);
      dotsLayout.addView(dot);
      goButtons.add(goButton);
      dots.add(dot);
      
      // Each dot's listener keeps its own i, so tapping the third dot passes 2.
      dot.setOnClickListener(new GuidePageClickListener(this,i));
      goButton.setOnClickListener(new GuideEnterClickListener(this));
    }

    pagerAdapter = new GuidePagerAdapter(this); 
    
    pager.setOffscreenPageLimit(0); 
    pager.setAdapter(pagerAdapter);
      
    // Marks the dot for whatever page the pager starts on, before any page-change event arrives.
    updateDots(pager.getCurrentItem());   
    pager.setOnPageChangeListener(new GuidePageChangeListener(this));
  }
  
  private void initView()
  {
    buildPages();
  } 
    
  boolean guideFinished= false; 
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setHideSystemUI(true);
    
    setContentView(R.layout.activity_guide);
    
    Injector.inject(this);
    
    // Written as soon as the guide opens, before the user has moved past the first page.
    SharedPreferencesUtils.putBoolean("show_guide", true); 
    
    initView();
  } 

}
