/*
 * Lists a scene's lessons behind one fixed first row, so the count is always one more than the
 * size of lessonList, and row n shows lessonList[n - 1]. Cells are recycled, but their child views
 * are looked up again on every call. getItem and getItemId return constants, so
 * LessonItemClickListener resolves clicks by position.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class LessonListAdapter extends BaseAdapter {
    private final LessonListFragment fragment;

    LessonListAdapter(LessonListFragment lessonListFragment) {
        super();
        fragment = lessonListFragment;
    }

    @Override
    public int getCount() {
        // lessonList must not be null; an empty list still yields the single fixed row.
        return fragment.lessonList.size() + 1;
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
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_lesson, null);
        }

        ImageView lessonCover = (ImageView) convertView.findViewById(R.id.lesson_cover);
        TextView lessonName = (TextView) convertView.findViewById(R.id.lesson_name);
        TextView lessonScore = (TextView) convertView.findViewById(R.id.lesson_score);
        RelativeLayout learnlayout = (RelativeLayout) convertView.findViewById(R.id.learn_layout);
        // Row 0 hides the score and shows a fixed cover and the lesson_works string instead of
        // lesson data.
        if (position == 0) {
            lessonScore.setVisibility(View.GONE);
            lessonCover.setImageResource(R.drawable.play_listen_read_words);
            lessonName.setText(fragment.getActivity().getResources().getString(R.string.lesson_works));
        } else {
            // Visibility is set back to VISIBLE because this view may be recycled from row 0,
            // which hid the score.
            learnlayout.setVisibility(View.VISIBLE);
            HDLessonInfoModel item = fragment.lessonList.get(position - 1);

            lessonName.setVisibility(View.VISIBLE);
            lessonScore.setVisibility(View.VISIBLE);
            // Cover corners are rounded using the px_10 dimension.
            ImageProxy.displayRoundImage(lessonCover, item.coverPath, fragment.getResources().getDimension(R.dimen.px_10));
            lessonName.setText(item.title);
            GyLog.d("lessonListFragment------------------item.score == " + item.score);
            GyLog.d("lessonListFragment------------------item.score * 10== " + item.score * 10f);
            // The score is scaled by ten and truncated: 0.87 gives 8.7, shown as 8 followed by the
            // app_str1021 string. A score of zero or below leaves the text empty.
            lessonScore.setText(item.score > 0 ? ((int) (item.score * 10)) + ResourceUtils.getString(R.string.app_str1021) : "");
        }

        return convertView;
    }
}
