/*
 * Feeds MooreLibraryFragment.sheetGroups into a list with one row per MooerSheetGroupModel, and
 * reuses recycled rows through a LibraryItemHolder kept in each view's tag. Each row shows one of
 * three layouts, chosen by the group's count. Each cover slot in a layout shows either an animated
 * GifView or a plain ImageView, depending on whether that item's coverPath is empty. Both views of
 * every slot get a click listener that holds this adapter and the group model, so a tap opens the
 * detail screen for the item in that slot. The adapter reads the fragment's list on every call and
 * keeps no copy, so the fragment must call notifyDataSetChanged after changing that list.
 */
package com.branelia.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerSheetGroupModel;
import com.cyrerex.lib.utils.ImageProxy;

class LibraryAdapter extends BaseAdapter {
    final MooreLibraryFragment fragment;
    /**
     * The Sheet click listeners read this field to start the detail screen.
     */
    Context context;

    public LibraryAdapter(MooreLibraryFragment fragment, Context c) {
        this.fragment = fragment;
        this.context = c;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until sheetGroups is set.
        return fragment.sheetGroups == null ? 0 : fragment.sheetGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.sheetGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when items shift within sheetGroups.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LibraryItemHolder holder;
        // A new row is inflated and bound only when there is none to recycle. A recycled row
        // already carries its holder in its tag, so the view lookup is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moore_library, null);
            holder = new LibraryItemHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LibraryItemHolder) convertView.getTag();
        }
        // Every row is rebound on each call, because a recycled view still shows the covers and
        // text of the group it held before.
        MooerSheetGroupModel model = fragment.sheetGroups.get(position);
        bindItem(holder, model);
        return convertView;
    }

    /**
     * Writes one group into the holder's views. The click listeners are replaced on every bind, so
     * a recycled row opens the group it now shows. A null model or a null list skips binding
     * entirely.
     */
    private void bindItem(LibraryItemHolder holder, final MooerSheetGroupModel model) {
        if (model != null && model.list != null) {
            // All three layouts are hidden first, so a recycled row from a group of another size
            // shows only the layout chosen below. A count outside 1 to 3 leaves all three hidden.
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            // count picks the layout and how many entries of list are read. For example, count 2
            // reads list.get(0) and list.get(1), so list must hold at least count items.
            switch (model.count) {
            case 1:
                holder.layout1.setVisibility(View.VISIBLE);
                // A non-empty coverPath shows the GifView with that path and hides the ImageView.
                // Otherwise the ImageView is shown and loads coverPath1 through ImageProxy.
                if(!TextUtils.isEmpty(model.list.get(0).coverPath)){
                    holder.cover01.setVisibility(View.GONE);
                    holder.gif01.setVisibility(View.VISIBLE);

                    holder.gif01.displayImage(model.list.get(0).coverPath);
                }else{
                    holder.cover01.setVisibility(View.VISIBLE);
                    holder.gif01.setVisibility(View.GONE);
                    ImageProxy.displayImage(holder.cover01, model.list.get(0).coverPath1);
                }
                // The caption joins title and content with a hyphen, so title A with content B
                // gives A-B.
                holder.content01.setText(model.list.get(0).title + "-" + model.list.get(0).content);
                // Both views of the slot get a listener, so the tap works whichever one is
                // visible, and both open the first entry.
                holder.cover01.setOnClickListener(new SheetFirstClickListener(this, model));
                holder.gif01.setOnClickListener(new SheetFirstAltClickListener(this, model));
                break;
            case 2:
                holder.layout2.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(model.list.get(0).coverPath)){
                    holder.cover02a.setVisibility(View.GONE);
                    holder.gif02a.setVisibility(View.VISIBLE);
                    holder.gif02a.displayImage(model.list.get(0).coverPath);
                }else{
                    holder.cover02a.setVisibility(View.VISIBLE);
                    holder.gif02a.setVisibility(View.GONE);
                    ImageProxy.displayImage(holder.cover02a, model.list.get(0).coverPath1);
                }
                holder.content02a.setText(model.list.get(0).title + "-" + model.list.get(0).content);
                
                // The second slot repeats the same GifView-or-ImageView choice for list.get(1).
                if(!TextUtils.isEmpty(model.list.get(1).coverPath)){
                    holder.cover02b.setVisibility(View.GONE);
                    holder.gif02b.setVisibility(View.VISIBLE);
                    holder.gif02b.displayImage(model.list.get(1).coverPath);
                }else{
                    holder.cover02b.setVisibility(View.VISIBLE);
                    holder.gif02b.setVisibility(View.GONE);
                    ImageProxy.displayImage(holder.cover02b, model.list.get(1).coverPath1);
                }
                holder.content02b.setText(model.list.get(1).title + "-" + model.list.get(1).content);
                holder.cover02a.setOnClickListener(new SheetFirstCoverClickListener(this, model));
                holder.gif02a.setOnClickListener(new SheetFirstGifClickListener(this, model));
                holder.cover02b.setOnClickListener(new SheetSecondCoverClickListener(this, model));
                holder.gif02b.setOnClickListener(new SheetSecondGifClickListener(this, model));
                break;
            case 3:
                holder.layout3.setVisibility(View.VISIBLE);
                
                if(!TextUtils.isEmpty(model.list.get(0).coverPath)){
                    holder.cover03a.setVisibility(View.GONE);
                    holder.gif03a.setVisibility(View.VISIBLE);
                    holder.gif03a.displayImage(model.list.get(0).coverPath);
                }else{
                    holder.cover03a.setVisibility(View.VISIBLE);
                    holder.gif03a.setVisibility(View.GONE);
                    // The three-item layout falls back to coverPath2, where the one- and two-item
                    // layouts use coverPath1.
                    ImageProxy.displayImage(holder.cover03a, model.list.get(0).coverPath2);
                }
                holder.content03a.setText(model.list.get(0).title + "-" + model.list.get(0).content);
                
                if(!TextUtils.isEmpty(model.list.get(1).coverPath)){
                    holder.cover03b.setVisibility(View.GONE);
                    holder.gif03b.setVisibility(View.VISIBLE);
                    holder.gif03b.displayImage(model.list.get(1).coverPath);
                }else{
                    holder.cover03b.setVisibility(View.VISIBLE);
                    holder.gif03b.setVisibility(View.GONE);
                    ImageProxy.displayImage(holder.cover03b, model.list.get(1).coverPath2);
                }
                holder.content03b.setText(model.list.get(1).title + "-" + model.list.get(1).content);
                
                if(!TextUtils.isEmpty(model.list.get(2).coverPath)){
                    holder.cover03c.setVisibility(View.GONE);
                    holder.gif03c.setVisibility(View.VISIBLE);
                    holder.gif03c.displayImage(model.list.get(2).coverPath);
                }else{
                    holder.cover03c.setVisibility(View.VISIBLE);
                    holder.gif03c.setVisibility(View.GONE);
                    ImageProxy.displayImage(holder.cover03c, model.list.get(2).coverPath2);
                }
                holder.content03c.setText(model.list.get(2).title + "-" + model.list.get(2).content);
                // Each slot's two views open the entry at that slot's index: a is 0, b is 1 and c
                // is 2.
                holder.cover03a.setOnClickListener(new SheetFirstRowClickListener(this, model));
                holder.gif03a.setOnClickListener(new SheetFirstRowGifClickListener(this, model));
                holder.cover03b.setOnClickListener(new SheetSecondRowClickListener(this, model));
                holder.gif03b.setOnClickListener(new SheetSecondClickListener(this, model));
                holder.cover03c.setOnClickListener(new SheetThirdClickListener(this, model));
                holder.gif03c.setOnClickListener(new SheetThirdAltClickListener(this, model));
                break;
            }

        }
    }
}
