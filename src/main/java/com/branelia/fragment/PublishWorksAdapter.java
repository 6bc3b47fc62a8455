/*
 * Swipe list adapter for the works list, backed by the models list that WorksLoadCallback fills.
 * generateView inflates a row and caches its views in a WorksViewHolder tag. fillValues then reads
 * that tag, shows the work's cover, titles, formatted time and counts, and attaches new click
 * listeners that open, delete or share the work at that position.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.TimeFormatUtils;
import com.branelia.widget.swipelayout.adapters.BaseSwipeAdapter;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class PublishWorksAdapter extends BaseSwipeAdapter {

    final PublishWorksFragment fragment;
    /**
     * Mutable list exposed through getModels; callbacks clear it and append to it before
     * redrawing.
     */
    ArrayList<WorksModel> models = new ArrayList<WorksModel>();

    public PublishWorksAdapter(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    public ArrayList<WorksModel> getModels() {
        return models;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Each row's swipeable container is the view with the id swipelayout.
        return R.id.swipelayout;
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Relies on convertView coming from generateView, which stores the holder as its tag.
        WorksViewHolder holder = (WorksViewHolder) convertView.getTag();

        WorksModel worksModel = models.get(position);
        ImageProxy.displayCover(holder.coverView, worksModel.coverPath);
        holder.sceneTitleView.setText(worksModel.sceneTitle);
        holder.lessonTitleView.setText(worksModel.lessonTitle);
        holder.createTimeView.setText(TimeFormatUtils.formatTime(fragment.getActivity(), worksModel.createTime));
        // Listeners are rebuilt on each bind, so a recycled row acts on its current position
        // rather than the one it was first created for.
        holder.aliaccountLayout.setOnClickListener(new WorkClickListener(this, position));
        holder.chatCountView.setText(String.valueOf(worksModel.commentcount));
        holder.praiseCountView.setText(String.valueOf(worksModel.praisecount));

        // Delete captures the position; the confirm handler reads models at that index only when
        // tapped.
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));

        holder.shareText.setText(ResourceUtils.getString(R.string.app_str1032));
        // Share receives the model itself rather than a position.
        holder.shareLayout.setOnClickListener(new ShareClickListener(this, worksModel));
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.works_manager_item);
        WorksViewHolder holder = new WorksViewHolder(this);
        holder.aliaccountLayout = (RelativeLayout) view.findViewById(R.id.aliaccount_layout);
        holder.coverView = (ImageView) view.findViewById(R.id.cover);
        holder.sceneTitleView = (TextView) view.findViewById(R.id.scenetitle);
        holder.lessonTitleView = (TextView) view.findViewById(R.id.lessontitle);
        holder.createTimeView = (TextView) view.findViewById(R.id.createtime);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.deletelayout);
        holder.shareLayout = (LinearLayout) view.findViewById(R.id.sharelayout);
        holder.shareText = (TextView) view.findViewById(R.id.sharetext);

        holder.chatCountView = (TextView)view.findViewById(R.id.chat_cont);
        holder.praiseCountView = (TextView)view.findViewById(R.id.praise_cont);

        view.setTag(holder);
        return view;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Binding reads models by position instead of through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
