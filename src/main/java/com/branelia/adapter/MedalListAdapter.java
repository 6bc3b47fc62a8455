/*
 * List adapter for medals that builds rows through ClickEffectAdapter's createItemView hook. A
 * recycled row is reused through the MedalViewHolder stored in its tag. Each row shows the medal
 * cover, a collected-versus-total count, and the title followed by a fixed string resource.
 * getList returns the live backing list, so changes made through it change what the adapter shows.
 */
package com.branelia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MedalListModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

/**
 *
 * @discription 勋章列表adapter
 */
public class MedalListAdapter extends ClickEffectAdapter {
    private ArrayList<MedalListModel> medals = new ArrayList<MedalListModel>();

    private BaseFragmentActivity activity;

    public MedalListAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    private void bindMedal(MedalViewHolder holder, int index) {
        // An empty list skips binding, so the row keeps whatever it showed before.
        if(medals.size() != 0) {
            MedalListModel medalModel = medals.get(index);
            ImageProxy.displayCover(holder.medalImage, medalModel.coverPath);
            // For example, getMyCount() of 3 with totalCount 10 shows "3/10".
            holder.countText.setText(medalModel.getMyCount() + "/" + medalModel.totalCount);
            holder.titleText.setText(medalModel.title + activity.getResources().getString(R.string.win_medal_card));
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MedalViewHolder holder = null;
        // Only a newly inflated row looks up its views; a recycled row takes the holder from its
        // tag.
        if (convertView == null) {
            holder = new MedalViewHolder();
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.medal_item);
            holder.medalImage = (ImageView)convertView.findViewById(R.id.medal);
            holder.countText = (TextView)convertView.findViewById(R.id.medal_count);
            holder.titleText = (TextView)convertView.findViewById(R.id.medal_title);
            convertView.setTag(holder);
        } else {
            holder = (MedalViewHolder)convertView.getTag();
        }
        bindMedal(holder, position);
        return convertView;
    }

    public ArrayList<MedalListModel> getList() {
        return medals;
    }

    @Override
    public int getCount() {
        return medals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a MedalListModel, so callers must index getList() to
        // reach the medal.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
