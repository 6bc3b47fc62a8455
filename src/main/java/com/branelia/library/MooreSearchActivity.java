/*
 * Lets the user type a keyword and shows song and sheet results in two fragments stacked in one
 * container, only one of them visible at a time. The first valid search creates both fragments,
 * and later searches ask the same fragments to reload with the new key. The tabs switch which
 * fragment is visible. Two count observers, registered in onCreate, rewrite the tab labels with
 * the totals.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.SheetCountEvent;
import com.branelia.event.SongCountEvent;
import com.branelia.fragment.MooreSearchSheetFragment;
import com.branelia.fragment.MooreSearchSongFragment;
import com.branelia.utility.Direction;
import com.branelia.utility.KeyboardUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Searches songs and song sheets by keyword: two result pages under two tabs that show the
 * totals the results report.
 */
public class MooreSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

	@ResId(R.id.search_back)
	private View backButton;
	@ResId(R.id.search_input)
	private EditText searchInput;
	@ResId(R.id.search_btn)
	private View searchButton;
	@ResId(R.id.search_tab_song)
	private TextView songTab;
	@ResId(R.id.search_tab_sheet)
	private TextView sheetTab;

	/**
	 * Both fragments stay null until the first search and are then set together, so a null check
	 * on songFragment stands for both.
	 */
	private MooreSearchSongFragment songFragment;
	private MooreSearchSheetFragment sheetFragment;

	private SongCountEvent songCountObserver = new SongCountEvent() {
		@Override
		public void notify(Object count) {
			// The label is the fixed prefix followed by the count in parentheses; a count of 12
			// ends the label with (12).
			songTab.setText("歌曲(" + count + ")");
		}
	};

	private SheetCountEvent sheetCountObserver = new SheetCountEvent() {
		@Override
		public void notify(Object count) {
			sheetTab.setText("歌单(" + count + ")");
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, MooreSearchActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	/**
	 * The first search adds both result pages; later ones reload them with the new keyword.
	 */
	private void search() {
		// The key is trimmed, so input of only spaces counts as empty and gets the toast instead
		// of a search.
		String key = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			showToast("请输入搜索内容");
			return;
		}
		KeyboardUtils.hideKeyboard(this);
		// Only the first search reaches this branch; after it both fields are set for the life of
		// the activity.
		if (songFragment == null) {
			songFragment = MooreSearchSongFragment.newInstance(key, 0);
			sheetFragment = MooreSearchSheetFragment.newInstance(key);
			// Both pages share one container and the sheet page starts hidden.
			// commitAllowingStateLoss lets the commit go through even after the state is saved, at
			// the cost of the change possibly not being restored.
			getSupportFragmentManager().beginTransaction().add(R.id.search_fragment_layout, songFragment)
					.add(R.id.search_fragment_layout, sheetFragment).hide(sheetFragment).commitAllowingStateLoss();
			showTab(true);
		} else {
			// Existing fragments get the new key instead of being replaced, so their place in the
			// container and the visible tab stay as they are.
			songFragment.loadSongs(true, key);
			sheetFragment.loadSheets(true, key);
		}
	}

	private void showTab(boolean songs) {
		songTab.setSelected(songs);
		sheetTab.setSelected(!songs);
		// Before the first search there are no fragments, so a tab tap only changes which tab
		// looks selected.
		if (songFragment != null) {
			getSupportFragmentManager().beginTransaction().show(songs ? songFragment : sheetFragment)
					.hide(songs ? sheetFragment : songFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == searchButton) {
			search();
		} else {
			// Any other clicked view is one of the two tabs; a view that is not the song tab
			// selects the sheet page.
			showTab(v == songTab);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mooresearch);
		Injector.inject(this);
		addAutoUnregisterObserver(songCountObserver);
		addAutoUnregisterObserver(sheetCountObserver);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		songTab.setOnClickListener(this);
		sheetTab.setOnClickListener(this);
		// Starts on the song tab, matching the page the first search shows.
		songTab.setSelected(true);
	}
}
