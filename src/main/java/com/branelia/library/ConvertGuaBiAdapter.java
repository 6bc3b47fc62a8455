/*
 * List adapter for the exchange history rows kept in activity.historyList, read directly on each
 * call. getView reuses recycled rows through a ConvertGuaBiViewHolder kept in the tag. bindItem
 * writes the exchanged amount with a leading plus sign and splits the formatted creation time
 * across two text fields.
 */
package com.branelia.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ConverGuabiModel;
import com.branelia.utility.DateUtils;

class ConvertGuaBiAdapter extends BaseAdapter {

    final ConvertGuaBiActivity activity;

    private Context context;

    public ConvertGuaBiAdapter(ConvertGuaBiActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null history list counts as empty, so the list shows no rows.
        return activity.historyList == null ? 0 : activity.historyList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.historyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ConvertGuaBiViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout's root layout parameters are not applied, and the row
            // takes its size from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_convert_guabi, null);
            holder = new ConvertGuaBiViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConvertGuaBiViewHolder) convertView.getTag();
        }

        bindItem(holder, activity.historyList.get(i));
        return convertView;
    }

    private void bindItem(ConvertGuaBiViewHolder holder, ConverGuabiModel model){
        // A null model leaves a recycled row showing whatever it held before.
        if(model != null){
            holder.guaBiText.setText("+" + model.exchangemoney);
            // formatted as "date,time"
            String parsedDate = DateUtils.formatDateTime(model.createtime);
            // The date is shown only when the formatted text splits on commas into exactly two
            // parts: "a,b" fills both fields. Text with no comma or with two commas leaves both
            // fields as they were.
            if (!TextUtils.isEmpty(parsedDate) && parsedDate.contains(",")) {
                String[] dateArray = parsedDate.split(",");
                if (dateArray.length == 2) {
                    holder.dataText1.setText(dateArray[0]);
                    holder.dataText2.setText(dateArray[1]);
                }
            }
        }
    }
}
