/*
 * Shows MooreBookReaderFragment.bookModels as a list of book rows, and reuses recycled rows
 * through a BookItemHolder stored in each view's tag. Each row gets a cover image and a
 * title-content caption. An item with a positive money value also gets a price badge and an
 * overlay image. The adapter reads the fragment's list on each call, so the fragment must call
 * notifyDataSetChanged after changing it.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooreRadioModel;
import com.cyrerex.lib.utils.ImageProxy;

class MooreBookReaderAdapter extends BaseAdapter {
    final MooreBookReaderFragment fragment;
    private Context context;

    public MooreBookReaderAdapter(MooreBookReaderFragment fragment, Context c) {
        this.fragment = fragment;
        this.context = c;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return fragment.bookModels == null ? 0 : fragment.bookModels.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.bookModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moore_book, null);
            holder = new BookItemHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookItemHolder) convertView.getTag();
        }
        MooreRadioModel model = fragment.bookModels.get(position);
        bindItem(holder, model);
        return convertView;
    }

    private void bindItem(BookItemHolder holder, final MooreRadioModel model) {
        if (model != null) {
            ImageProxy.displayImage(holder.cover, model.coverpath);
            holder.content.setText(model.title + "-" + model.content);
            // A money value above zero shows the badge with that number plus the overlay, so 5
            // shows 5. Zero or less hides both, which also clears them on a recycled row.
            if(model.money>0){
                holder.guabiLayout.setVisibility(View.VISIBLE);
                holder.guabiNum.setText(String.valueOf(model.money));
                holder.coverUnluck.setVisibility(View.VISIBLE);
            }
            else{
                holder.guabiLayout.setVisibility(View.GONE);
                holder.coverUnluck.setVisibility(View.GONE);
            }
        }
    }
    
}
