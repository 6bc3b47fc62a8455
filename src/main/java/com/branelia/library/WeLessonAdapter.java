/*
 * Feeds the lesson list, where position 0 is a banner header and lesson i sits at position i + 1.
 * The header shows the first banner's cover and opens it on click. Lesson rows show a cover and an
 * action button whose image and click depend on the lesson's status.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WeLessonModel;
import com.cyrerex.lib.utils.ImageProxy;

class WeLessonAdapter extends BaseAdapter {
    final WeLessonActivity activity;
    Context context;

    public WeLessonAdapter(WeLessonActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list still counts the header: null gives 1, and three lessons give 4.
        return activity.lessons == null ? 1 : activity.lessons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return activity.lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types keep recycled header and lesson views apart, so a convertView reaching the
     * lesson branch carries a WeLessonViewHolder tag.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeLessonViewHolder holder = null;

        View view = null;
        int itemType = getItemViewType(position);
        // The header is inflated anew on every call and ignores convertView; with no banners its
        // image stays unset but the click listener is still attached.
        if (itemType == 0) {
            // header
            view = LayoutInflater.from(context).inflate(R.layout.item_welesson_header, null);
            ImageView headerView = (ImageView) view.findViewById(R.id.welesson_header);
            if (activity.banners != null && activity.banners.size() > 0) {
                ImageProxy.displayImage(headerView, activity.banners.get(0).coverpath);
            }
            headerView.setOnClickListener(new WeLessonBannerClickListener(this));
        } else {
            // normal
            view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_welesson, null);
                holder = new WeLessonViewHolder(this);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (WeLessonViewHolder) view.getTag();
            }
            // Position 3 binds lessons.get(2), because the header takes position 0.
            bindItem(holder, activity.lessons.get(position - 1));
        }
        return view;
    }

    private void bindItem(WeLessonViewHolder holder, WeLessonModel model) {
        // A null model leaves the row as inflated or recycled. Status 1 shows the buy image and
        // any other status the draw_inf one, and a fresh listener binds the click to this model.
        if (model != null) {
            ImageProxy.displayImage(holder.cover, model.coverpath);
            if (model.status == 1) {
                holder.action.setImageResource(R.drawable.buy_welesson_selector);
            } else {
                holder.action.setImageResource(R.drawable.draw_inf_selector);
            }
            holder.action.setOnClickListener(new WeLessonItemClickListener(this, model));
        }
    }
}
