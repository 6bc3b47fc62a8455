/*
 * Adapts the fragment's childrenList to a list of ranking rows. The adapter keeps no data of its
 * own: count and items are read live from fragment.childrenList, so code that changes that list
 * must call notifyDataSetChanged afterwards. Each row keeps its ChildViewHolder in its tag and
 * gets a new ChildClickListener on every bind.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;

/*
 *  * 排行列表项的适配器
 *      */
class ChildrenAdapter extends BaseAdapter {
    public ChildrenAdapter(SpeakFinishFragnmet1 fragment, Context context) {
        super();
        this.context = context;
        this.fragment = fragment;
    }

    final SpeakFinishFragnmet1 fragment;
    Context context;

    /**
     * For a null entry, the row keeps whatever name and avatar the recycled view showed before.
     */
    private void bindItem(ChildViewHolder holder, HDChildrenModel child) {
        if (child == null)
            return;
        holder.nameView.setText(child.getChildrenName());
        ImageProxy.displayAvatar(holder.cover, child.photo);
    }

    @Override
    public int getCount() {
        // childrenList must be non-null here, because size() on null throws NullPointerException.
        return fragment.childrenList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.childrenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder girdHolder = null;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(
                            R.layout.item_topchilden, null);
            girdHolder = new ChildViewHolder(this);
            girdHolder.injectViews(convertView);
            convertView.setTag(girdHolder);
        } else {
            girdHolder = (ChildViewHolder) convertView.getTag();
        }
        HDChildrenModel child = (HDChildrenModel) getItem(position);
        bindItem(girdHolder, child);
        // The listener is replaced on every bind because a recycled row may now show a different
        // child.
        convertView.setOnClickListener(new ChildClickListener(this, child));
        return convertView;
    }
}
