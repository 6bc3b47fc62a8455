/*
 * Builds the story list with one row per scene sort in the fragment's sceneSortList. Each row
 * shows the sort's cover, title and red dot, and embeds a book grid driven by a new BookAdapter.
 * Each row also gets its own SceneItemClickListener and SceneHintClickListener. buyScene is the
 * shared end point that the unlock callbacks call to send the purchase request.
 */
package com.branelia.fragment;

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
import com.cyrerex.lib.utils.ImageProxy;

class StoryAdapter extends BaseAdapter {
    final LibiaryStoryFragment fragment;
    Context context;
    /**
     * Set by SceneItemClickListener to the holder of the last tapped book cell.
     */
    BookViewHolder holder;
    public StoryAdapter(LibiaryStoryFragment f_this, Context context) {
        super();
        fragment = f_this;
        this.context = context;
    }


    @Override
    public int getCount() {
        return (fragment.sceneSortList == null) ? 0 : fragment.sceneSortList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, getItem assumes a non-null list.
        return fragment.sceneSortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_story, null);
            holder = new StoryViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoryViewHolder) convertView.getTag();
        }
        // The top view shows only on the first row, and only when there are no banners.
        if (position == 0) {
            if (fragment.bannerList == null || fragment.bannerList.size() <= 0) {
                holder.topView.setVisibility(View.VISIBLE);
            } else {
                holder.topView.setVisibility(View.GONE);
            }
        } else {
            holder.topView.setVisibility(View.GONE);
        }


        // Row data is rebound on every call, including for recycled views.
        SceneSortModel sceneSort = fragment.sceneSortList.get(position);
        bindSection(holder, sceneSort);
        return convertView;
    }

    private void bindSection(final StoryViewHolder holder, SceneSortModel section) {
        // A null section leaves a recycled row showing its previous content.
        if (section != null) {

            // scene sort  pic
            ImageProxy.displayImage(holder.storyIcon, section.coverpath);
            GyLog.e("model------coverpath:-" + section.coverpath);

            // scene sort name
            holder.storyName.setText(section.title);

            if (section.redShow == 1) {
                holder.redPoint.setVisibility(View.VISIBLE);
            } else {
                holder.redPoint.setVisibility(View.GONE);
            }
            if (section.scenelist != null) {
                GyLog.e("model------sceneList:-" + section.scenelist.size());
            } else {
                GyLog.e("model------sceneList:----null");
            }
            // A new BookAdapter and new listeners are created on each bind, so each grid always
            // reflects the section currently bound to it.
            BookAdapter adapter = new BookAdapter(fragment, section.scenelist);
            holder.storyList.setAdapter(adapter);

            holder.storyList.setOnItemClickListener(new SceneItemClickListener(this, section));

            holder.storyHint.setOnClickListener(new SceneHintClickListener(this, section));
        }
    }

    void buyScene(final HDSceneInfoModel scene, long sortId) {
        final long sceneId = scene.sceneId;
        String price = scene.price + "";
        // Loading is shown before the request is sent; the price goes out in its string form, and
        // the reply goes to a SceneUnlockCallback holding this adapter and the scene.
        fragment.showLoading(true);
        BuySceneRequest.buyScene(sceneId, price, new SceneUnlockCallback(this, scene));
    }
}
