/*
 * Feeds the activity's bookList into search-result rows and reuses each row's BookAdapterHolder
 * through the view tag. createItemView inflates a row or takes a recycled one, then bindStoryItem
 * resets and fills the cover, lock, price text and medal badge from one HDStoryModel. The
 * ClickEffectAdapter base gets the cover view for its click effect. The list is read live from the
 * activity, so changes to it show once the adapter is told to refresh.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppEnvironment;
import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class BookListAdapter extends ClickEffectAdapter {
    final BookListActivity activity;
    private Context context;

    public BookListAdapter(BookListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null bookList counts as empty, so the list can draw before any data arrives.
        return (activity.bookList == null ? 0 : activity.bookList.size());
    }

    @Override
    public Object getItem(int position) {
        return activity.bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BookAdapterHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row takes its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(context, R.layout.item_searchresult);
            holder = new BookAdapterHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookAdapterHolder) convertView.getTag();
        }
        bindStoryItem(holder, position);
        bindClickEffect(convertView, position, holder.cover, true);
        return convertView;
    }

    private void bindStoryItem(BookAdapterHolder holder, int position) {
        HDStoryModel storyItem = activity.bookList.get(position);
        ImageProxy.displayCover(holder.cover, storyItem.coverPath);

        // A recycled row may still show another book's lock, price or badge, so every overlay is
        // hidden and cleared before this item's state is applied.
        holder.lockImg.setVisibility(View.GONE);
        holder.levelImg.setVisibility(View.GONE);
        holder.guabiText.setVisibility(View.GONE);
        holder.guabiBg.setVisibility(View.GONE);

        holder.lockImg.setImageResource(0);
        holder.levelImg.setBackgroundResource(0);

        // A positive money value shows the lock and the rotated price text; otherwise the level
        // image is shown instead. One particular screen width gets the px_28 vertical offset and
        // all others get px_19.
        if (storyItem.money > 0) {
            holder.lockImg.setVisibility(View.VISIBLE);
            holder.guabiText.setVisibility(View.VISIBLE);
            holder.guabiText.setRotation(45);
            holder.guabiText.setTranslationX(0 - activity.getResources().getDimension(R.dimen.px_19));
            if (AppEnvironment.screenWidth == 1536) {
                holder.guabiText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_28));
            } else {
                holder.guabiText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_19));
            }

            holder.guabiBg.setVisibility(View.VISIBLE);
            holder.guabiText.setText("" + storyItem.money);
        } else {
            holder.levelImg.setVisibility(View.VISIBLE);
        }

        // A book counts as finished when finishStatus is 1, or when every one of a non-zero number
        // of parts is done: 5 of 5 qualifies, 0 of 0 does not. Medal 1, 2 and 3 pick the gold,
        // silver and copper drawables, and any other value clears the badge. For a paid book the
        // badge is set here while levelImg stays hidden.
        if (storyItem.finishStatus == 1 ||(storyItem.finishNum > 0 &&storyItem.finishNum == storyItem.totalNum)) {
            if (storyItem.medal == 1) {
                holder.levelImg.setBackgroundResource(R.drawable.main_book_gold);
            } else if (storyItem.medal == 2) {
                holder.levelImg.setBackgroundResource(R.drawable.main_book_silver);
            } else if (storyItem.medal == 3) {
                holder.levelImg.setBackgroundResource(R.drawable.main_book_copper);
            } else {
                holder.levelImg.setBackgroundResource(0);
            }
        }
    }
}
