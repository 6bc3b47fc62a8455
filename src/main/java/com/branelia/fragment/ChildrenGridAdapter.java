/*
 * Shows the fragment's topChildren list as a grid of cards, each with a name and an avatar, and
 * opens a work detail screen when a card is tapped. The adapter keeps no list of its own: count,
 * items and views all read topChildren on the SpeakFinishFragment2 it was given. Whoever changes
 * that list must call notifyDataSetChanged. Views are recycled, and each view keeps its
 * ChildCardHolder in its tag.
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

class ChildrenGridAdapter extends BaseAdapter {

    final SpeakFinishFragment2 fragment;

    Context context;

    public ChildrenGridAdapter(SpeakFinishFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.topChildren.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.topChildren.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildCardHolder holder = null;
        if (convertView == null) {
            // A new view gets a holder whose views are looked up once and then kept in the tag, so
            // recycled views skip that lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topchilden, null);
            holder = new ChildCardHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildCardHolder) convertView.getTag();
        }
        HDChildrenModel model = fragment.topChildren.get(position);
        bindItem(holder, model);
        // A new listener is set on every bind, so a recycled view opens the model it shows now,
        // not the one it first held.
        convertView.setOnClickListener(new ChildrenItemClickListener(this, model));
        return convertView;
    }

    private void bindItem(ChildCardHolder holder, HDChildrenModel model) {
        // A null entry leaves a recycled view showing the previous child's name and avatar.
        if (model != null) {
            holder.nameView.setText(model.getChildrenName());
            ImageProxy.displayAvatar(holder.cover, model.photo);
        }
    }
}
