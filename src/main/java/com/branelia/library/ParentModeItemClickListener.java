/*
 * Dispatches taps on the parent-mode menu by row position, which follows the row order in
 * ParentModeMenuAdapter. Each row either adds a fragment to fragment_layout or starts another
 * activity, and most report a stats action. Visitors are sent toward registration on rows that
 * need an account. A position outside 0 to 6 does nothing.
 */
package com.branelia.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupFragment;
import com.branelia.fragment.LearnWeekFragment;
import com.branelia.fragment.PersonalInfoFragment;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.service.MooerService;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.RegisterHintDialog;

class ParentModeItemClickListener implements AdapterView.OnItemClickListener {
	final ParentModeActivity activity;

	ParentModeItemClickListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				// MooerService is launched on every tap of row 0, before the visitor check and
				// whichever branch follows.
				MooerService.launch(activity);
				if (!AppState.getInstance().isVisitor()) {
					// A signed-in user without a children model gets neither a fragment nor a
					// stats report.
					if (activity.getChildrenModel() != null) {
						StatsReporter.getInstance().reportActionType(StatsKeys.actionParam95);
						activity.addFragment(new PersonalInfoFragment(AppState.getInstance().getCurrentUser(), activity.getChildrenModel()), R.id.fragment_layout);
					}
				} else {
					StatsReporter.getInstance().reportActionType(StatsKeys.actionParam8);
					activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
				}
				break;
			case 1:
				StatsReporter.getInstance().reportActionType(StatsKeys.actionParam109);
				Intent intent = new Intent(activity, GoodListActivity.class);
				// GoodListActivity starts with extra0 set to 0 and a horizontal transition.
				intent.putExtra("extra0", 0);
				ViewEffectUtils.startActivityWithAnimation(activity, intent, Direction.HORIZONTAL);
				break;
			case 2:
				RecommendChilerenActivity.start(activity);
				break;
			case 3:
				ReadRecordActivity.start(activity);
				break;
			case 4:
				activity.addFragment(LearnWeekFragment.newInstance(), R.id.fragment_layout);
				break;
			case 5:
				if (!AppState.getInstance().isVisitor()) {
					activity.addFragment(new GroupFragment(), R.id.fragment_layout);
				} else {
					new RegisterHintDialog(activity, new ParentModeRegisterCallBack(this)).show();
				}
				// The group red point and the push receiver's group flag are cleared on any tap of
				// this row, whether the group opens or the register hint is shown.
				activity.listAdapter.setGroupRedPoint(false);
				activity.listAdapter.notifyDataSetChanged();
				GexinPushReceiver.setGroup(false);
				StatsReporter.getInstance().reportActionType(StatsKeys.actionParam70);
				break;
			case 6:
				StatsReporter.getInstance().reportActionType(StatsKeys.actionParam17);
				activity.addFragment(new SettingsFragment(), R.id.fragment_layout);
				break;
		}
	}
}
