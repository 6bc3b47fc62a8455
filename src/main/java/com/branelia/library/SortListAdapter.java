/*
 * Feeds LibiaryAllStoryActivity's list of sorts, one row per sort with its title and a horizontal
 * list of books. Each bind gives that list a fresh StoryBookAdapter and a SceneItemClickListener
 * for the sort. Purchases come back here through buyScene, which shows the loading indicator and
 * sends the request that BuySceneCallback answers.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.SceneSortModel;
import com.cyrerex.lib.utils.GyLog;

class SortListAdapter extends BaseAdapter {

    final LibiaryAllStoryActivity activity;
    Context context;
    /**
     * Written by SceneItemClickListener on each tap and read by BuySceneCallback; it is not the
     * row holder used in getView.
     */
    BookViewHolder holder;

    public SortListAdapter(LibiaryAllStoryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null scenes list counts as zero rows rather than throwing.
        return activity.scenes == null ? 0 : activity.scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder;
        // Only new rows are inflated and injected; reused rows carry their SortViewHolder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allstory, null);
            holder = new SortViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SortViewHolder) convertView.getTag();
        }
        SceneSortModel model = activity.scenes.get(position);
        bindSort(holder, model);
        return convertView;
    }

    private void bindSort(SortViewHolder holder, SceneSortModel model) {
        if(model != null) {
            holder.storyName.setText(model.title);
            if (model.scenelist != null) {
                GyLog.e("model------sceneList:-" + model.scenelist.size());
            } else {
                GyLog.e("model------sceneList:----null");
            }
            StoryBookAdapter adapter1 = new StoryBookAdapter(activity, model.scenelist);
            holder.storyList.setAdapter(adapter1);
            holder.storyList.setOnItemClickListener(new SceneItemClickListener(this, model));
        }
    }

    final void buyScene(HDSceneInfoModel model, long sortId, int position) {
        long id = model.sceneId;
        // The price goes to the request as a decimal string, so 30 becomes "30".
        String price = model.price + "";
        activity.showLoading(true);
        BuySceneRequest.buyScene(id, price, new BuySceneCallback(this, model, sortId, position));
    }
}
