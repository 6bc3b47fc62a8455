/*
 * Supplies the book tiles of one sort to its horizontal list, each tile showing a cover plus
 * badges for passed, locked, price and medal state. Tiles are reused, so bindItem first hides
 * every badge and clears images, then turns on only what the scene model calls for. The cover also
 * gets the click effect from ClickEffectAdapter.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppEnvironment;
import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class StoryBookAdapter extends ClickEffectAdapter {
    final LibiaryAllStoryActivity activity;
    /**
     * Taken as a raw ArrayList; items are cast to HDSceneInfoModel when read, and null counts as
     * an empty list.
     */
    private ArrayList<HDSceneInfoModel> models;

    StoryBookAdapter(LibiaryAllStoryActivity activity, ArrayList models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder;
        // New tiles are inflated and injected once; reused ones take the holder kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_book);
            holder = new BookViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }
        bindItem(holder, position);
        bindClickEffect(convertView, position, holder.cover, true);
        return convertView;
    }


    private void bindItem(BookViewHolder holder, int position) {
        HDSceneInfoModel model = models.get(position);
        ImageProxy.displayCover(holder.cover, model.coverPath);

        // The right view appears only on the last tile, such as position 4 of 5 books.
        if(position == models.size() - 1) {
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.rightView.setVisibility(View.GONE);
        }

        holder.lockImage.setVisibility(View.GONE);
        holder.levelImage.setVisibility(View.GONE);
        holder.guaPriceText.setVisibility(View.GONE);
        holder.guaBg.setVisibility(View.GONE);
        holder.passImage.setVisibility(View.GONE);

        // Clearing the images stops a reused tile from showing the previous scene's lock or medal.
        holder.lockImage.setImageResource(0);
        holder.levelImage.setBackgroundResource(0);

        if (model.passStatus > 0) {
            holder.passImage.setVisibility(View.VISIBLE);
        }
        if (model.price > 0) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.guaPriceText.setVisibility(View.VISIBLE);
            holder.guaPriceText.setRotation(45f);
            holder.guaPriceText.setTranslationX(0 - activity.getResources().getDimension(R.dimen.px_19));
            // Only a screen width of exactly 1536 uses the px_28 vertical offset; every other
            // width uses px_19, the same as the horizontal shift.
            if (AppEnvironment.screenWidth == 1536){
                holder.guaPriceText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_28));
            }else{
                holder.guaPriceText.setTranslationY(0 + activity.getResources().getDimension(R.dimen.px_19));
            }
            holder.guaBg.setVisibility(View.VISIBLE);
            holder.guaPriceText.setText(model.price + "");
        } else {
            holder.levelImage.setVisibility(View.VISIBLE);
        }
        // The medal background is set even for paid books, whose level image stays hidden; price
        // 20 with medal 1 shows the lock and "20" while the gold badge is set but invisible.
        if (model.medal == 1) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_gold);
        } else if (model.medal == 2) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_silver);
        } else if (model.medal == 3) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_copper);
        } else {
            holder.levelImage.setBackgroundResource(0);
        }

    }
}
