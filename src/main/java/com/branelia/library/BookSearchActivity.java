/*
 * Search entry screen: a paged list of hot words fetched from SceneApi, and up to four recent
 * keywords kept as one comma-joined string under "book_lishi_key" in shared preferences. A
 * non-empty pendingKeyword is merged into that string in onPause, newest first, deduplicated and
 * cut to four. onResume reloads the history rows from it. Each history row and button gets its own
 * listener class that receives this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HotWordModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 搜书Activity
 * 
 */
public class BookSearchActivity extends BaseFragmentActivity {
	@ResId(R.id.seatch_edit)
	EditText searchEdit;
	@ResId(R.id.back_layout)
	private RelativeLayout backLayout;
	@ResId(R.id.search_btn)
	private ImageView searchButton;
	@ResId(R.id.hot_search_plv)
	PullToRefreshListView hotSearchList;
	@ResId(R.id.lishi_layout)
	RelativeLayout historyLayout;
	@ResId(R.id.lshi_itemlayout2)
	private LinearLayout historyLayout2;
	@ResId(R.id.lishi_item1)
	TextView historyItem1;
	@ResId(R.id.lishi_item2)
	TextView historyItem2;
	@ResId(R.id.lishi_item3)
	TextView historyItem3;
	@ResId(R.id.lishi_item4)
	TextView historyItem4;
	@ResId(R.id.clear_lishi)
	private ImageView clearHistoryButton;
	@ResId(R.id.mini_playlayout)
	private RelativeLayout miniPlayLayout;
	HotWordAdapter adapter;
	ArrayList<HotWordModel> hotWords = new ArrayList<HotWordModel>();
	String pendingKeyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actirity_searchbook);
		setPageName(StatsKeys.p7Key);
		// Clears the static title held by LibiaryActivity each time this screen is created.
		LibiaryActivity.currentTitle = null;
		
		Injector.inject(this);
		initViews();
	}

	/**
	 * Keeps the first occurrence of each string in input order. For example a,b,a,c gives a,b,c;
	 * an empty array gives an empty list.
	 */
	private ArrayList<String> dedupe(String[] input) {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < input.length; i++) {
			if (i == 0) {
				result.add(input[i]);
			} else {
				boolean hasSame = false;
				for (int j = 0; j < result.size(); j++) {
					if (input[i].equals(result.get(j))) {
						hasSame = true;
					}
				}
				if (!hasSame) {
					result.add(input[i]);
				}
			}
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(pendingKeyword)) {
			String temp = SharedPreferencesUtils.getString("book_lishi_key", "");
			if (!TextUtils.isEmpty(temp)) {
				// The new keyword goes first, so it becomes the first row shown.
				temp = pendingKeyword + "," + temp;
				// 判重
				String[] split = temp.split(",");
				if (split != null) {
					ArrayList<String> result = dedupe(split);
					// More than four unique words are cut to the first four, each followed by a
					// comma. For example, pending e with stored a,b,c,d gives "e,a,b,c,".
					if (result.size() > 4) {
						String newTemp = "";
						for (int i = 0; i < result.size(); i++) {
							if (i < 4) {
								newTemp += (result.get(i) + ",");
							}
						}
						SharedPreferencesUtils.putString("book_lishi_key", newTemp);
					} else {
						// With four or fewer unique words, the joined string is stored as it
						// stands, duplicates included; loadHistory removes them when showing.
						SharedPreferencesUtils.putString("book_lishi_key", temp);
					}
				}
			} else {
				// First entry: stored with a trailing comma, in the same format as the longer
				// strings.
				SharedPreferencesUtils.putString("book_lishi_key", pendingKeyword + ",");
			}
			// Cleared so a later onPause does not add the same keyword again.
			pendingKeyword = "";
			searchEdit.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHistory();
	}

	private void initViews() {
		backLayout.setOnClickListener(new BookSearchCloseListener(this));
		// The mini player in the layout is hidden on this screen.
		miniPlayLayout.setVisibility(View.GONE); // 去掉迷你播放器。
		searchButton.setOnClickListener(new BookSearchClickListener(this));

		// 清除搜索历史
		clearHistoryButton.setOnClickListener(new BookSearchClearListener(this));
		
		historyItem1.setOnClickListener(new BookSearchFieldListener(this));
		historyItem2.setOnClickListener(new BookSearchHistoryListener(this));
		historyItem3.setOnClickListener(new SearchInputClickListener(this));
		historyItem4.setOnClickListener(new SearchButtonClickListener(this));

		adapter = new HotWordAdapter(this);
		hotSearchList.setAdapter(adapter);
		loadHistory();
		loadWords(true);
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, BookSearchActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	private void loadWords(boolean isRefresh) {
		int pageNo = 1;
		// A refresh always asks for page 1. Otherwise the page is worked out from the count
		// already loaded.
		if (isRefresh) {
			pageNo = 1;
		} else {
			int size = hotWords.size();
			int num = size / 10 + 1;
			// For 10 loaded words, num is 2 with no remainder, so page 2 is asked. For 25, num is
			// 3 with remainder 5, so page 4.
			pageNo = size % 10 > 0 ? num + 1 : num;
		}

		showLoading(true);
		int pageSize = 10;
		SceneApi.getHotwordList(pageNo, pageSize, new HotWorkCallback(this,isRefresh));
	}

	private void loadHistory() {
		String temp = SharedPreferencesUtils.getString("book_lishi_key", "");
		if (!TextUtils.isEmpty(temp)) {
			historyLayout.setVisibility(View.VISIBLE);
			String[] split = temp.split(",");
			ArrayList<String> result = new ArrayList<String>();
			result.addAll(dedupe(split));
			// The second row is shown only when there are more than two unique entries.
			if (result.size() <= 2) {
				historyLayout2.setVisibility(View.GONE);
			} else {
				historyLayout2.setVisibility(View.VISIBLE);
			}
			// All four rows are hidden first, so rows left over from a longer earlier history do
			// not stay visible.
			historyItem1.setVisibility(View.GONE);
			historyItem2.setVisibility(View.GONE);
			historyItem3.setVisibility(View.GONE);
			historyItem4.setVisibility(View.GONE);
			for (int i = 0; i < result.size(); i++) {
				switch (i) {
				case 0:
					historyItem1.setVisibility(View.VISIBLE);
					historyItem1.setText(result.get(i));
					break;
				case 1:
					historyItem2.setVisibility(View.VISIBLE);
					historyItem2.setText(result.get(i));
					break;
				case 2:
					historyItem3.setVisibility(View.VISIBLE);
					historyItem3.setText(result.get(i));
					break;
				case 3:
					historyItem4.setVisibility(View.VISIBLE);
					historyItem4.setText(result.get(i));
					break;

				// Entries past the fourth are not shown.
				default:
					break;
				}
			}
		} else {
			historyLayout.setVisibility(View.GONE);
		}
	}
}
