/*
 * Opened through start, which puts the children list into the intent under "children_models" and
 * launches with a horizontal transition. onCreate reads the list back under the same key, binds
 * the title bar and grid by injection, and gives the grid an adapter that receives this activity.
 */
package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Every child the user has recommended, where the recommend page shows at most eight.
 */
public class RecommendChildListActivity extends BaseFragmentActivity {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.recommend_child_list_grid)
	private GridView childGrid;

	ArrayList<HDChildrenModel> children;

	/**
	 * The key here must match the one onCreate reads; the list goes into the intent as a
	 * Serializable extra.
	 */
	public static void start(Context context, ArrayList<HDChildrenModel> children) {
		Intent intent = new Intent(context, RecommendChildListActivity.class);
		intent.putExtra("children_models", children);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_child_list);
		Injector.inject(this);
		// The cast is unchecked. If the activity was started without this extra, children is null.
		children = (ArrayList<HDChildrenModel>) getIntent().getSerializableExtra("children_models");
		titleView.setText(R.string.recommend_children);
		backButton.setOnClickListener(new RecommendBackClickListener(this));
		// children is read before the adapter is created, so it is already set if the adapter
		// reads it through this activity.
		childGrid.setAdapter(new RecommendChildAdapter(this, this));
	}
}
