/*
 * Shows a medal image, taken from the "extra0" URL argument, over a background that is enlarged to
 * the screen diagonal and spun without end. An optional "extra1" delay in milliseconds reveals the
 * medal later, and tapping the view closes the fragment.
 */
package com.branelia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WinMedalFragment extends BaseFragment {

    @ResId(R.id.medal)
    private ImageView medal;
    @ResId(R.id.medal_bg)
    private ImageView medalBg;
    private String medalUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_win_medal, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        // 如果背景图存在，按照屏幕的对角线长度放大背景图
        BitmapDrawable drawable = (BitmapDrawable)medalBg.getDrawable();
        // Both sizes stay 0 when there is no bitmap or it has been recycled, which skips the
        // resize below.
        int srcWidth = 0, srcHeight = 0;
        if(drawable != null && drawable.getBitmap() != null){
            if(!drawable.getBitmap().isRecycled()){
                srcWidth = drawable.getBitmap().getWidth();
                srcHeight = drawable.getBitmap().getHeight();
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) medalBg.getLayoutParams();
        if(params != null && srcWidth > 0 && srcHeight > 0){
            int length = (int)Math.sqrt(AppEnvironment.screenWidth * AppEnvironment.screenWidth + AppEnvironment.screenHeight * AppEnvironment.screenHeight);
            int scaleWidth;
            int scaleHeight;

            scaleHeight = length;
            // The height becomes the diagonal and the width keeps the bitmap's aspect ratio. On a
            // 1080x1920 screen the length is 2202, so a 1000x500 bitmap becomes 4404x2202.
            scaleWidth = length * srcWidth / srcHeight;

            // A bitmap whose height is already between the diagonal and 1.2 times it keeps its own
            // size, for example 2400 against 2202.
            if(srcHeight > length && srcHeight < 1.2f * length){
                scaleWidth = srcWidth;
                scaleHeight = srcHeight;
            }

            // Each margin is half the gap between a screen dimension and the scaled size. When the
            // image is larger the margin goes negative, so the background overflows equally on
            // both sides: (1920 - 2202) / 2 = -141.
            params.leftMargin = (AppEnvironment.screenHeight - scaleWidth) / 2;
            params.rightMargin = (AppEnvironment.screenHeight - scaleWidth) / 2;
            params.topMargin = (AppEnvironment.screenWidth - scaleHeight) / 2;
            params.bottomMargin = (AppEnvironment.screenWidth - scaleHeight) / 2;

            medalBg.setLayoutParams(params);
        }

        RotateAnimation anim = new RotateAnimation(0, 1800, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // 1800 degrees over 100000 ms is five turns every 100 seconds around the view's centre,
        // and INFINITE repeats this forever.
        anim.setDuration(100000);
        anim.setRepeatCount(Animation.INFINITE);

        medalUrl = getArguments().getString("extra0");
        ImageProxy.displayImage(medal, medalUrl);
        medalBg.startAnimation(anim);
        int delay = getArguments().getInt("extra1", 0);
        // Without a positive delay, the medal keeps the visibility the layout gives it.
        if(delay > 0){
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    medal.setVisibility(View.VISIBLE);
                }
            }, delay);
        }

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf(0);
            }
        });
    }
}
