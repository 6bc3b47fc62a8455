/*
 * Owns the list of local works and hands it out through getItems. generateView inflates the shared
 * works row, hides the comment and praise counters, and relabels the share text as publish.
 * fillValues binds the cover, the titles and the formatted creation time, then points the publish
 * area at the fragment's uploadWork and the delete area at deleteWork. BaseSwipeAdapter finds each
 * row's swipe layout by R.id.swipelayout.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.TimeFormatUtils;
import com.branelia.widget.swipelayout.adapters.BaseSwipeAdapter;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

/**
 * Swipe rows of the works kept on this device. A row's button publishes the work; swiping uncovers
 * delete. Callers change getItems() directly and then call notifyDataSetChanged().
 */
class UnpublishWorksAdapter extends BaseSwipeAdapter {

    final UnpublishWorksFragment fragment;
    private final ArrayList<WorksModel> items = new ArrayList<WorksModel>();

    UnpublishWorksAdapter(UnpublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the live list itself, so a change made by a caller shows after notifyDataSetChanged.
     */
    ArrayList<WorksModel> getItems() {
        return items;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id is used for every position.
        return R.id.swipelayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Rows come from works_manager_item, the layout also used for published works, with parts
        // changed below.
        View view = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.works_manager_item);
        // a work not yet published has no comments or praise to count
        view.findViewById(R.id.chat_cont).setVisibility(View.GONE);
        view.findViewById(R.id.praise_cont).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.sharetext)).setText(R.string.works_publish);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Declared final so the anonymous listeners below can capture this row's model.
        final WorksModel model = items.get(position);
        ImageProxy.displayCover((ImageView) convertView.findViewById(R.id.cover), model.coverPath);
        ((TextView) convertView.findViewById(R.id.scenetitle)).setText(model.sceneTitle);
        ((TextView) convertView.findViewById(R.id.lessontitle)).setText(model.lessonTitle);
        ((TextView) convertView.findViewById(R.id.createtime)).setText(TimeFormatUtils.formatTime(fragment.getActivity(), model.createTime));
        // The listeners are set again on every fill, so a reused row acts on the model it was last
        // filled with.
        convertView.findViewById(R.id.sharelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.uploadWork(model);
            }
        });
        convertView.findViewById(R.id.deletelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete passes only the work's id; the fragment handles removing it.
                fragment.deleteWork(model.id);
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when earlier items are removed.
        return position;
    }
}
