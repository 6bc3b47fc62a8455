/*
 * Fills the calendar grid of ReadRecordActivity with one cell per day of the current month,
 * preceded by blank cells that place day 1 under its weekday. bindDayCell rebuilds each cell,
 * marks the days listed in the month record and highlights the selected day. Binding the selected
 * cell also sets the activity's dayRecordModel and calls loadDayRecord, so a grid refresh is what
 * drives the day detail. No cell is filled until MonthRecordCallback has stored monthRecord.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.DayRecordModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.Iterator;
import java.util.List;

class DayGridAdapter extends ClickEffectAdapter {
    final ReadRecordActivity activity;

    DayGridAdapter(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    public View createItemView(int i, View view, ViewGroup viewgroup) {
        DayViewHolder dayviewholder;
        if (view == null) {
            dayviewholder = new DayViewHolder(this);
            view = LayoutInflaterUtils.inflate(this.activity, R.layout.readrecord_day_item);
            dayviewholder.background = (RelativeLayout)view.findViewById(R.id.day_bg);
            dayviewholder.dayText = (TextView)view.findViewById(R.id.day);
            view.setTag(dayviewholder);
        } else {
            dayviewholder = (DayViewHolder)view.getTag();
        }
        bindDayCell(dayviewholder, i);
        // Every cell, new or recycled, is given the same px_94 square size.
        view.setLayoutParams(new android.widget.AbsListView.LayoutParams((int)activity.getResources().getDimension(R.dimen.px_94), (int)activity.getResources().getDimension(R.dimen.px_94)));
        return view;
    }

    /**
     * This is the leading blanks plus the days: firstWeekday 3 with 31 days gives 2 blanks and 31
     * day cells, 33 in all.
     */
    public int getCount() {
        return activity.firstWeekday + activity.daysInMonth - 1;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }
    public void bindDayCell(DayViewHolder dayviewholder, int index) {
        if (activity.monthRecord == null) {
            return;
        }
        // The background is hidden first so a recycled cell never keeps an earlier highlight, and
        // leading blank cells return with it still hidden.
        dayviewholder.background.setVisibility(View.GONE);
        if (index < activity.firstWeekday - 1) {
            dayviewholder.background.setVisibility(View.GONE);
            return;
        }
        if (index >= activity.firstWeekday - 1 && index <= (activity.firstWeekday + activity.daysInMonth) - 2) {
            // This maps a cell index to its day. With firstWeekday 3, index 2 gives day 1 and
            // index 32 gives day 31.
            int dayOfMonth = (index - activity.firstWeekday) + 2;
            dayviewholder.background.setVisibility(View.VISIBLE);
            // Each day cell starts with the unstudied look, gray text on the plain mark, and
            // switches to the studied look only if the record lists that day.
            dayviewholder.background.setBackgroundResource(0);
            dayviewholder.dayText.setBackgroundResource(R.drawable.readrecord_study_no);
            dayviewholder.dayText.setText((new StringBuilder()).append("").append(dayOfMonth).toString());
            dayviewholder.dayText.setTextColor(activity.getResources().getColor(R.color.gray02));
            // key of the cell: year, two-digit month and two-digit day
            StringBuilder stringbuilder = (new StringBuilder()).append("").append(activity.year);
            String s;
            List list;
            Iterator iterator;
            StringBuilder stringbuilder1;
            List list1;
            Iterator iterator1;
            String s1;
            // Month and day are zero-padded to two digits, so month 3 and day 7 append 03 and then
            // 07 after the year. The result must equal a record's day string exactly.
            if (activity.month < 10)
                s = (new StringBuilder()).append("0").append(activity.month).toString();
            else
                s = Integer.valueOf(activity.month).toString();
            stringbuilder1 = stringbuilder.append(s);
            if(dayOfMonth < 10)
                s1 = (new StringBuilder()).append("0").append(dayOfMonth).toString();
            else
                s1 = Integer.valueOf(dayOfMonth).toString();
            stringbuilder1 = stringbuilder1.append(s1);
            list1 = activity.monthRecord.dayRecordModels;
            iterator = list1.iterator();
            while (iterator.hasNext()) {
                DayRecordModel daayrecordmodel = (DayRecordModel)iterator.next();
                if (!daayrecordmodel.day.equals(stringbuilder1.toString()))
                    continue;
                dayviewholder.dayText.setTextColor(activity.getResources().getColor(R.color.white));
                dayviewholder.dayText.setBackgroundResource(R.drawable.readrecord_study);
                break;
            }
            // For the selected day, the search below matches on activity.dateKey, not on the key
            // built above. If no record matches, dayRecordModel keeps its previous value, which is
            // why the callers that change the selection set it to null first.
            if (dayOfMonth== activity.day) {
                dayviewholder.background.setBackgroundResource(R.drawable.readrecord_select);
                list = activity.monthRecord.dayRecordModels;
                iterator1 = list.iterator();
                while(iterator1.hasNext()) {
                    DayRecordModel d = (DayRecordModel)iterator1.next();
                    if (activity.dateKey.equals(d.day)) {
                        activity.dayRecordModel = d;
                        break;
                    }
                }
                // This runs on every bind of the selected cell, so each grid refresh that binds it
                // calls loadDayRecord again.
                activity.loadDayRecord();
            }
        } else {
            dayviewholder.background.setVisibility(View.GONE);
        }
    }

}
