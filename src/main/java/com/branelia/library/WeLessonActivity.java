/*
 * Shows a pull-to-refresh list of picture-book lessons under a title bar with an order button.
 * loadLessons requests lesson pages of ten through WeikeRequest, and WeLessonListCallback receives
 * the refresh flag to decide how the result is applied. The first page is loaded on create and
 * reloaded each time the activity restarts.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.WeikeRequest;
import com.branelia.network.model.WeLessonBannerModel;
import com.branelia.network.model.WeLessonModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class WeLessonActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_rightimgbtn_oreder)
    private ImageView orderButton;
    @ResId(R.id.welesson_plv)
    PullToRefreshListView lessonListView;
    WeLessonAdapter lessonAdapter;

    /**
     * Filled by the list callback; lessons.size() drives the paging in loadLessons.
     */
    ArrayList<WeLessonModel> lessons=new ArrayList<>();
    ArrayList<WeLessonBannerModel> banners=new ArrayList<>();

    private void initViews(){
        backButton.setOnClickListener(new WeLessonCloseListener(this));
        orderButton.setVisibility(View.VISIBLE);
        orderButton.setImageResource(R.drawable.oreder_selector);
        orderButton.setOnClickListener(new WeLessonOrderListener(this));
        titleView.setText("绘本之旅阅读课程");
        lessonAdapter=new WeLessonAdapter(this, this);
        lessonListView.setAdapter(lessonAdapter);
        loadLessons(true);
    }

    /**
     * Refresh always asks for page 1. Otherwise page = size/10 + 1, plus one more when the size is
     * not a multiple of 10, e.g. 20 items give page 3 and 25 items give page 4.
     */
    final void loadLessons(boolean refresh){
        //首次加载也使用刷新策略
        int limit=10;
        int page=1;
        if(refresh){
            //第一页
        }else{
            page=lessons.size()/limit+1;
            if(lessons.size()%limit>0){
                page++;
            }
        }
        showLoading(true);
        WeikeRequest.getWeikeList( page, limit, new WeLessonListCallback(this,refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welesson);
        Injector.inject(this);
        initViews();
    }

    /**
     * Returning to this screen reloads from the first page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadLessons(true);
    }
}
