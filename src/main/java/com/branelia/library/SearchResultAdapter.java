/*
 * Renders the search result grid's book cells from a list supplied through setBooks.
 * createItemView reuses the holder kept in the cell's tag, binds the book, and then passes the
 * cover to the base class's click effect. A paid book shows the lock, a rotated price and its
 * background. A free book shows the level badge, which carries a medal once the book counts as
 * finished.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class SearchResultAdapter extends ClickEffectAdapter {
    
    SearchResultAdapter(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Every view starts hidden and cleared because a recycled cell still holds the previous book's
     * state. Only the branches below turn views back on.
     */
    private void bindBook(SearchResultViewHolder viewholder, int index) {
        HDStoryModel hdstorymodel = this.books.get(index);
        ImageProxy.displayCover(viewholder.coverView, hdstorymodel.coverPath);
        viewholder.lockView.setVisibility(View.GONE);
        viewholder.levelView.setVisibility(View.GONE);
        viewholder.priceView.setVisibility(View.GONE);
        viewholder.priceBgView.setVisibility(View.GONE);
        viewholder.lockView.setImageResource(0);
        viewholder.levelView.setBackgroundResource(0);
        if (hdstorymodel.money > 0) {
            viewholder.lockView.setVisibility(View.VISIBLE);
            viewholder.priceView.setVisibility(View.VISIBLE);
            viewholder.priceView.setRotation(45F);
            // The price text is turned 45 degrees and moved left by px_19. It is moved down by
            // px_28 on a screen 1536 pixels wide and by px_19 otherwise.
            viewholder.priceView.setTranslationX(0F - this.activity.getResources().getDimension(R.dimen.px_19));
            if (AppEnvironment.screenWidth == 1536) {
                viewholder.priceView.setTranslationY(0F + this.activity.getResources().getDimension(R.dimen.px_28));
            } else {
                viewholder.priceView.setTranslationY(0F + this.activity.getResources().getDimension(R.dimen.px_19));
            }
            viewholder.priceBgView.setVisibility(View.VISIBLE);
            viewholder.priceView.setText("" + hdstorymodel.money);
        } else {
            viewholder.levelView.setVisibility(View.VISIBLE);
        }
        // Finished means finishStatus is 1, or finishNum is nonzero and equals totalNum, so 5 of 5
        // counts and 0 of 0 does not. Medals 1, 2 and 3 select gold, silver and copper, and any
        // other value clears the badge.
        if (hdstorymodel.finishStatus == 1 || hdstorymodel.finishNum > 0 && hdstorymodel.finishNum == hdstorymodel.totalNum) {
            if (hdstorymodel.medal == 1) {
                viewholder.levelView.setBackgroundResource(R.drawable.main_book_gold);
            } else if (hdstorymodel.medal == 2) {
                viewholder.levelView.setBackgroundResource(R.drawable.main_book_silver);
            } else if (hdstorymodel.medal == 3) {
                viewholder.levelView.setBackgroundResource(R.drawable.main_book_copper);
            } else {
                viewholder.levelView.setBackgroundResource(0);
            }
        }
    }
    
    @Override
    public View createItemView(int index, View view, ViewGroup viewgroup) {
        SearchResultViewHolder vh;
        if (view == null) {
            view = LayoutInflaterUtils.inflate(this.activity, R.layout.item_searchresult);
            vh = new SearchResultViewHolder(this);
            vh.coverView = (ImageView) view.findViewById(R.id.bookadaptercover);
            vh.lockView = (ImageView) view.findViewById(R.id.bookadaoterlockimg);
            vh.levelView = (ImageView) view.findViewById(R.id.bookadapterlvl);
            vh.priceView = (TextView) view.findViewById(R.id.bookadapterguabi);
            vh.priceBgView = (ImageView) view.findViewById(R.id.bookadapterguabibg);
            view.setTag(vh);
        } else {
            vh = (SearchResultViewHolder) view.getTag();
        }
        this.bindBook(vh, index);
        this.bindClickEffect(view, index, vh.coverView, true);
        return view;
    }
    
    public int getCount() {
        // While no list has been set, the grid has zero cells.
        return books == null ? 0 : books.size();
    }
    
    public Object getItem(int i) {
        return books.get(i);
    }
    
    public long getItemId(int i) {
        return i;
    }
    
    /**
     * Stores the list reference itself, so later changes to that list reach the grid once
     * notifyDataSetChanged runs.
     */
    public void setBooks(ArrayList<HDStoryModel> list) {
        books = list;
    }
    
    final BookSearchResultActivity activity;
    private ArrayList<HDStoryModel> books;
}
