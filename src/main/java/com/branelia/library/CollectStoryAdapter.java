/*
 * Grid adapter for the collected stories that the owning activity holds. Counts and items come
 * straight from activity.stories, and each cell is drawn from one HDStoryModel. getView reuses
 * recycled cells through a holder kept in the view's tag. bindItem then resets every optional
 * overlay before turning on the price badge or medal slot, plus the selection mark that matches
 * the story and the activity's edit mode.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Reads activity.stories live, so changes to it show after notifyDataSetChanged.
 */
class CollectStoryAdapter extends BaseAdapter {

    final CollectStoryActivity activity;

    private Context context;

    public CollectStoryAdapter(CollectStoryActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing before stories
        // is set.
        return activity.stories == null ? 0 : activity.stories.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.stories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CollectStoryViewHolder holder;
        // A new cell is inflated and gets a holder stored in its tag. A recycled cell reuses that
        // holder, so each cell looks up its views only once.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(context, R.layout.item_collectstory);
            holder = new CollectStoryViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectStoryViewHolder) convertView.getTag();
        }

        bindItem(holder, i);
        return convertView;
    }

    private void bindItem(CollectStoryViewHolder holder,int i){
        HDStoryModel scene = activity.stories.get(i);

        // A failure while loading the cover is printed and swallowed, so one bad cover path does
        // not stop the rest of the cell from binding.
        try {
            ImageProxy.displayCover(holder.cover, scene.coverPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A recycled cell still shows the story it held before, so every overlay is hidden and its
        // image cleared first. The branches below only turn on what this story needs.
        holder.lockImage.setVisibility(View.GONE);
        holder.levelImage.setVisibility(View.GONE);
        holder.moneyText.setVisibility(View.GONE);
        holder.moneyBg.setVisibility(View.GONE);
        holder.lockImage.setImageResource(0);
        holder.levelImage.setBackgroundResource(0);
        // INVISIBLE rather than GONE keeps the selection mark's space outside edit mode, so the
        // cell layout does not shift when edit mode toggles.
        if(activity.editMode) {
            holder.selectImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectImage.setVisibility(View.INVISIBLE);
        }
        if(scene.isSelect){
            holder.selectImage.setImageResource(R.drawable.story_select);
        }
        else{
            holder.selectImage.setImageResource(R.drawable.story_select_no);
        }
        // A positive price shows the lock, the rotated price text and its background in place of
        // the medal slot. A price of zero or less shows the medal slot instead.
        if(scene.money > 0){
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.moneyText.setVisibility(View.VISIBLE);
            holder.moneyText.setRotation(45f);
            holder.moneyText.setTranslationX(0 - activity.getResources().getDimension(R.dimen.px_25));
            // Only a screen width of exactly 1536 takes the larger vertical shift, px_36. Every
            // other width uses px_25, the same as the horizontal shift.
            if (AppEnvironment.screenWidth == 1536){
                holder.moneyText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_36));
            } else {
                holder.moneyText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_25));
            }
            holder.moneyBg.setVisibility(View.VISIBLE);
            holder.moneyText.setText("" + scene.money);
        }
        else {
            holder.levelImage.setVisibility(View.VISIBLE);
        }

        // Medal art applies when finishStatus is 1, or when finishNum equals totalNum and is above
        // zero. For example, 3 of 3 qualifies, but 0 of 0 does not.
        if(scene.finishStatus == 1 || (scene.finishNum > 0 && scene.finishNum == scene.totalNum)) {
            // Medal values 1, 2 and 3 pick main_book_gold, main_book_silver and main_book_copper.
            // Any other value leaves no background, and a priced story gets the background even
            // though its slot is hidden.
            if(scene.medal == 1){
                holder.levelImage.setBackgroundResource(R.drawable.main_book_gold);
            }
            else if(scene.medal == 2){
                holder.levelImage.setBackgroundResource(R.drawable.main_book_silver);
            }
            else if(scene.medal == 3){
                holder.levelImage.setBackgroundResource(R.drawable.main_book_copper);
            }
            else {
                holder.levelImage.setBackgroundResource(0);
            }
        }
    }
}
