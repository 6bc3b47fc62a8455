package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GrowRankRequest;
import com.branelia.network.model.LearnWeekChildren;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Growth ranking of one day (day set; "0000" asks for no particular day) or of one week (monday to
 * sunday). When the child is in it, its own row is repeated at the top and the ranking is listed;
 * when it is not, the ranked children are offered as friends to follow.
 */
public class LearnWeekRankActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.learnweekrank_lv)
	ListView rankList;
	@ResId(R.id.commendfriend_layout)
	private View commendLayout;
	@ResId(R.id.commendfriend_gv)
	private GridView commendGrid;

	String day;
	String monday;
	String sunday;
	/** The child's own rank, 1-based; 0 when the child is not in the ranking. */
	int selectedPosition;
	ArrayList<LearnWeekChildren> children = new ArrayList<LearnWeekChildren>();
	LearnWeekRankAdapter listAdapter;
	CommendFriendAdapter gridAdapter;

	public static void start(Context context, String day) {
		Intent intent = new Intent(context, LearnWeekRankActivity.class);
		intent.putExtra("day", day);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	public static void startForRange(Context context, String monday, String sunday) {
		Intent intent = new Intent(context, LearnWeekRankActivity.class);
		intent.putExtra("monday", monday);
		intent.putExtra("sunday", sunday);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnweekrank);
		Injector.inject(this);
		day = getIntent().getStringExtra("day");
		monday = getIntent().getStringExtra("monday");
		sunday = getIntent().getStringExtra("sunday");
		titleView.setText("成长值排行");
		backButton.setOnClickListener(new LearnWeekRankCloseListener(this));
		listAdapter = new LearnWeekRankAdapter(this, this);
		rankList.setAdapter(listAdapter);
		gridAdapter = new CommendFriendAdapter(this, this);
		commendGrid.setAdapter(gridAdapter);
		loadRank();
	}

	final void loadRank() {
		showLoading(true);
		if (day != null)
			GrowRankRequest.getDayCountList(day, new LearnWeekRankCallback(this));
		else
			GrowRankRequest.getWeekCountList(monday, sunday, new LearnWeekRankCallback(this));
	}

	/** Takes the ranked children, finds the own child among them and shows the list or the grid. */
	final void showRank(ArrayList<LearnWeekChildren> ranked) {
		children.clear();
		selectedPosition = 0;
		if (ranked != null) {
			children.addAll(ranked);
			long me = AppState.getInstance().getDefaultChildId();
			for (int i = 0; i < ranked.size(); i++) {
				if (ranked.get(i).childrenid == me) {
					selectedPosition = i + 1;
					children.add(0, ranked.get(i));
					break;
				}
			}
		}
		listAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
		boolean showList = selectedPosition > 0 || children.isEmpty();
		rankList.setVisibility(showList ? View.VISIBLE : View.GONE);
		commendLayout.setVisibility(showList ? View.GONE : View.VISIBLE);
		if (children.isEmpty())
			constructEmptyView(rankList, "暂无排名", null);
	}
}
