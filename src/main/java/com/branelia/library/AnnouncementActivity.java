/*
 * Shows one announcement: a title, a detail image and a horizontal list of stories. The model
 * comes from the "extra0" extra that start puts in, and if that is missing, from
 * AnnouncementInfoManager. initViews wires the clicks, attaches the StoryItemHolder adapter and
 * binds the model. Tapping close finishes the screen. Tapping the image reports the top link and
 * opens TinShowActivity with the same model.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.AnnouncementInfoManager;
import com.branelia.network.model.AnnounceModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.HorizontalListView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 公告界面
 */
public class AnnouncementActivity extends BaseFragmentActivity implements View.OnClickListener {
	@ResId(R.id.announce_colse)
	private ImageView closeButton;
	@ResId(R.id.announce_title_content)
	private TextView titleView;
	@ResId(R.id.announce_detail_img)
	private ImageView detailImage;
	@ResId(R.id.announce_story_list)
	private HorizontalListView storyList;
	AnnounceModel announce;
	private StoryItemHolder storyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);

		Injector.inject(this);
		if (getIntent() != null) {
			announce = (AnnounceModel) this.getIntent().getSerializableExtra("extra0");
		}
		// Falls back to the manager's stored announcement when the intent carries none.
		if (announce == null) {
			announce = AnnouncementInfoManager.getInstance().getAnnounceModel();
		}
		
		initViews();
	}

	private void initViews() {
		closeButton.setOnClickListener(this);
		detailImage.setOnClickListener(this);
		storyAdapter = new StoryItemHolder(this, this);
		storyList.setAdapter(storyAdapter);
		bindData();
	}
	
	public static void start(Context context,AnnounceModel announce){
		Intent intent = new Intent(context, AnnouncementActivity.class);
		// The key must match the one onCreate reads.
		intent.putExtra("extra0", announce);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	private void bindData() {

		// With no announcement from either source, the title and list keep their empty layout
		// state.
		if (announce != null) {
			titleView.setText(announce.titleTop);
			storyAdapter.setAnnounce(announce);
			storyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		} else if (v == detailImage) {
			// Guards against the case where neither the intent nor the manager supplied an
			// announcement.
			if (announce == null) return;
			StatsReporter.getInstance().reportAction(StatsKeys.actionParam162, announce.linkTop);
			TinShowActivity.start(this, announce, 1);
		}		
	}

}
