/*
 * Shows a screen with a title, a home button, an underlined buy-VIP link and a line image that
 * sweeps repeatedly down a frame. After the view is created, annotated fields are injected from
 * it, the views are configured, and then an endlessly repeating animator is started. That animator
 * is the only state kept across callbacks. It is cancelled and dropped when the view is destroyed.
 */
package com.branelia.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.library.GoodListActivity;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GyCaptureFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.buy_vip)
    private TextView buyVipView;

    @ResId(R.id.bindtv_frame_layout)
    private View frameLayout;

    @ResId(R.id.bindtv_line)
    ImageView lineImage;

    /**
     * Holds the one running sweep animator, or null before the view exists and after
     * onDestroyView; it is replaced each time startLineAnimation runs.
     */
    private ValueAnimator animator = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViews() {
        titleView.setText(R.string.parentmode_bindtv);
        // The back button is resized from dimension resources only when it already has layout
        // params; with none, it keeps its inflated size and still gets the home icon and listener.
        final ViewGroup.LayoutParams lp = backButton.getLayoutParams();
        if (lp != null) {
            lp.width = (int) getResources().getDimension(R.dimen.px_53);
            lp.height = (int) getResources().getDimension(R.dimen.px_51);
            backButton.setLayoutParams(lp);
        }
        backButton.setImageResource(R.drawable.btn_home);
        backButton.setOnClickListener(new HomeClickListener(this));

        // BuyVIP
        buyVipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        buyVipView.setTextColor(Color.parseColor("#ADFFA0"));
        buyVipView.setOnClickListener(new BuyVipClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so root layout attributes that depend on a parent
        // are not applied; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_capture, null);
    }

    /**
     * Opens the goods list activity with the horizontal transition, using the fragment's current
     * host activity.
     */
    final void openGoodList(){
        Intent intent=new Intent(getActivity(),GoodListActivity.class);
        ViewEffectUtils.startActivityWithAnimation(getActivity(), intent, Direction.HORIZONTAL);
    }

    private void startLineAnimation(){
        // Bails out when the fragment is no longer active, so no animator is built against views
        // that are going away.
        if (!isFragmentActive()){
            return;
        }
        ViewGroup.LayoutParams flp = frameLayout.getLayoutParams();
        // This cast requires the line image's parent to supply MarginLayoutParams; any other
        // params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lineImage.getLayoutParams();
        if (flp != null && lp != null) {
            if (animator != null){
                animator.cancel();
            }
            // Animates an int from 0 to the frame height minus the line height; for a 600 px frame
            // and a 20 px line, the listener gets values 0 to 580 over 2500 ms.
            animator = ValueAnimator.ofInt(0, flp.height - lp.height);
            // The update listener is handed the line's margin params together with this fragment
            // for each animated value.
            animator.addUpdateListener(new LineAnimatorUpdateListener(this,lp));
            animator.setDuration(2500);
            // Repeats without end, so the animator runs until onDestroyView cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before setupViews and startLineAnimation, because every @ResId field
        // is null until the view has been injected.
        Injector.inject(this, view);
        setupViews();
        startLineAnimation();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the infinite animator from firing after the view is gone; nulling it
        // lets startLineAnimation begin fresh when a new view is created.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

}
