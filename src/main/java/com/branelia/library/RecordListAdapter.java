/*
 * Lists the selected day's reading record in ReadRecordActivity: three summary rows for time,
 * sentences and words, then one row per study record. Rows exist only once dayRecordModel is set,
 * and dayRecord supplies the per-record rows. Each row gets a RecordRowClickListener for its
 * position. When the count is zero after a refresh, the activity's empty view is built over
 * dayRecordList.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStudyRecordModel;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RecordListAdapter extends ClickEffectAdapter {
    final ReadRecordActivity activity;

    RecordListAdapter(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    private void bindRecordRow(RecordRowHolder recordrowholder, int index) {
        // With no day selected, getCount is 0, so no rows are requested and nothing is bound here.
        if (activity.dayRecordModel == null)
            return;
        // Text and the more icon are reset on each bind so a recycled row never shows stale
        // values.
        recordrowholder.moreIcon.setVisibility(View.GONE);
        recordrowholder.titleText.setText("");
        recordrowholder.indexText.setText("");
        recordrowholder.scoreText.setText("");
        // The full size is set on every bind, which restores a row that an earlier bind collapsed.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int)activity.getResources().getDimension(R.dimen.px_90));
        layoutparams.leftMargin = (int)activity.getResources().getDimension(R.dimen.px_72);
        layoutparams.rightMargin = (int)activity.getResources().getDimension(R.dimen.px_72);
        recordrowholder.container.setLayoutParams(layoutparams);
        // rows 0-2 are the day's totals, a zero total collapses its row
        if (index== 0) {
            // A zero count gives the row 0 x 0 layout params. This hides it while positions 0-2
            // stay fixed for the record index arithmetic below.
            if (activity.dayRecordModel.timeCount == 0) {
                android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(
                        0, 0);
                recordrowholder.container.setLayoutParams(layoutparams1);
            } else {
                // Integer division: 59 gives 1, 60 gives 2 and 130 gives 3.
                recordrowholder.titleText.setText((new StringBuilder()).append(ResourceUtils.getString(R.string.app_str1046))
                        .append(activity.dayRecordModel.timeCount / 60 + 1).append(ResourceUtils.getString(R.string.app_str1047)).toString());
            }
        } else if (index== 1) {
            if (activity.dayRecordModel.sentenceCount == 0) {
                android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(
                        0, 0);
                recordrowholder.container.setLayoutParams(layoutparams2);
            } else {
                recordrowholder.titleText.setText((new StringBuilder()).append(ResourceUtils.getString(R.string.app_str1048))
                        .append(activity.dayRecordModel.sentenceCount).append(ResourceUtils.getString(R.string.app_str1049)).toString());
            }
        } else if (index== 2) {
            if (activity.dayRecordModel.wordCount == 0) {
                android.widget.LinearLayout.LayoutParams layoutparams3 = new android.widget.LinearLayout.LayoutParams(
                        0, 0);
                recordrowholder.container.setLayoutParams(layoutparams3);
            } else {
                // The word row reuses the sentence row's prefix string, with the word suffix.
                recordrowholder.titleText.setText((new StringBuilder()).append(ResourceUtils.getString(R.string.app_str1048))
                        .append(activity.dayRecordModel.wordCount).append(ResourceUtils.getString(R.string.app_str1050)).toString());
            }
        } else if (activity.dayRecord.recordModels!= null && activity.dayRecord.recordModels.size() > 0) {
            HDStudyRecordModel hdstudyrecordmodel = activity.dayRecord.recordModels.get(index - 3);
            recordrowholder.titleText.setText(hdstudyrecordmodel.sceneTitle);
            recordrowholder.indexText.setText((new StringBuilder())
                    .append("(").append(hdstudyrecordmodel.title).append(")").toString());
            GyLog.d((new StringBuilder())
                    .append("REadRecordActivity------------------model.score == ").append(hdstudyrecordmodel.score).toString());
            GyLog.d((new StringBuilder())
                    .append("REadRecordActivity------------------model.score * 10== ").append(hdstudyrecordmodel.score * 10F).toString());
            // The score is multiplied by ten and truncated, so 8.56 shows as 85.
            recordrowholder.scoreText.setText((new StringBuilder())
                    .append((int)(hdstudyrecordmodel.score * 10F)).append(ResourceUtils.getString(R.string.app_str1021)).toString());
            recordrowholder.moreIcon.setVisibility(View.VISIBLE);
        }
    }

    public View createItemView(int i, View view, ViewGroup viewgroup) {
        RecordRowHolder recordrowholder;
        if (view == null) {
            recordrowholder = new RecordRowHolder(this);
            view = LayoutInflaterUtils.inflate(activity, R.layout.dayrecord_item);
            recordrowholder.container = (LinearLayout)view.findViewById(R.id.item);
            recordrowholder.titleText = (TextView)view.findViewById(R.id.texttitle);
            recordrowholder.indexText = (TextView)view.findViewById(R.id.textindex);
            recordrowholder.scoreText = (TextView)view.findViewById(R.id.textscore);
            recordrowholder.moreIcon = (ImageView)view.findViewById(R.id.more);
            view.setTag(recordrowholder);
        } else {
            recordrowholder = (RecordRowHolder)view.getTag();
        }
        bindRecordRow(recordrowholder, i);
        // A new listener is set on every bind so that a recycled view carries its current
        // position.
        view.setOnClickListener(new RecordRowClickListener(this, i));
        return view;
    }

    /**
     * This gives 0 rows with no day selected, and 3 summary rows when there is no dayRecord yet.
     * Otherwise it is 3 plus one per record, so 4 records give 7 rows.
     */
    public int getCount() {
        int i = 0;
        if(activity.dayRecordModel == null) {
            return i;
        }
        if(activity.dayRecord == null) {
            i = 3;
        } else {
            int j = activity.dayRecord.recordModels.size();
            i = j + 3;
        }
        return i;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    /**
     * After the refresh, a count of zero puts the empty-state text over dayRecordList.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (getCount() == 0)
            activity.constructEmptyView(activity.dayRecordList,
                    ResourceUtils.getString(R.string.app_str1051), null);
    }
}
