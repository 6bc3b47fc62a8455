/*
 * Feeds the caption list of PeSongPlayActivity to a list view, one row per entry in the activity's
 * captions field. Rows are inflated once and then reused through a view holder. The caption at the
 * activity's curCaptionIndex is drawn in the highlight colour, and the Chinese line is filled only
 * while chineseLanguage is set. Captions with no English title render as an empty spacer instead
 * of text.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerCaptionModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class PeSongCaptionAdapter extends BaseAdapter {
    final PeSongPlayActivity activity;

    PeSongCaptionAdapter(PeSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.captions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeSongCaptionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_mooer_song_caption);
            holder = new PeSongCaptionViewHolder(activity);
            convertView.setTag(holder);
            holder.topSpace = convertView.findViewById(R.id.top_space);
            holder.captionLayout = convertView.findViewById(R.id.caption_layout);
            holder.englishTitle = (TextView)convertView.findViewById(R.id.caption_etitle);
            holder.chineseTitle = (TextView)convertView.findViewById(R.id.caption_ctitle);
            // captionOffset is computed from the lyrics list's height on the first inflated row
            // and then cached on the activity. While the list has no height yet the result is
            // negative, so the check runs again on the next inflation. Example: an 800 px list
            // gives 400 minus the px_50 dimension.
            if (activity.captionOffset <= 0) {
                activity.captionOffset = activity.lyricsList.getHeight()/2 - (int)activity.getResources().getDimension(R.dimen.px_50);
            }
            ViewGroup.LayoutParams params = holder.topSpace.getLayoutParams();
            params.height = activity.captionOffset;
            holder.topSpace.setLayoutParams(params);
        } else {
            holder = (PeSongCaptionViewHolder)convertView.getTag();
        }
        MooerCaptionModel caption = activity.captions.get(position);
        holder.caption = caption;
        holder.englishTitle.setText(caption.etitle);
        // The Chinese text is cleared when the language is off because reused rows may still hold
        // an earlier caption's text.
        holder.chineseTitle.setText(activity.chineseLanguage ? caption.ctitle : "");
        if (position == activity.curCaptionIndex) {
            holder.englishTitle.setTextColor(activity.getResources().getColor(R.color.blue07));
            holder.chineseTitle.setTextColor(activity.getResources().getColor(R.color.blue07));
        } else {
            holder.englishTitle.setTextColor(0xff030303);
            holder.chineseTitle.setTextColor(0xff030303);
        }
        holder.englishTitle.setText(caption.etitle);
        holder.topSpace.setVisibility(caption.etitle == null ? View.VISIBLE : View.GONE);
        holder.captionLayout.setVisibility(caption.etitle == null ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
