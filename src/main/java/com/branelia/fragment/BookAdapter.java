/*
 * Fills the grid of scene books for one section. Each cell shows a cover plus overlays for passed
 * state, price or medal. Views are recycled through a BookViewHolder stored as the view tag, and
 * bindClickEffect from the base class adds the press effect on the cover after the data is bound.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppEnvironment;
import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class BookAdapter extends ClickEffectAdapter {
    private final LibiaryStoryFragment fragment;
    private ArrayList<HDSceneInfoModel> books;

    /**
     * books arrives as a raw ArrayList and may be null, which getCount treats as an empty grid.
     */
    BookAdapter(LibiaryStoryFragment f_this, ArrayList books) {
        super();
        fragment = f_this;
       this.books = books;
    }

    @Override
    public int getCount() {
        return (books == null) ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder = null;
        // A new view gets its holder injected once and stored as the tag; a recycled view reuses
        // that tag, so the tag must always be a BookViewHolder.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_book);
            holder = new BookViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }

        bindBook(holder, position);
        bindClickEffect(convertView, position, holder.coverImage, true);

        return convertView;
    }


    private void bindBook(BookViewHolder holder, int posistion) {
        HDSceneInfoModel book = books.get(posistion);

        ImageProxy.displayCover(holder.coverImage, book.coverPath);

        // Every overlay is hidden and cleared first because a recycled cell may still show the
        // previous book's lock, price or medal.
        holder.lockImage.setVisibility(View.GONE);
        holder.levelImage.setVisibility(View.GONE);
        holder.priceText.setVisibility(View.GONE);
        holder.priceBackground.setVisibility(View.GONE);
        holder.passImage.setVisibility(View.GONE);
        holder.lockImage.setImageResource(0);
        holder.levelImage.setBackgroundResource(0);


        if (book.passStatus > 0) {
            holder.passImage.setVisibility(View.VISIBLE);
        }
        // A priced book shows a lock and a price label rotated 45 degrees and shifted onto the
        // corner background; a free book shows the medal image instead.
        if (book.price > 0) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setRotation(45f);
            holder.priceText.setTranslationX(0 - (fragment.getResources().getDimension(R.dimen.px_19)));
            // Only a screen width of exactly 1536 px uses the larger px_28 vertical shift; every
            // other width uses px_19.
            if (AppEnvironment.screenWidth == 1536) {
                holder.priceText.setTranslationY(0 + (fragment.getResources().getDimension(R.dimen.px_28)));
            } else {
                holder.priceText.setTranslationY(0 + (fragment.getResources().getDimension(R.dimen.px_19)));
            }
            holder.priceBackground.setVisibility(View.VISIBLE);
            holder.priceText.setText(book.price + "");
        } else {
            holder.levelImage.setVisibility(View.VISIBLE);
        }

        // The medal background is set for priced books too, but their levelImage stays hidden, so
        // medals appear only on free books; values outside 1 to 3 clear it.
        if (book.medal == 1) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_gold);
        } else if (book.medal == 2) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_silver);
        } else if (book.medal == 3) {
            holder.levelImage.setBackgroundResource(R.drawable.main_book_copper);
        } else {
            holder.levelImage.setBackgroundResource(0);
        }

    }
}
