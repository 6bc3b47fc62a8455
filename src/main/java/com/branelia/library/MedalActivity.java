/*
 * Shows the user's medals in a grid and, when a medal is picked, animates a copy of its cover from
 * the picked cell inside an overlay layout. onCreate sets the content view, injects the @ResId
 * fields, wires listeners in initViews and then calls loadMedals, which shows the loading
 * indicator and hands a MyMedalCallback to JigsawRequest.getMedalList. animateMedal hides the
 * touched cell, places a same-sized fly image over its position in animLayout, and posts a
 * MedalImageLoadRunnable that receives the fly view, the model and the touched cell.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.adapter.MedalListAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.model.MedalListModel;
import com.branelia.network.response.MyMedalResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MedalActivity extends BaseSocialActivity {
    @ResId(R.id.title)
    private View titleView;
    @ResId(R.id.backhome)
    private ImageView backButton;
    @ResId(R.id.gridview)
    private GridView gridView;
    @ResId(R.id.animlayout)
    LinearLayout animLayout;
    MedalListAdapter medalAdapter;
    MyMedalResponse medalResponse;

    /**
     * Builds the flying copy at the touched cell's on-screen spot: the cell's window coordinates
     * become margins in animLayout, and the title view's layout height is taken off the y value,
     * so a cell at window y 300 under a 96-pixel title gets topMargin 204. The width and height
     * are copied from the cell, and the cover is drawn with FIT_XY so it fills that box.
     */
    private ImageView addFlyView(MedalListModel model, View touchView) {
        // 确定飞行物出发坐标
        int[] startLoc = new int[2];
        touchView.getLocationInWindow(startLoc);
        ImageView flyView = new ImageView(this);
        // The view is attached first and given its LinearLayout params afterwards; setLayoutParams
        // replaces whatever params addView assigned.
        animLayout.addView(flyView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(touchView.getWidth(),
                touchView.getHeight());
        lp.leftMargin = startLoc[0];
        lp.topMargin = startLoc[1] - titleView.getLayoutParams().height; // 去除标题栏的高度
        flyView.setLayoutParams(lp);
        flyView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageProxy.displayCover(flyView, model.coverPath);
        return flyView;
    }

    private void initViews() {
        backButton.setOnClickListener(new MedalBackClickListener(this));

        animLayout.setOnClickListener(new MedalEmptyClickListener(this));
        animLayout.setTag("ignore_touch_effect");
        // The overlay starts hidden; animateMedal makes it visible only when there is a medal to
        // fly.
        animLayout.setVisibility(View.GONE);

        medalAdapter = new MedalListAdapter(this);
        gridView.setAdapter(medalAdapter);
        gridView.setOnItemClickListener(new MedalItemClickListener(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MedalActivity.class);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * A model with zero owned medals only shows a toast, so no overlay or fly view is created for
     * it.
     */
    void animateMedal(View touchView, MedalListModel model) {
        if (model.getMyCount() == 0) {
            showToast(ResourceUtils.getString(R.string.app_str1079));
        }
        else {
            animLayout.setVisibility(View.VISIBLE);
            ImageView flyView = addFlyView(model, touchView);
            // The real cell is made INVISIBLE, not GONE, so the grid keeps its layout while only
            // the copy is seen.
            touchView.setVisibility(View.INVISIBLE);
            // The runnable is posted through the handler with a one-millisecond delay instead of
            // being run inline, so it runs on a later message than this click.
            getHandler().postDelayed(new MedalImageLoadRunnable(this, flyView, model, touchView), 1);
        }
    }

    private void loadMedals() {
        showLoading(true);
        JigsawRequest.getMedalList(new MyMedalCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        // Injection has to come after setContentView and before initViews, because the @ResId
        // fields stay null until Injector.inject fills them from the inflated layout.
        Injector.inject(this);
        initViews();
        loadMedals();
    }
}
