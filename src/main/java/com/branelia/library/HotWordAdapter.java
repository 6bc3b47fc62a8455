/*
 * Feeds the search screen's hot-word list from the activity's hotWords list and marks each row
 * with a rank badge. getView reuses the holder stored in a row's tag. It binds the rank and the
 * name, then attaches a new click listener bound to that position.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HotWordModel;

class HotWordAdapter extends BaseAdapter {
    final BookSearchActivity bookSearchActivity;

    HotWordAdapter(BookSearchActivity activity) {
        bookSearchActivity = activity;
    }

    /**
     * The first three positions each get their own badge drawable with white text, and all later
     * positions share one badge with gray text. A null entry leaves a recycled row showing its
     * previous content.
     */
    private void bindHotWord(HotWordViewHolder hotWordViewHolder, int position) {
        HotWordModel hotWordModel = bookSearchActivity.hotWords.get(position);
        if (hotWordModel != null) {
            if (position == 0) {
                hotWordViewHolder.numView.setBackgroundResource(R.drawable.search_one);
                hotWordViewHolder.numView.setTextColor(bookSearchActivity.getResources().getColor(R.color.white));
            } else if (position == 1) {
                hotWordViewHolder.numView.setBackgroundResource(R.drawable.search_two);
                hotWordViewHolder.numView.setTextColor(bookSearchActivity.getResources().getColor(R.color.white));
            } else if (position == 2) {
                hotWordViewHolder.numView.setBackgroundResource(R.drawable.search_three);
                hotWordViewHolder.numView.setTextColor(bookSearchActivity.getResources().getColor(R.color.white));
            } else {
                hotWordViewHolder.numView.setBackgroundResource(R.drawable.search_outher);
                hotWordViewHolder.numView.setTextColor(bookSearchActivity.getResources().getColor(R.color.gray));
            }
            // The badge shows the 1-based rank, so position 0 displays 1.
            hotWordViewHolder.numView.setText(String.valueOf(position + 1));
            hotWordViewHolder.nameView.setText(hotWordModel.name);
        }
    }

    public int getCount() {
        // A null list counts as empty, so no rows show before data loads.
        return bookSearchActivity.hotWords == null ? 0 : bookSearchActivity.hotWords.size();
    }

    public Object getItem(int i) {
        return bookSearchActivity.hotWords.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        HotWordViewHolder vh;
        if (view == null) {
            // Because the parent is null, the root layout parameters of the inflated row are not
            // applied.
            view = LayoutInflater.from(bookSearchActivity).inflate(R.layout.item_hotwork, null);
            vh = new HotWordViewHolder(this);
            vh.injectViews(view);
            view.setTag(vh);
        } else {
            vh = (HotWordViewHolder) view.getTag();
        }
        bindHotWord(vh, position);
        // The listener is replaced on every bind because a recycled row may now stand at a
        // different position.
        view.setOnClickListener(new HotWordItemClickListener(this, position));
        return view;
    }
}
